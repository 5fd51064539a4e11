/*
 * Runs the screen of a deposit-scheme calculator with four tabs: Input, Report, Graph and Info.
 * onCreate looks up the widgets, builds tables and chart containers in code, fills an expandable
 * info list from HTML string resources, and wires listeners to the report and graph radio groups.
 * calculate checks the deposit and rate, packs them into a Group and starts SsaTableTask2 with the
 * controls disabled; showChart later attaches the percentage chart and re-enables the graph
 * radios. clearResults runs first in both calculate and reset, emptying every result, report and
 * chart view. The fields are public, and the listeners and tasks receive the activity itself.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.TierConstants;
import app.bank.model.Group;
import app.calculator.listeners.SSAPeriodRadioListener;
import app.calculator.listeners.SSAGrowthRadioListener;
import app.calculator.listeners.EPFInfoExpandableAdapter;
import app.task.SsaTableTask2;
import app.task.SsaReportTask;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SSAActivity extends AppCompatActivity {

    public TabHost tabHost;
    public Spinner girlAgeSpinner;

    public EditText depositInput;
    public Spinner depositFrequencySpinner;
    public EditText interestRateInput;

    /**
     * Holds the calculation results; clearResults empties it on every calculate and reset.
     */
    public TableLayout resultsTable;
    public Button calculateButton;
    public Button resetButton;

    public RadioGroup reportRadioGroup;
    public RadioButton yearRadio;
    public RadioButton monthRadio;
    public RadioButton withdrawRadio;
    public Button emailButton;
    public LinearLayout reportLayout;
    public TableLayout yearTable;
    public TableLayout monthTable;
    public TableLayout growthTable;

    public RadioGroup graphRadioGroup;
    public RadioButton percentageRadio;
    public RadioButton growthRadio;
    public LinearLayout chartLayout;
    public LinearLayout growthChartView;
    public LinearLayout percentageChartView;

    public ExpandableListView infoList;
    /**
     * Group titles in display order, which is also the key order for infoChildren.
     */
    public ArrayList<String> infoGroups;
    /**
     * Maps each title to a one-element list with that section's parsed HTML; distinct titles keep
     * entries from overwriting one another.
     */
    public HashMap<String, List<Spanned>> infoChildren;

    /**
     * Starts as an empty Group here and is what emailReport hands to SsaReportTask.
     */
    public Group reportData;
    /**
     * Pixel size read from an existing layout TextView, since getTextSize reports pixels rather
     * than sp.
     */
    public float textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssa);

        GlobalApplication application = (GlobalApplication) getApplication();
        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView adView = (AdView) findViewById(R.id.adView);
        ReportUtils.setUpAdView(adView);

        // Get controls and widgets
        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        girlAgeSpinner = (Spinner) findViewById(R.id.spinnerSSAGirlAge);

        depositInput = (EditText) findViewById(R.id.editSSADepositAmount);
        depositFrequencySpinner = (Spinner) findViewById(R.id.spinnerSSADepositFrequency);
        interestRateInput = (EditText) findViewById(R.id.editSSAAnnualInterestRate);

        resultsTable = (TableLayout) findViewById(R.id.tableSSAResults);
        calculateButton = (Button) findViewById(R.id.buttonSSACalculate);
        resetButton = (Button) findViewById(R.id.buttonSSAReset);

        reportRadioGroup = (RadioGroup) findViewById(R.id.radioGroupSSAReport);
        yearRadio = (RadioButton) findViewById(R.id.radioButtonSSAYear);
        monthRadio = (RadioButton) findViewById(R.id.radioButtonSSAMonth);
        withdrawRadio = (RadioButton) findViewById(R.id.radioButtonSSAWithdraw);
        emailButton = (Button) findViewById(R.id.buttonSSAEmail);
        // Disabled from the start, like clearResults does, so emailReport cannot run until other
        // code enables the button.
        emailButton.setEnabled(false);
        reportLayout = (LinearLayout) findViewById(R.id.scrollSSAReport);
        // These three tables are built in code and not attached to any layout in this class;
        // clearResults empties them separately from reportLayout.
        yearTable = new TableLayout(this);
        monthTable = new TableLayout(this);
        growthTable = new TableLayout(this);
        // One LayoutParams instance is set on all three tables, each filling its parent and
        // stretching every column.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        tableParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tableParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        yearTable.setLayoutParams(tableParams);
        yearTable.setStretchAllColumns(true);
        monthTable.setLayoutParams(tableParams);
        monthTable.setStretchAllColumns(true);
        growthTable.setLayoutParams(tableParams);
        growthTable.setStretchAllColumns(true);

        graphRadioGroup = (RadioGroup) findViewById(R.id.radioGroupSSAGraph);
        percentageRadio = (RadioButton) findViewById(R.id.radioButtonSSAPercentage);
        growthRadio = (RadioButton) findViewById(R.id.radioButtonSSAGrowth);
        chartLayout = (LinearLayout) findViewById(R.id.layoutSSAChart);
        // Chart containers built in code; showChart attaches percentageChartView to chartLayout,
        // and nothing here attaches growthChartView.
        growthChartView = new LinearLayout(this);
        percentageChartView = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        growthChartView.setLayoutParams(layoutParams);
        growthChartView.setOrientation(LinearLayout.VERTICAL);
        percentageChartView.setLayoutParams(layoutParams);
        percentageChartView.setOrientation(LinearLayout.VERTICAL);

        infoList = (ExpandableListView) findViewById(R.id.listSSAInfo);
        infoGroups = new ArrayList<String>();
        infoChildren = new HashMap<String, List<Spanned>>();
        // titles and strings are parallel arrays: entry i of each describes the same section, so
        // both must keep the same order and length.
        String[] titles = new String[]{"What is SSA?", "History of SSA", "How does SSA work?", "Features of SSA", "Income Tax Benefits", "Who can open account?", "How many accounts can be opened?", "Where can you open account?", "Documents Required", "Deposit Limits", "Deposit Period", "How to Deposit?", "In-active Account", "Interest Rate (%)", "Compounding Frequency", "Maturity Period", "Partial Withdrawal", "Pre-mature Closure", "Loan Facility", "Nomination", "Passbook", "Duplicate Passbook", "Account Transfer", "NRI"};
        int[] strings = new int[]{R.string.text_ssa_info_whatIsSSA, R.string.text_ssa_info_historyOfSSA, R.string.text_ssa_info_howDoesSSAWork, R.string.text_ssa_info_features, R.string.text_ssa_info_taxBenefits, R.string.text_ssa_info_whoCanOpenAccount, R.string.text_ssa_info_howManyAccounts, R.string.text_ssa_info_whereCanYouOpen, R.string.text_ssa_info_documentsRequired, R.string.text_ssa_info_depositLimits, R.string.text_ssa_info_depositPeriod, R.string.text_ssa_info_howToDeposit, R.string.text_ssa_info_inactiveAccount, R.string.text_ssa_info_interestRate, R.string.text_ssa_info_compoundingFrequency, R.string.text_ssa_info_maturityPeriod, R.string.text_ssa_info_partialWithdrawal, R.string.text_ssa_info_prematureClosure, R.string.text_ssa_info_loanFacility, R.string.text_ssa_info_nominationFacility, R.string.text_ssa_info_passbookFacility, R.string.text_ssa_info_duplicatePassbook, R.string.text_ssa_info_accountTransfer, R.string.text_ssa_info_nri};
        List<Spanned> spanneds = new ArrayList<Spanned>();
        // Each resource is parsed from HTML into a Spanned once, in resource order, before being
        // paired with its title.
        for (int string : strings) {
            spanneds.add(Html.fromHtml(getString(string)));
        }
        // The bound 24 is fixed rather than taken from the arrays, so adding or removing a section
        // means changing both arrays and this number together.
        for (int index = 0; index < 24; ++index) {
            List<Spanned> spanned = new ArrayList<Spanned>();
            spanned.add(spanneds.get(index));
            infoGroups.add(titles[index]);
            infoChildren.put(titles[index], spanned);
        }
        // The adapter reads infoGroups for group rows and looks up each group's single child in
        // infoChildren by title.
        EPFInfoExpandableAdapter infoAdapter = new EPFInfoExpandableAdapter(this, infoGroups, infoChildren);
        infoList.setAdapter(infoAdapter);
        reportData = new Group();

        TextView textView = (TextView) findViewById(R.id.textView11);
        textSize = textView.getTextSize();

        // setup must run before addTab when the TabHost comes from findViewById; without it addTab
        // throws.
        tabHost.setup();
        TabHost.TabSpec spec = tabHost.newTabSpec("tabCalculator").setContent(R.id.tabSSACalculator).setIndicator("Input");
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("tabReport").setContent(R.id.tabSSAReport).setIndicator("Report");
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("tabGraph").setContent(R.id.tabSSAGraph).setIndicator("Graph");
        tabHost.addTab(spec);
        spec = tabHost.newTabSpec("tabInfo").setContent(R.id.tabSSAInfo).setIndicator("Info");
        tabHost.addTab(spec);
        // Index 0 is the Input tab, the first one added.
        tabHost.setCurrentTab(0);

        // Both listeners get the activity and can reach its public fields; clearResults setting
        // yearRadio or percentageRadio may fire them when the checked button changes.
        reportRadioGroup.setOnCheckedChangeListener(new SSAPeriodRadioListener(this));
        graphRadioGroup.setOnCheckedChangeListener(new SSAGrowthRadioListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        List<Runnable> pendingActivities;
        pendingActivities = c_2.j;

        c_2 config = m.b(this).f();
        if (!config.h) {
            config.c(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        List<Runnable> pendingActivities = c_2.j;

        c_2 config = m.b(this).f();
        if (!config.h) {
            config.d(this);
        }
    }

    /**
     * @param view not used
     */
    public void calculate(View view) {
        // Clearing first means a failed check leaves no stale results beside the new error
        // message.
        clearResults();
        int girlAgePos = girlAgeSpinner.getSelectedItemPosition();
        // Get user input parameters
        int frequencyPos = depositFrequencySpinner.getSelectedItemPosition();
        // deposit starts at zero and interestRate at null; both are replaced only on paths that
        // reach the later checks.
        BigDecimal deposit = BigDecimal.ZERO;
        BigDecimal yearlyTotal = BigDecimal.ZERO;
        // Starts true and is cleared only in the innermost branch, after every deposit and rate
        // check has passed, so any early exit blocks the task.
        boolean inputError = true;
        BigDecimal interestRate = null;

        EditText amount = depositInput;
        EditText rate = interestRateInput;
        String depositText = amount.getText().toString();
        String rateText = rate.getText().toString();
        // An empty field and a null result from ReportUtils.convertStringToBigDecimal get the same message, so both count as a
        // missing amount.
        if (!depositText.isEmpty()) {
            deposit = ReportUtils.convertStringToBigDecimal(depositText);
            if (deposit != null) {
                int compare;
                // Converts one deposit into a yearly total from the spinner position; for example
                // monthly 500 gives 500 × 12 = 6000, while quarterly 500 gives 2000. A position
                // outside 0 to 5 leaves yearlyTotal at zero.
                switch (frequencyPos) {
                    case 0: { // Monthly
                        yearlyTotal = deposit.multiply(new BigDecimal("12"));
                    }
                    break;
                    case 1: { //Bi-monthly
                        yearlyTotal = deposit.multiply(new BigDecimal("6"));
                    }
                    break;
                    case 2: { //Quarterly
                        yearlyTotal = deposit.multiply(new BigDecimal("4"));
                    }
                    break;
                    case 3: { //Tri-annually
                        yearlyTotal = deposit.multiply(new BigDecimal("3"));
                    }
                    break;
                    case 4: { // Bi-annually
                        yearlyTotal = deposit.multiply(new BigDecimal("2"));
                    }
                    break;
                    case 5: { // Annually

                        yearlyTotal = deposit;
                    }
                    break;
                }
                // The minimum and maximum checks use the yearly total, not the single deposit, so
                // the same amount can pass at one frequency and fail at another.
                compare = yearlyTotal.compareTo(TierConstants.midTier);
                // BigDecimal.compareTo returns exactly -1, 0 or 1 and ignores scale, so 1000 and
                // 1000.00 compare equal.
                if (compare == -1) {

                    amount.setError("Minimum deposit per financial year should be at least Rs.1000/-");
                } else {
                    compare = yearlyTotal.compareTo(TierConstants.topTier);
                    if (compare == 1) {
                        amount.setError("Maximum deposit per financial year should not exceed Rs.1,50,000/-");

                    } else {
                        // The multiple check uses the single deposit, not the yearly total: the
                        // amount passes only when dividing it by lowTier leaves a zero remainder.
                        BigDecimal remainder = deposit.remainder(TierConstants.lowTier);
                        compare = remainder.compareTo(BigDecimal.ZERO);
                        if (compare == 0) {
                            // The rate is checked only after the deposit passes, so at most one
                            // field shows an error per click.
                            if (!rateText.isEmpty()) {
                                interestRate = ReportUtils.convertStringToBigDecimal(rateText);
                                if (interestRate != null) {
                                    // The bounds are inclusive: a rate equal to TierConstants.one
                                    // or TierConstants.fifteen is accepted.
                                    compare = interestRate.compareTo(TierConstants.one);
                                    if (compare == -1) {

                                        rate.setError("Annual Interest Rate should be at least 1%");
                                    } else {
                                        compare = interestRate.compareTo(TierConstants.fifteen);
                                        if (compare == 1) {

                                            rate.setError("Annual Interest Rate should not exceed 15%");
                                        } else {

                                            inputError = false;
                                        }
                                    }
                                } else {

                                    // An unparsable rate gets the same message as an empty one.
                                    rate.setError("Enter the Annual Interest Rate");
                                }
                            } else {

                                rate.setError("Enter the Annual Interest Rate");
                            }
                        } else {

                            amount.setError("Deposit amount should be in multiples of Rs.100/-");
                        }
                    }
                }
            } else {

                amount.setError("Enter the Deposit Amount");
            }
        } else {

            amount.setError("Enter the Deposit Amount");
        }
        if (!inputError) {
            // These controls are disabled for the task's run; only the graph radios are re-enabled
            // in this class, by showChart.
            calculateButton.setEnabled(false);
            resetButton.setEnabled(false);

            yearRadio.setEnabled(false);
            monthRadio.setEnabled(false);
            withdrawRadio.setEnabled(false);
            percentageRadio.setEnabled(false);
            growthRadio.setEnabled(false);

            // Packs the inputs into a Group: level holds the age spinner position, secondAmount
            // the deposit, count the frequency position and firstAmount the rate. The frequency
            // stays a position, not the yearly total.
            Group reportInput = new Group();
            reportInput.level = girlAgePos;
            reportInput.secondAmount = deposit;
            reportInput.count = frequencyPos;
            reportInput.firstAmount = interestRate;

            new SsaTableTask2(this).execute(new Group[]{reportInput});
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so the menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings is consumed with no action; other items go to the superclass.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @param view not used
     */
    public void reset(View view) {

        // Clears results first so reset also hides the keyboard and empties the report and chart
        // views.
        clearResults();
        girlAgeSpinner.setSelection(0);

        // Clearing the error before the text removes any message left by an earlier calculate.
        depositInput.setError(null);
        depositInput.setText("");

        depositFrequencySpinner.setSelection(0);

        interestRateInput.setError(null);
        interestRateInput.setText("");

    }

    /**
     * Whenever calculate or reset is clicked, clear out the results
     */
    public final void clearResults() {

        // Hides the soft keyboard using the deposit field's window token, which belongs to the
        // same window as the other inputs.
        InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(depositInput.getWindowToken(), 0);

        resultsTable.removeAllViews();



        // Setting the default radios before the views are emptied means that any listener fired by
        // the change runs while the old content is still attached.
        yearRadio.setChecked(true);
        // Disables email again so a report from an earlier calculation cannot be sent after the
        // inputs change.
        emailButton.setEnabled(false);
        yearTable.removeAllViews();

        monthTable.removeAllViews();

        growthTable.removeAllViews();

        // Empties reportLayout apart from the three tables, because those tables are cleared but
        // not removed from it.
        reportLayout.removeAllViews();

        percentageRadio.setChecked(true);
        growthChartView.removeAllViews();

        percentageChartView.removeAllViews();

        // Emptied last, after its possible child percentageChartView, so the next showChart starts
        // from an empty container.
        chartLayout.removeAllViews();

    }

    /**
     * If Email Report is clicked
     *
     * @param view not used
     */
    public void emailReport(View view) {
        // Runs SsaReportTask on the shared reportData Group, not on a copy.
        new SsaReportTask(this).execute(reportData);
    }

    /**
     * Displays the chart and enables the graph options
     */
    public void showChart() {
        // A view can have only one parent. Removing first keeps re-adding percentageChartView from
        // throwing when showChart runs again.
        chartLayout.removeAllViews();
        chartLayout.addView(percentageChartView);
        // Checks the percentage option to match the chart just attached; the growth chart is not
        // shown by this method.
        percentageRadio.setChecked(true);
        // Re-enables the two graph radios that calculate disabled; the report radios and the
        // buttons are left as they are.
        percentageRadio.setEnabled(true);
        growthRadio.setEnabled(true);
    }

}
