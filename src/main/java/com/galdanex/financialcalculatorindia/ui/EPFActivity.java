/*
 * Runs an EPF calculator screen with five tabs (Input, Pension, Table, Graph, Info) built on a
 * TabHost. The calculate and calculatePension handlers validate the typed inputs and hand them to
 * EpfReportTask2 or EpfPensionTask as a Plan or a Sum. The radio-group listeners and the tasks
 * receive this activity, so the public fields here are the state they share. clearResults empties
 * every result container and resets the radio choices before each new calculation or reset, and
 * emailReport passes the shared report Plan to EpfReportTask.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.bank.model.Plan;
import app.bank.model.Sum;
import app.calculator.listeners.EPFGraphListener;
import app.calculator.listeners.EPFInfoExpandableAdapter;
import app.calculator.listeners.EPFReportListener;
import app.task.EpfPensionTask;
import app.task.EpfReportTask;
import app.task.EpfReportTask2;
import app.util.ReportUtils;
import d.c.b.a.b.c_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EPFActivity extends AppCompatActivity {

    public TabHost tabHost;

    /**
     * Report tab container, emptied by clearResults at the start of every calculation.
     */
    public LinearLayout reportLayout;

    public LinearLayout graphLayout;
    /**
     * The legend and chart layouts are created in onCreate rather than taken from the layout file,
     * both vertical with full width.
     */
    public LinearLayout graphLegendLayout;
    public LinearLayout graphChartLayout;

    // Input
    public EditText ageInput;
    public EditText pfBalanceInput;
    public EditText epsBalanceInput;
    public EditText basicDaInput;
    public EditText increaseInput;
    public EditText rateInput;
    public EditText retirementAgeInput;
    public Spinner increaseTypeSpinner;

    public Button resetButton;
    public Button calculateButton;

    // Results
    public TableLayout resultsTable;

    // Input
    public EditText pensionSalaryInput;
    public EditText serviceYearsInput;

    // Results
    public TableLayout pensionResultsTable;

    // Report
    public RadioGroup reportRadioGroup;
    public RadioButton yearRadio;
    public RadioButton yearContributionRadio;
    public RadioButton monthRadio;
    public RadioButton monthContributionRadio;

    public Button emailButton;

    /**
     * These four tables are also built in code, not inflated, and clearResults empties them along
     * with the report container.
     */
    public TableLayout balanceTable;
    public TableLayout contributionTable;
    public TableLayout monthTable;
    public TableLayout yearTable;

    // Graph
    public RadioGroup graphRadioGroup;
    public RadioButton percentageRadio;
    public RadioButton growthRadio;

    // Info
    public ExpandableListView infoList;
    /**
     * Holds the info titles in display order, because infoDetails is a HashMap and keeps no order;
     * each title is a key into infoDetails.
     */
    public ArrayList<String> infoTitles;
    /**
     * Each title maps to a list holding exactly one styled text entry.
     */
    public HashMap<String, List<Spanned>> infoDetails;

    // Calculations
    public Plan report;
    /**
     * Pixel text size of textView10, read once in onCreate.
     */
    public float textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, otherwise every lookup returns null.
        setContentView(R.layout.activity_epf);

        AdView ad = (AdView) findViewById(R.id.adView);
        ReportUtils.setUpAdView(ad);

        // TabHost
        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        // Input
        ageInput = (EditText) findViewById(R.id.editEPFEmployeeAge);
        pfBalanceInput = (EditText) findViewById(R.id.editEPFCurrentPFBalance);
        epsBalanceInput = (EditText) findViewById(R.id.editEPFCurrentEPSBalance);
        basicDaInput = (EditText) findViewById(R.id.editEPFMonthlyBasicDA);
        increaseInput = (EditText) findViewById(R.id.editEPFMonthlyBasicDAYearlyIncrease);
        increaseTypeSpinner = (Spinner) findViewById(R.id.spinnerEPFMonthlyBasicDAYearlyIncreaseType);
        rateInput = (EditText) findViewById(R.id.editEPFAnnualInterestRate);
        retirementAgeInput = (EditText) findViewById(R.id.editEPFRetirementAge);

        resetButton = (Button) findViewById(R.id.buttonEPFReset);
        calculateButton = (Button) findViewById(R.id.buttonEPFCalculate);

        resultsTable = (TableLayout) findViewById(R.id.tableEPFResults);

        // Pension
        pensionSalaryInput = (EditText) findViewById(R.id.editEPFAverageMonthlyBasicDABeforeRetirement);
        serviceYearsInput = (EditText) findViewById(R.id.editEPFNumberOfYearsOfService);

        Button pensionResetButton = (Button) findViewById(R.id.buttonEPFPensionReset);
        Button pensionCalculateButton = (Button) findViewById(R.id.buttonEPFPensionCalculate);

        pensionResultsTable = (TableLayout) findViewById(R.id.tableEPFPensionResults);

        // Report
        reportRadioGroup = (RadioGroup) findViewById(R.id.radioGroupEPFReport);
        yearRadio = (RadioButton) findViewById(R.id.radioButtonEPFYear);
        yearContributionRadio = (RadioButton) findViewById(R.id.radioButtonEPFYearContribution);
        monthRadio = (RadioButton) findViewById(R.id.radioButtonEPFMonth);
        monthContributionRadio = (RadioButton) findViewById(R.id.radioButtonEPFMonthContribution);

        emailButton = (Button) findViewById(R.id.buttonEPFEmail);
        // The email button starts disabled, and clearResults disables it again for every new
        // calculation.
        emailButton.setEnabled(false);

        reportLayout = (LinearLayout) findViewById(R.id.layoutEPFReport);

        balanceTable = new TableLayout(this);
        contributionTable = new TableLayout(this);
        monthTable = new TableLayout(this);
        yearTable = new TableLayout(this);

        // One LayoutParams instance is shared by all four tables; each gets full width and height
        // and stretches all of its columns.
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams();
        lp.width = TableLayout.LayoutParams.MATCH_PARENT;
        lp.height = TableLayout.LayoutParams.MATCH_PARENT;

        balanceTable.setLayoutParams(lp);
        balanceTable.setStretchAllColumns(true);
        contributionTable.setLayoutParams(lp);
        contributionTable.setStretchAllColumns(true);
        monthTable.setLayoutParams(lp);
        monthTable.setStretchAllColumns(true);
        yearTable.setLayoutParams(lp);
        yearTable.setStretchAllColumns(true);

        // Graph
        graphRadioGroup = (RadioGroup) findViewById(R.id.radioGroupEPFGraph);
        percentageRadio = (RadioButton) findViewById(R.id.radioButtonEPFPercentage);
        growthRadio = (RadioButton) findViewById(R.id.radioButtonEPFGrowth);

        graphLayout = (LinearLayout) findViewById(R.id.layoutEPFGraph);

        graphLegendLayout = new LinearLayout(this);
        graphChartLayout = new LinearLayout(this);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        graphLegendLayout.setLayoutParams(lp2);
        graphLegendLayout.setOrientation(LinearLayout.VERTICAL);

        graphChartLayout.setLayoutParams(lp2);
        graphChartLayout.setOrientation(LinearLayout.VERTICAL);

        // Info
        infoList = (ExpandableListView) findViewById(R.id.listEPFInfo);
        infoTitles = new ArrayList<>();
        infoDetails = new HashMap<>();

        // str and strId are parallel arrays of 36 entries each, where title str[i] goes with text
        // resource strId[i]. The loops below index strId by str.length, so adding a title without
        // its resource throws an index error.
        String[] str = {"What is EPF?", "When was EPF started?", "Objectives of EPF", "How does EPF work?", "Features of EPF", "Income Tax Benefits", "What is salary for EPF?", "EPFO", "Components of EPF", "EPF Contribution Limits", "EPF Account", "EPS Account", "EDLIS Account", "EPF Account Admin Charges", "EPF Interest Rate (%)", "EPF Interest", "EPF Compounding Frequency", "What is VPF?", "Retirement Age", "Inactive EPF Accounts", "What is UAN?", "How to check EPF Balance?", "EPF Partial Withdrawal Rules", "EPF Full Withdrawal Rules", "Employee Death Benefits", "PF Withdrawal Process", "Changing Jobs", "Is EPF mandatory? Can I opt out?", "EPS", "When does Employee get Pension?", "Pensionable Service", "Pensionable Salary", "How to calculate monthly pension?", "Monthly Pension Limits", "EPS Withdrawal Rules", "Nomination"};
        int[] strId = {R.string.text_epf_info_whatIsEPF, R.string.text_epf_info_whenEPFStarted, R.string.text_epf_info_objectivesOfEPF, R.string.text_epf_info_howDoesEPFWork, R.string.text_epf_info_featuresOfEPF, R.string.text_epf_info_incomeTaxBenefits, R.string.text_epf_info_whatIsSalaryForEPF, R.string.text_epf_info_epfo, R.string.text_epf_info_epfComponents, R.string.text_epf_info_epfContributionLimits, R.string.text_epf_info_epfAccount, R.string.text_epf_info_epsAccount, R.string.text_epf_info_edlisAccount, R.string.text_epf_info_epfAccountAdminCharges, R.string.text_epf_info_epfInterestRate, R.string.text_epf_info_epfInterest, R.string.text_epf_info_epfCompoundingFrequency, R.string.text_epf_info_vpf, R.string.text_epf_info_retirementAge, R.string.text_epf_info_inactiveEPFAccounts, R.string.text_epf_info_uan, R.string.text_epf_info_howToCheckEPFBalance, R.string.text_epf_info_partialWithdrawalRules, R.string.text_epf_info_fullWithdrawalRules, R.string.text_epf_info_deathBenefits, R.string.text_epf_info_withdrawalProcess, R.string.text_epf_info_jobChange, R.string.text_epf_info_epfMandatory, R.string.text_epf_info_eps, R.string.text_epf_info_whenEmployeeGetPension, R.string.text_epf_info_pensionableService, R.string.text_epf_info_pensionableSalary, R.string.text_epf_info_calculateMonthlyPension, R.string.text_epf_info_minMaxMonthlyPension, R.string.text_epf_info_epsWithdrawalRules, R.string.text_epf_info_nomination};
        List<Spanned> strList = new ArrayList<>();

        for (int i=0; i<str.length; i++)
            strList.add(Html.fromHtml(getString(strId[i])));

        // Titles double as HashMap keys, so a repeated title would overwrite the earlier entry's
        // details, yet it would still appear twice in infoTitles.
        for (int i=0; i<str.length; i++) {
            List<Spanned> details = new ArrayList<>();
            details.add(strList.get(i));
            infoTitles.add(str[i]);
            infoDetails.put(str[i], details);
        }
        infoList.setAdapter(new EPFInfoExpandableAdapter(this, infoTitles, infoDetails));

        // Calculations
        report = new Plan();
        BigDecimal x = BigDecimal.ZERO;
        TextView textView = (TextView) findViewById(R.id.textView10);
        // getTextSize returns the size in pixels, not in sp.
        textSize = textView.getTextSize();

        // TabHost
        tabHost.setup();

        // Tabs get indices in the order they are added: Input 0, Pension 1, Table 2, Graph 3, Info
        // 4. The setCurrentTab(0) below therefore opens Input.
        TabHost.TabSpec ts1 = tabHost.newTabSpec("tabInput").setContent(R.id.tabEPFInput).setIndicator("Input");
        tabHost.addTab(ts1);
        TabHost.TabSpec ts7 = tabHost.newTabSpec("tabPension").setContent(R.id.tabEPFPension).setIndicator("Pensn");
        tabHost.addTab(ts7);
        TabHost.TabSpec ts2 = tabHost.newTabSpec("tabReport").setContent(R.id.tabEPFReport).setIndicator("Table");
        tabHost.addTab(ts2);
        TabHost.TabSpec ts5 = tabHost.newTabSpec("tabGraph").setContent(R.id.tabEPFGraph).setIndicator("Graph");
        tabHost.addTab(ts5);
        TabHost.TabSpec ts6 = tabHost.newTabSpec("tabInfo").setContent(R.id.tabEPFInfo).setIndicator("Info");
        tabHost.addTab(ts6);

        // Set current tab to input
        tabHost.setCurrentTab(0);

        // Report
        reportRadioGroup.setOnCheckedChangeListener(new EPFReportListener(this));

        // Graph
        graphRadioGroup.setOnCheckedChangeListener(new EPFGraphListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        List<Runnable> runnables = c_2.j;
        // Gets tracker from d.c.b.a.f.e.m.b(this).f() and calls c(this) only while its h flag is
        // false. onStop makes the matching d(this) call under the same check.
        c_2 tracker = d.c.b.a.f.e.m.b(this).f();
        if (!tracker.h)
            tracker.c(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        List<Runnable> runnables = c_2.j;
        // Mirrors onStart: d(this) runs under the same h check that guarded c(this).
        c_2 tracker = d.c.b.a.f.e.m.b(this).f();
        if (!tracker.h)
            tracker.d(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items to the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed with no other action, and every other id goes to the
        // superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Validation is nested and stops at the first bad required field, so only one error shows at a
     * time. Age, Basic + DA, rate and retirement age are required; a -1 from ReportUtils.convertStringToInt or a null from
     * ReportUtils.convertStringToBigDecimal counts as invalid.
     */
    public void calculate(View view) {
        // Clear old results
        clearResults();

        // Get Type
        int increaseType = increaseTypeSpinner.getSelectedItemPosition();

        // Validation
        boolean validated = false;

        // These defaults are only read once validation has passed, and by then every one of them
        // has been reassigned.
        int ageInt = 0;

        BigDecimal salaryPFBig = BigDecimal.ZERO;;
        BigDecimal salaryEPSBig = BigDecimal.ZERO;
        BigDecimal basicDABig = BigDecimal.ZERO;
        BigDecimal increaseBig = BigDecimal.ZERO;
        BigDecimal rateBig = BigDecimal.ZERO;

        int retirementAgeInt = 0;

        String age = ageInput.getText().toString();
        String salaryPF = pfBalanceInput.getText().toString();
        String salaryEPS = epsBalanceInput.getText().toString();
        String basicDA = basicDaInput.getText().toString();
        String increase = increaseInput.getText().toString();
        String rate = rateInput.getText().toString();
        String retirementAge = retirementAgeInput.getText().toString();

        // An empty age field is rejected before parsing, so the user gets the same message for a
        // blank field and for bad input.
        if (age.isEmpty()) ageInput.setError("Enter your Age");
        else {
            ageInt = ReportUtils.convertStringToInt(age);
            if (ageInt == -1) ageInput.setError("Enter your Age");
            else {
                // Convert PF Current Balance to BigDecimal
                if (salaryPF.isEmpty()) salaryPF = "0.00";

                // PF balance is optional. Blank becomes "0.00", and text that cannot be parsed
                // silently becomes zero rather than an error, so "abc" is treated as a zero
                // balance.
                salaryPFBig = ReportUtils.convertStringToBigDecimal(salaryPF);
                if (salaryPFBig == null) salaryPFBig = BigDecimal.ZERO;

                // Convert EPS Balance to BigDecimal
                if (salaryEPS.isEmpty()) salaryEPS = "0.00";

                // EPS balance follows the same optional rule: blank or unparsable input becomes
                // zero with no error shown.
                salaryEPSBig = ReportUtils.convertStringToBigDecimal(salaryEPS);
                if (salaryEPSBig == null) salaryEPSBig = BigDecimal.ZERO;

                // Check whether Basic DA field is empty
                if (basicDA.isEmpty()) basicDaInput.setError("Enter Your Monthly Basic Pay + DA");
                else {
                    // Convert Salary to BigDecimal
                    basicDABig = ReportUtils.convertStringToBigDecimal(basicDA);
                    // Basic + DA is required, so unlike the balances a null parse result sets an
                    // error here.
                    if (basicDABig == null) basicDaInput.setError("Enter Your Monthly Basic Pay + DA");
                    else {
                        // Convert Increase to BigDecimal
                        if (increase.isEmpty()) increase = "0.00";

                        // The yearly increase is optional as well, so blank or bad input means no
                        // increase.
                        increaseBig = ReportUtils.convertStringToBigDecimal(increase);
                        if (increaseBig == null) increaseBig = BigDecimal.ZERO;

                        // Check whether Interest Rate field is empty
                        if (rate.isEmpty()) rateInput.setError("Enter Annual Interest Rate (%)");
                        else {
                            // Convert Interest Rate to BigDecimal
                            rateBig = ReportUtils.convertStringToBigDecimal(rate);
                            // The rate is required, and failing to parse it blocks the
                            // calculation.
                            if (rateBig == null) rateInput.setError("Enter Annual Interest Rate (%)");
                            else {
                                // Check whether Retirement Age field is empty
                                if (retirementAge.isEmpty())
                                    retirementAgeInput.setError("Enter your Retirement Age");
                                else {
                                    // Get Retirement Age
                                    retirementAgeInt = ReportUtils.convertStringToInt(retirementAge);
                                    // Only this last check sets validated, so every required field
                                    // must pass for the task to start.
                                    if (retirementAgeInt == -1) retirementAgeInput.setError("Enter your Retirement Age");
                                    else validated = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (validated) {
            // Disable Buttons
            calculateButton.setEnabled(false);
            // Calculate, reset and all report and graph radios are disabled so no second
            // calculation or view switch can start while EpfReportTask2 has the plan.
            resetButton.setEnabled(false);
            yearRadio.setEnabled(false);
            yearContributionRadio.setEnabled(false);
            monthRadio.setEnabled(false);
            monthContributionRadio.setEnabled(false);
            percentageRadio.setEnabled(false);
            growthRadio.setEnabled(false);

            // Calculate
            Plan plan = new Plan();
            // Plan fields carry the inputs by position: level = age, thirdAmount = PF balance,
            // secondAmount = EPS balance, twelfthAmount = Basic + DA, thirteenthAmount = yearly
            // increase, firstIndex = increase type, firstAmount = annual rate, secondIndex =
            // retirement age. EpfReportTask2 must read them in the same way.
            plan.level = ageInt;
            plan.thirdAmount = salaryPFBig;
            plan.secondAmount = salaryEPSBig;
            plan.twelfthAmount = basicDABig;
            plan.thirteenthAmount = increaseBig;
            // This is the spinner position, not a value; reset sets it back to position 0.
            plan.firstIndex = increaseType;
            plan.firstAmount = rateBig;
            plan.secondIndex = retirementAgeInt;

            // Hands the filled plan to EpfReportTask2, with this activity so the task can reach
            // the result views.
            new EpfReportTask2(this).execute(plan);
        }
    }

    public void emailReport(View view) {
        // Prepare email report
        new EpfReportTask(this).execute(report);
    }

    public void calculatePension(View view) {
        // Clear old results
        pensionResultsTable.removeAllViews();

        // Validation
        boolean validated = false;

        // Both fields are required, and the checks are nested, so only the first failing field
        // gets an error.
        BigDecimal salaryBig = BigDecimal.ZERO;;
        int serviceYearsInt = 0;

        String salary = pensionSalaryInput.getText().toString();
        String serviceYears = serviceYearsInput.getText().toString();

        // Check whether salary field is empty
        if (salary.isEmpty()) pensionSalaryInput.setError("Enter average of last 12 month's Basic + DA");
        else {
            // Convert salary to BigDecimal
            salaryBig = ReportUtils.convertStringToBigDecimal(salary);
            // A null from convertStringToBigDecimal counts as an invalid salary.
            if (salaryBig == null) pensionSalaryInput.setError("Enter average of last 12 month's Basic + DA");
            else {
                // Check whether service years field is empty
                if (serviceYears.isEmpty())
                    serviceYearsInput.setError("Enter total number of years of service");
                else {
                    // Get service years
                    serviceYearsInt = ReportUtils.convertStringToInt(serviceYears);
                    // A -1 from convertStringToInt counts as an invalid number of service years.
                    if (serviceYearsInt == -1) serviceYearsInput.setError("Enter total number of years of service");
                    else validated = true;
                }
            }
        }

        if (validated) {
            // Calculate
            Sum sum = new Sum();
            // Sum carries the average monthly Basic + DA in amount and the years of service in
            // count, which EpfPensionTask receives as a single-element array.
            sum.amount = salaryBig;
            sum.count = serviceYearsInt;
            new EpfPensionTask(this).execute(new Sum[]{sum});
        }
    }

    public void reset(View view) {
        // Clear Results
        clearResults();

        // Reset All Fields
        ageInput.setText("");
        ageInput.setError(null);

        pfBalanceInput.setText("");
        pfBalanceInput.setError(null);

        epsBalanceInput.setText("");
        epsBalanceInput.setError(null);

        basicDaInput.setText("");
        basicDaInput.setError(null);

        increaseInput.setText("");
        increaseInput.setError(null);

        // Reset Spinner
        increaseTypeSpinner.setSelection(0);

        rateInput.setText("");
        rateInput.setError(null);

        retirementAgeInput.setText("");
        retirementAgeInput.setError(null);
    }

    public void resetPension(View view) {
        // Reset Values
        pensionSalaryInput.setText("");
        // Clears only the pension inputs, their errors and the pension results, leaving the main
        // calculator alone.
        pensionSalaryInput.setError(null);

        serviceYearsInput.setText("");
        serviceYearsInput.setError(null);

        // Clear Results
        pensionResultsTable.removeAllViews();
    }

    /**
     * The lint suppression covers the plain 0 flags value passed to hideSoftInputFromWindow.
     */
    @SuppressLint("WrongConstant")
    public final void clearResults() {
        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // ageInput is used only to supply the window token of this activity's window; flags 0
        // hides the keyboard whichever way it was opened.
        imm.hideSoftInputFromWindow(ageInput.getWindowToken(), 0);

        // Clear Results
        resultsTable.removeAllViews();

        // Clear Report
        reportLayout.removeAllViews();
        // Restores the default report choice. If a different radio was checked, RadioGroup fires
        // the EPFReportListener from onCreate before the tables below are emptied.
        yearRadio.setChecked(true);
        emailButton.setEnabled(false);

        balanceTable.removeAllViews();
        contributionTable.removeAllViews();
        monthTable.removeAllViews();
        yearTable.removeAllViews();

        // Clear Graph Data
        percentageRadio.setChecked(true);

        graphLayout.removeAllViews();
        graphLegendLayout.removeAllViews();
        graphChartLayout.removeAllViews();
    }
}
