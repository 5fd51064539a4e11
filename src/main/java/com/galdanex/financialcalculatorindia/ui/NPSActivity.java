/*
 * Drives the NPS calculator screen, which has five tabs for input, pension, report table, graph
 * and info text. The public methods that take a View read the form fields and validate them in a
 * fixed order. When every required value parses, they pack the values into an NPSResult or NpsPlan
 * and start a background task that is given this activity. clearResults runs before each new
 * calculation so rows and graphs from the previous run are removed first. The radio listeners and
 * the report task also receive this activity, and every view they might touch is kept in a public
 * field.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.MaxFeeConstant;
import app.bank.model.NPSResult;
import app.bank.model.NpsPlan;
import app.task.NpsReportTask;
import app.task.NpsTableTask2;
import app.task.NpsTableTask3;
import app.calculator.listeners.NPSGrowthRadioListener;
import app.calculator.listeners.EPFInfoExpandableAdapter;
import app.calculator.listeners.NPSPeriodRadioListener;
import app.util.ReportUtils;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every view field stays null until onCreate assigns it, so the handlers below rely on onCreate
 * having already run.
 */
public class NPSActivity extends AppCompatActivity {

    public TabHost tabHost;

    /**
     * Age, subscriber deposit and annual interest are required by calculate, while current
     * balance, employer deposit and yearly increase fall back to zero when they are blank or
     * unparsable.
     */
    public EditText subscriberAgeField, currentBalanceField, subscriberDepositField;
    /**
     * The frequency and increase-type spinners are passed to NPSResult as selected positions, not
     * labels, so reordering their entries changes the values the task receives.
     */
    public Spinner subscriberFrequencySpinner;
    public EditText employerDepositField;
    public Spinner employerFrequencySpinner;
    public EditText yearlyIncreaseField;
    public Spinner increaseTypeSpinner;
    public EditText annualInterestField;
    public Button resetButton, calculateButton;
    public TableLayout resultsTable;

    /**
     * These are read only by calculatePension, and they are cleared only by resetPension, never by
     * reset or clearResults.
     */
    public EditText amountAtRetirementField, withdrawalPercentageField, pensionInterestField;
    public TableLayout pensionResultsTable;

    public RadioGroup reportGroup;
    public RadioButton yearRadioButton, monthRadioButton;
    public Button emailButton;
    /**
     * reportLayout is inflated from the layout, but reportTable is built in code in onCreate, and
     * clearResults empties both.
     */
    public LinearLayout reportLayout;
    public TableLayout reportTable;

    public RadioGroup graphGroup;
    public RadioButton percentageRadioButton, growthRadioButton;
    public LinearLayout graphLayout;
    public TableLayout graphTable;
    /**
     * Both holders are created in code as vertical LinearLayouts that match the parent width and
     * wrap their content height.
     */
    public LinearLayout percentageGraphHolder, growthGraphHolder;

    public ExpandableListView infoList;
    /**
     * Each question string in infoGroups is the key of a one-element answer list in infoChildren.
     */
    public ArrayList<String> infoGroups;
    public HashMap<String, List<Spanned>> infoChildren;

    /**
     * This starts as an empty NPSResult in onCreate, and emailReport sends whatever object this
     * field holds when it is called.
     */
    public NPSResult reportData;
    /**
     * This is the pixel size returned by getTextSize for an existing label in the layout, captured
     * once in onCreate.
     */
    public float textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_nps);

        // Obtain the shared Tracker instance.
        GlobalApplication application = (GlobalApplication) getApplication();
        // The returned tracker is not stored; only the call is made.
        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        // Lookup views for data population.
        ReportUtils.setUpAdView((AdView) findViewById(R.id.adView));
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        subscriberAgeField = (EditText) findViewById(R.id.editNPSSubscriberAge);
        currentBalanceField = (EditText) findViewById(R.id.editNPSCurrentBalance);
        subscriberDepositField = (EditText) findViewById(R.id.editNPSSubscriberDeposit);
        subscriberFrequencySpinner = (Spinner) findViewById(R.id.spinnerNPSSubscriberDepositFrequency);
        employerDepositField = (EditText) findViewById(R.id.editNPSEmployerDeposit);
        employerFrequencySpinner = (Spinner) findViewById(R.id.spinnerNPSEmployerDepositFrequency);
        yearlyIncreaseField = (EditText) findViewById(R.id.editNPSRegularDepositYearlyIncrease);
        increaseTypeSpinner = (Spinner) findViewById(R.id.spinnerNPSRegularDepositYearlyIncreaseType);
        annualInterestField = (EditText) findViewById(R.id.editNPSAnnualInterestRate);
        resetButton = (Button) findViewById(R.id.buttonNPSReset);
        calculateButton = (Button) findViewById(R.id.buttonNPSCalculate);
        resultsTable = (TableLayout) findViewById(R.id.tableNPSResults);
        amountAtRetirementField = (EditText) findViewById(R.id.editNPSAmountAtRetirement);
        withdrawalPercentageField = (EditText) findViewById(R.id.editNPSWithdrawalPercentage);
        pensionInterestField = (EditText) findViewById(R.id.editNPSPensionAnnualInterestRate);
        Button pensionResetButton = (Button) findViewById(R.id.buttonNPSPensionReset);
        Button pensionCalculateButton = (Button) findViewById(R.id.buttonNPSPensionCalculate);
        pensionResultsTable = (TableLayout) findViewById(R.id.tableNPSPensionResults);
        reportGroup = (RadioGroup) findViewById(R.id.radioGroupNPSReport);
        yearRadioButton = (RadioButton) findViewById(R.id.radioButtonNPSYear);
        monthRadioButton = (RadioButton) findViewById(R.id.radioButtonNPSMonth);
        emailButton = (Button) findViewById(R.id.buttonNPSEmail);
        // The email button starts disabled, and clearResults disables it again at the start of
        // every calculation.
        emailButton.setEnabled(false);
        reportLayout = (LinearLayout) findViewById(R.id.layoutNPSReport);
        reportTable = new TableLayout(this);
        graphTable = new TableLayout(this);
        // This single params object is shared by reportTable and graphTable, so changing it later
        // would affect both tables.
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        reportTable.setLayoutParams(layoutParams);
        reportTable.setStretchAllColumns(true);
        graphTable.setLayoutParams(layoutParams);
        graphTable.setStretchAllColumns(true);
        graphGroup = (RadioGroup) findViewById(R.id.radioGroupNPSGraph);
        percentageRadioButton = (RadioButton) findViewById(R.id.radioButtonNPSPercentage);
        growthRadioButton = (RadioButton) findViewById(R.id.radioButtonNPSGrowth);
        graphLayout = (LinearLayout) findViewById(R.id.layoutNPSGraph);
        percentageGraphHolder = new LinearLayout(this);
        growthGraphHolder = new LinearLayout(this);
        LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        percentageGraphHolder.setLayoutParams(layoutParams2);
        percentageGraphHolder.setOrientation(LinearLayout.VERTICAL);
        growthGraphHolder.setLayoutParams(layoutParams2);
        growthGraphHolder.setOrientation(LinearLayout.VERTICAL);
        infoList = (ExpandableListView) findViewById(R.id.listNPSInfo);

        // Populate info array.
        infoGroups = new ArrayList<String>();
        infoChildren = new HashMap<String, List<Spanned>>();
        // Entries are matched to infoContent by position, so a question and its answer resource
        // must sit at the same index in both arrays.
        String[] infoQuestions = {"What is NPS?", "When was NPS launched?", "Objectives of NPS", "How does NPS work?", "Features of NPS", "Income Tax Benefits", "Who can join NPS?",
                "NRI", "How do you open NPS account?", "Documents needed to open NPS", "What is PRAN Number?", "Type of NPS Accounts",
                "NPS Account Portability", "Can I have 2 NPS accounts?", "Contribution Limits", "Transaction Charges", "In-Active Accounts",
                "Who regulates NPS?", "Who manages funds in NPS?", "Default PFM", "Where does NPS invest your money?", "Fund Management Options",
                "Fund Switching Options", "Different investment options for Tier 1 & 2", "How to calculate returns?", "What happens during Maturity?", "Pre-Mature Withdrawal",
                "Death of the Subscriber", "Documents needed for withdrawal", "Loan Facility", "Pension or Annuity", "Pension Service Providers",
                "Different types of Pension", "Default Pension Scheme & ASP", "What determines monthly pension?", "Portability from EPF to NPS", "Nomination"};
        int[] infoContent = {R.string.text_nps_info_what_is_nps, R.string.text_nps_info_when_nps_started, R.string.text_nps_info_objectives_of_nps, R.string.text_nps_info_how_does_nps_work, R.string.text_nps_info_features_of_nps,
                R.string.text_nps_info_income_tax_benefits, R.string.text_nps_info_who_can_join_nps, R.string.text_nps_info_nri, R.string.text_nps_info_how_to_open_nps, R.string.text_nps_info_docs_needed, R.string.text_nps_info_pran_number,
                R.string.text_nps_info_account_types, R.string.text_nps_info_account_portability, R.string.text_nps_info_two_accounts, R.string.text_nps_info_contribution_limits, R.string.text_nps_info_transaction_charges,
                R.string.text_nps_info_inactive_accounts, R.string.text_nps_info_regulator, R.string.text_nps_info_manage_funds, R.string.text_nps_info_default_pfm, R.string.text_nps_info_where_invest, R.string.text_nps_info_fund_manage_options,
                R.string.text_nps_info_fund_switch_options, R.string.text_nps_info_diff_option_tier_accounts, R.string.text_nps_info_calculate_returns, R.string.text_nps_info_during_maturity, R.string.text_nps_info_premature_withdrawal,
                R.string.text_nps_info_death_subscriber, R.string.text_nps_info_docs_withdrawal, R.string.text_nps_info_loan_facility, R.string.text_nps_info_pension, R.string.text_nps_info_asp,
                R.string.text_nps_info_types_pension, R.string.text_nps_info_default_pension_scheme, R.string.text_nps_info_determine_pension, R.string.text_nps_info_epf_to_nps, R.string.text_nps_info_nomination};
        List<Spanned> infoValues = new ArrayList<Spanned>();
        // Every HTML string resource is converted once into a styled Spanned before the groups are
        // built.
        for (int i = 0; i < infoContent.length; i++) {
            Spanned content = Html.fromHtml(getString(infoContent[i]));
            infoValues.add(content);
        }
        // The loop is bounded by the question count and indexes infoValues with the same i, so
        // infoContent needs at least as many entries as infoQuestions or get(i) throws
        // IndexOutOfBoundsException; extra content entries are ignored.
        for (int i = 0; i < infoQuestions.length; i++) {
            List<Spanned> answer = new ArrayList<Spanned>();
            answer.add(infoValues.get(i));
            infoGroups.add(infoQuestions[i]);
            // A repeated question string would replace the earlier answer in the map, while
            // infoGroups would still list it twice.
            infoChildren.put(infoQuestions[i], answer);
        }
        infoList.setAdapter(new EPFInfoExpandableAdapter(this, infoGroups, infoChildren));

        reportData = new NPSResult();
        BigDecimal zero = BigDecimal.ZERO;
        textSize = ((TextView) findViewById(R.id.textView10)).getTextSize();

        // Create UI.
        tabHost.setup();
        // Tabs take indices in the order they are added, from 0 for Input to 4 for Info, and
        // setCurrentTab(0) below opens the Input tab.
        TabSpec spec = tabHost.newTabSpec("tabInput").setContent(R.id.tabNPSInput).setIndicator("Input");
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("tabPension").setContent(R.id.tabNPSPension).setIndicator("Pensn");
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("tabReport").setContent(R.id.tabNPSReport).setIndicator("Table");
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("tabGraph").setContent(R.id.tabNPSGraph).setIndicator("Graph");
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("tabInfo").setContent(R.id.tabNPSInfo).setIndicator("Info");
        tabHost.addTab(spec);
        tabHost.setCurrentTab(0);
        // The listeners are registered last, after every view they receive through this activity
        // has been assigned.
        reportGroup.setOnCheckedChangeListener(new NPSPeriodRadioListener(this));
        graphGroup.setOnCheckedChangeListener(new NPSGrowthRadioListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // c is called on the object returned by m.b(this).f() only while its h field is false, and
        // onStop makes the matching d call under the same check.
        c_2 instance = m.b(this).f();
        if (!instance.h) {
            instance.c(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        c_2 instance = m.b(this).f();
        if (!instance.h) {
            instance.d(this);
        }
    }

    public void emailReport(View view) {
        // reportData is passed as the only element of the varargs array given to execute.
        new NpsReportTask(this).execute(new NPSResult[]{reportData});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added to the menu; returning true only lets the menu be created.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action, and every other item is
            // handled by the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void reset(View view) {
        // clearResults runs first so the keyboard is hidden and all outputs are emptied along with
        // the inputs, but the pension tab is left untouched.
        clearResults();
        subscriberAgeField.setText("");
        subscriberAgeField.setError(null);
        currentBalanceField.setText("");
        currentBalanceField.setError(null);
        subscriberDepositField.setText("");
        subscriberDepositField.setError(null);
        // Position 0 restores each spinner to its first entry.
        subscriberFrequencySpinner.setSelection(0);
        employerDepositField.setText("");
        employerDepositField.setError(null);
        employerFrequencySpinner.setSelection(0);
        yearlyIncreaseField.setText("");
        yearlyIncreaseField.setError(null);
        increaseTypeSpinner.setSelection(0);
        annualInterestField.setText("");
        annualInterestField.setError(null);
    }

    public void calculate(View view) {
        clearResults();
        // These defaults are only sent on when error stays false; after a failed check the later
        // values are never read.
        int age = 0, subFrequencyIndex, empFrequencyIndex, increaseTypeIndex, yearsLeft = 0;
        BigDecimal currentBalance = BigDecimal.ZERO, subDepposit = BigDecimal.ZERO, empDeposit = BigDecimal.ZERO, yearlyIncrease = BigDecimal.ZERO, expectedReturn = BigDecimal.ZERO;
        boolean error = false;
        subFrequencyIndex = subscriberFrequencySpinner.getSelectedItemPosition();
        empFrequencyIndex = employerFrequencySpinner.getSelectedItemPosition();
        increaseTypeIndex = increaseTypeSpinner.getSelectedItemPosition();
        String field1, field2, field3, field4, field5, field6;
        field1 = subscriberAgeField.getText().toString();
        field2 = currentBalanceField.getText().toString();
        field3 = subscriberDepositField.getText().toString();
        field4 = employerDepositField.getText().toString();
        field5 = yearlyIncreaseField.getText().toString();
        field6 = annualInterestField.getText().toString();
        // The checks are nested, so only the first invalid required field gets an error message,
        // and the fields after it are not checked on that run. For example, a blank age leaves an
        // empty deposit field unflagged.
        if (field1.isEmpty()) {
            subscriberAgeField.setError("Enter your Age");
            error = true;
        } else {
            age = ReportUtils.convertStringToInt(field1);
            // The code treats -1 from convertStringToInt as input that could not be parsed.
            if (age == -1) {
                subscriberAgeField.setError("Enter your Age");
                error = true;
            } else if (age < 18 || age > 60) {
                subscriberAgeField.setError("Age should be from 18 to 60 years");
                error = true;
            } else {
                // A blank optional field is replaced by "0.00" so that it parses to zero.
                if (field2.isEmpty()) {
                    field2 = "0.00";
                }
                currentBalance = ReportUtils.convertStringToBigDecimal(field2);
                // An unparsable balance quietly becomes zero instead of raising an error.
                if (currentBalance == null) {
                    currentBalance = BigDecimal.ZERO;
                }
                if (field3.isEmpty()) {
                    subscriberDepositField.setError("Enter Your Contribution amount");
                    error = true;
                } else {
                    subDepposit = ReportUtils.convertStringToBigDecimal(field3);
                    if (subDepposit == null) {
                        subscriberDepositField.setError("Enter Your Contribution amount");
                        error = true;
                    } else {
                        if (field4.isEmpty()) {
                            field4 = "0.00";
                        }
                        empDeposit = ReportUtils.convertStringToBigDecimal(field4);
                        if (empDeposit == null) {
                            empDeposit = BigDecimal.ZERO;
                        }
                        if (field5.isEmpty()) {
                            field5 = "0.00";
                        }
                        yearlyIncrease = ReportUtils.convertStringToBigDecimal(field5);
                        if (yearlyIncrease == null) {
                            yearlyIncrease = BigDecimal.ZERO;
                        }
                        if (field6.isEmpty()) {
                            annualInterestField.setError("Enter Expected Returns (%)");
                            error = true;
                        } else {
                            expectedReturn = ReportUtils.convertStringToBigDecimal(field6);
                            if (expectedReturn == null) {
                                annualInterestField.setError("Enter Expected Returns (%)");
                                error = true;
                            } else {
                                // yearsLeft is the number of years until age 60; for example, age
                                // 35 gives 60 - 35 = 25, and the allowed range gives 0 to 42.
                                yearsLeft = 60 - age;
                            }
                        }
                    }
                }
            }
        }

        if (!error) {
            // These controls are disabled so the user cannot start a second run or switch report
            // or graph views while the task runs; this method never re-enables them.
            calculateButton.setEnabled(false);
            resetButton.setEnabled(false);
            yearRadioButton.setEnabled(false);
            monthRadioButton.setEnabled(false);
            percentageRadioButton.setEnabled(false);
            growthRadioButton.setEnabled(false);
            NPSResult data = new NPSResult();
            data.age = age;
            data.currentBalance = currentBalance;
            data.subscriberDeposit = subDepposit;
            data.subscriberFrequency = subFrequencyIndex;
            data.employerDeposit = empDeposit;
            data.employerFrequency = empFrequencyIndex;
            data.yearlyIncrease = yearlyIncrease;
            data.increaseType = increaseTypeIndex;
            data.expectedReturn = expectedReturn;
            data.yearsLeft = yearsLeft;
            // The task receives this activity as well as the collected data.
            new NpsTableTask2(this).execute(data);
        }
    }

    /**
     * Only the pension tab inputs and the pension results table are reset, so Input tab results
     * stay on screen.
     */
    public void resetPension(View view) {
        amountAtRetirementField.setText("");
        amountAtRetirementField.setError(null);
        withdrawalPercentageField.setText("");
        withdrawalPercentageField.setError(null);
        pensionInterestField.setText("");
        pensionInterestField.setError(null);
        pensionResultsTable.removeAllViews();
    }

    public void calculatePension(View view) {
        // Unlike calculate, this does not call clearResults, so Input tab results, reports and
        // graphs remain.
        pensionResultsTable.removeAllViews();
        BigDecimal amount = BigDecimal.ZERO, percentage = BigDecimal.ZERO, interestRate = BigDecimal.ZERO;
        boolean error = false;
        String field1, field2, field3;
        field1 = amountAtRetirementField.getText().toString();
        field2 = withdrawalPercentageField.getText().toString();
        field3 = pensionInterestField.getText().toString();

        if (field1.isEmpty()) {
            amountAtRetirementField.setError("Enter Amount at Retirement");
            error = true;
        } else {
            amount = ReportUtils.convertStringToBigDecimal(field1);
            if (amount == null) {
                amountAtRetirementField.setError("Enter Amount at Retirement");
                error = true;
            } else {
                if (field2.isEmpty()) {
                    withdrawalPercentageField.setError("Enter Withdrawal Percentage");
                    error = true;
                } else {
                    percentage = ReportUtils.convertStringToBigDecimal(field2);
                    if (percentage == null) {
                        withdrawalPercentageField.setError("Enter Withdrawal Percentage");
                        error = true;
                    } else if (percentage.compareTo(MaxFeeConstant.sixtyLimit) == 1) {
                        withdrawalPercentageField.setError("Withdrawal Percentage range is 0% to 60%");
                        error = true;
                    } else {
                        if (field3.isEmpty()) {
                            pensionInterestField.setError("Enter Annual Interest Rate (%)");
                            error = true;
                        } else {
                            interestRate = ReportUtils.convertStringToBigDecimal(field3);
                            if (interestRate == null) {
                                pensionInterestField.setError("Enter Annual Interest Rate (%)");
                                error = true;
                            }
                        }
                    }
                }
            }
        }

        if (!error) {
            // Only after all three values have parsed are they packed into an NpsPlan and passed
            // to NpsTableTask3 with this activity.
            NpsPlan plan = new NpsPlan();
            plan.amountAtRetirement = amount;
            plan.withdrawalPercentage = percentage;
            plan.annualInterest = interestRate;
            new NpsTableTask3(this).execute(plan);
        }
    }

    @SuppressLint("WrongConstant")
    public final void clearResults() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden through the age field's window token with no flags,
        // whichever field currently has focus.
        imm.hideSoftInputFromWindow(subscriberAgeField.getWindowToken(), 0);
        resultsTable.removeAllViews();
        reportLayout.removeAllViews();
        // Checking a button can notify the OnCheckedChangeListener registered on its group in
        // onCreate whenever the checked button actually changes.
        yearRadioButton.setChecked(true);
        emailButton.setEnabled(false);
        reportTable.removeAllViews();
        graphTable.removeAllViews();
        // The graph selection is reset to percentage, and after that the graph containers are
        // emptied.
        percentageRadioButton.setChecked(true);
        graphLayout.removeAllViews();
        percentageGraphHolder.removeAllViews();
        growthGraphHolder.removeAllViews();
    }
}
