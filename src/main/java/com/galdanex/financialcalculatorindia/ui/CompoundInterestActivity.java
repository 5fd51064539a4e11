/*
 * Runs a four-tab compound interest screen (Input, Report, Graph, Info) with a basic and an
 * advanced input mode. onCreate finds or builds every view, fills the Info list from string
 * resources and attaches listeners to the mode, report and graph radio groups. calculate checks
 * the fields of whichever mode is checked, copies the checked values into an Agreement (basic) or
 * a Contract (advanced) and starts a background task with it. showTables, showGraphs and
 * shareReports take prepared rows, charts and report text and place or share them. clearResults
 * empties those same containers at the start of every run, and disableResultActions turns the
 * buttons off until showTables and showGraphs turn them back on.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.SignedRangeLimits;
import app.bank.model.Agreement;
import app.bank.model.Contract;
import app.calculator.listeners.CompoundGraphListener;
import app.calculator.listeners.CompoundInputModeListener;
import app.calculator.listeners.CompoundListAdapter;
import app.calculator.listeners.CompoundReportListener;
import app.model.InputValidator;
import app.task.CompoundInterestReportTask;
import app.task.CompoundInterestReportTask2;
import app.task.CompoundInterestTableTask;
import app.task.CompoundInterestTask2;

import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.style.BarChartConfig;
import app.chart.style.ChartRenderer;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompoundInterestActivity extends AppCompatActivity {
    public LinearLayout inputModeLayout;
    public RadioGroup inputModeGroup;
    public RadioButton basicModeButton;
    public RadioButton advancedModeButton;
    public TabHost tabHost;

    public TextView errorMessageView;
    public EditText openingBalanceField;
    public EditText initialDepositField;
    public EditText ongoingDepositField;
    public Spinner depositFrequencySpinner;
    public EditText interestRateField;
    public EditText totalTermField;
    public Spinner termTypeSpinner;
    public Spinner compoundingFrequencySpinner;
    public EditText yearlyIncreaseField;
    public Spinner regularIncreaseTypeSpinner;
    public EditText regularTermField;
    public Spinner regularTermTypeSpinner;
    public Button calculateButton;
    public Button resetButton;

    public TableLayout resultsTable;
    /**
     * The advanced and basic input objects that emailReport hands to its report tasks. onCreate
     * starts both as new, empty objects.
     */
    public Contract advancedInput;
    public Agreement basicInput;

    public RadioGroup reportGroup;
    public RadioButton yearReportButton;
    public RadioButton monthReportButton;
    public Button emailButton;
    public HorizontalScrollView reportScrollView;

    /**
     * Maps each Info group title to a one-element list holding that topic's text with its HTML
     * markup stripped. infoGroups keeps the titles in display order.
     */
    public HashMap<String, List<String>> infoChildren;
    public ArrayList<String> infoGroups;
    public ExpandableListView infoList;

    /**
     * Built in code rather than taken from the layout. At most one of the two tables sits in
     * reportScrollView at a time, and showTables starts with the yearly one.
     */
    public TableLayout yearlyTable;
    public TableLayout monthlyTable;

    public RadioGroup graphGroup;
    public RadioButton percentageGraphButton;
    public RadioButton growthGraphButton;
    public LinearLayout graphLayout;
    /**
     * Built in code as vertical stacks that each hold a title label followed by a chart. Only one
     * of them is placed in graphLayout at a time.
     */
    public LinearLayout percentageLayout;
    public LinearLayout growthLayout;

    /**
     * Pixel size of the textView1 font, read once in onCreate.
     */
    public float textSize;

    /**
     * Called just before a calculation task starts, so the run cannot be started again and the
     * report and graph views cannot be switched while it is in progress. showTables and showGraphs
     * re-enable these controls.
     */
    public final void disableResultActions() {
        calculateButton.setEnabled(false);
        resetButton.setEnabled(false);
        yearReportButton.setEnabled(false);
        monthReportButton.setEnabled(false);
        percentageGraphButton.setEnabled(false);
        growthGraphButton.setEnabled(false);
    }

    /**
     * Hides the soft keyboard, then empties every result container and sets the report and graph
     * selectors back to their first choice, ready for a new run.
     */
    @SuppressLint("WrongConstant")
    public final void clearResults() {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(initialDepositField.getWindowToken(), 0);

        errorMessageView.setText("");
        // The results table is emptied here; calculate itself never adds rows to it.
        resultsTable.removeAllViews();

        // Checking Year here means the yearly table, which showTables places first, agrees with
        // the selected radio button.
        yearReportButton.setChecked(true);
        emailButton.setEnabled(false);
        // A HorizontalScrollView may hold only one direct child, so the previous table must be
        // removed before showTables adds one again; the table rows are then cleared so new rows
        // are not appended after the old ones.
        reportScrollView.removeAllViews();
        yearlyTable.removeAllViews();
        monthlyTable.removeAllViews();

        percentageGraphButton.setChecked(true);
        // A view that already has a parent cannot be added again. percentageLayout is detached
        // from graphLayout here, and the labels and charts are removed from both stacks, so
        // showGraphs can add new ones.
        graphLayout.removeAllViews();
        percentageLayout.removeAllViews();
        growthLayout.removeAllViews();
    }

    /**
     * Blanks the text fields of the checked mode and selects default spinner positions. The
     * advanced branch also clears the opening balance, yearly increase and regular term inputs,
     * which only that mode reads.
     */
    public final void resetInputs() {
        if (basicModeButton.isChecked()) {
            initialDepositField.setText("");
            ongoingDepositField.setText("");
            // Spinner values are item positions, not amounts; position 3 for deposit frequency and
            // 8 for compounding frequency are the defaults that both modes share.
            depositFrequencySpinner.setSelection(3);
            interestRateField.setText("");
            totalTermField.setText("");
            termTypeSpinner.setSelection(0);
            compoundingFrequencySpinner.setSelection(8);
        }

        if (advancedModeButton.isChecked()) {
            openingBalanceField.setText("");
            initialDepositField.setText("");
            ongoingDepositField.setText("");
            depositFrequencySpinner.setSelection(3);
            yearlyIncreaseField.setText("");
            regularIncreaseTypeSpinner.setSelection(0);
            regularTermField.setText("");
            regularTermTypeSpinner.setSelection(0);
            interestRateField.setText("");
            totalTermField.setText("");
            termTypeSpinner.setSelection(0);
            compoundingFrequencySpinner.setSelection(8);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById on the activity below depends on this layout being set first.
        setContentView(R.layout.activity_compound_interest);

        ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView adView = (AdView) findViewById(R.id.adView);
        // The ad view is configured by the shared report utility, not in this class.
        ReportUtils.setUpAdView(adView);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        inputModeGroup = (RadioGroup) findViewById(R.id.radioGroupCompoundInputMode);
        basicModeButton = (RadioButton) findViewById(R.id.radioCompoundInputModeBasic);
        // Basic mode is checked before any listener is attached, so this does not fire the mode
        // listener, and resetInputs at the end of onCreate clears the basic fields.
        basicModeButton.setChecked(true);
        advancedModeButton = (RadioButton) findViewById(R.id.radioCompoundInputModeAdvanced);

        inputModeLayout = (LinearLayout) findViewById(R.id.layoutCompoundInputModeSelector);
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with attachToRoot false and then calling addView gives the view its parent's
        // layout params without attaching it twice.
        View input_basic_mode = inflater.inflate(R.layout.layout_compound_input_basic_mode, inputModeLayout, false);
        inputModeLayout.addView(input_basic_mode);

        // These fields come from the inflated basic-mode view and not from the activity layout.
        initialDepositField = (EditText) input_basic_mode.findViewById(R.id.editCompoundHomeInitialDeposit);
        ongoingDepositField = (EditText) input_basic_mode.findViewById(R.id.editCompoundHomeOngoingDeposit);
        depositFrequencySpinner = (Spinner) input_basic_mode.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
        interestRateField = (EditText) input_basic_mode.findViewById(R.id.editCompoundHomeAnnualInterestRate);
        totalTermField = (EditText) input_basic_mode.findViewById(R.id.editCompoundHomeTerm);
        termTypeSpinner = (Spinner) input_basic_mode.findViewById(R.id.spinnerCompoundHomeTermType);
        compoundingFrequencySpinner = (Spinner) input_basic_mode.findViewById(R.id.spinnerCompoundHomeCompoundingFrequency);
        calculateButton = (Button) input_basic_mode.findViewById(R.id.buttonCompoundCalculate);
        resetButton = (Button) input_basic_mode.findViewById(R.id.buttonCompoundReset);
        errorMessageView = (TextView) input_basic_mode.findViewById(R.id.textCompoundHomeErrorMessage);
        // The results table, unlike the input widgets above, belongs to the activity layout.
        resultsTable = (TableLayout) findViewById(R.id.tableCompoundHomeResults);

        reportGroup = (RadioGroup) findViewById(R.id.radioGroupCompoundReport);
        yearReportButton = (RadioButton) findViewById(R.id.radioCompoundReportYear);
        monthReportButton = (RadioButton) findViewById(R.id.radioCompoundReportMonth);
        emailButton = (Button) findViewById(R.id.buttonCompoundReportEmail);
        // Email stays off until showTables has filled the tables, because shareReports needs
        // report text from a finished run.
        emailButton.setEnabled(false);
        reportScrollView = (HorizontalScrollView) findViewById(R.id.scrollCompoundReport);
        yearlyTable = new TableLayout(this);
        monthlyTable = new TableLayout(this);
        // One LayoutParams object is shared by both tables, so a change to it would affect both of
        // them.
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
        tableLayoutParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableLayoutParams.height = TableLayout.LayoutParams.MATCH_PARENT;
        yearlyTable.setLayoutParams(tableLayoutParams);
        yearlyTable.setStretchAllColumns(true);
        monthlyTable.setLayoutParams(tableLayoutParams);
        monthlyTable.setStretchAllColumns(true);

        graphGroup = (RadioGroup) findViewById(R.id.radioGroupCompoundGraph);
        percentageGraphButton = (RadioButton) findViewById(R.id.radioCompoundGraphPercentage);
        growthGraphButton = (RadioButton) findViewById(R.id.radioCompoundGraphGrowth);
        graphLayout = (LinearLayout) findViewById(R.id.layoutCompoundGraph);
        // Both graph stacks fill the width and wrap their height, and they stack the label above
        // the chart vertically.
        percentageLayout = new LinearLayout(this);
        growthLayout = new LinearLayout(this);
        LinearLayout.LayoutParams graphLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        percentageLayout.setLayoutParams(graphLayoutParams);
        percentageLayout.setOrientation(LinearLayout.VERTICAL);
        growthLayout.setLayoutParams(graphLayoutParams);
        growthLayout.setOrientation(LinearLayout.VERTICAL);

        infoList = (ExpandableListView) findViewById(R.id.listCompoundInfo);
        infoGroups = new ArrayList<>();
        infoChildren = new HashMap<>();
        // Titles and the rid_list resources below are matched by index, so both arrays must keep
        // the same order and length.
        String[] items = new String[] {
                "Albert Einstein on Compound Interest",
                "Account Opening Balance",
                "Lump Sum Deposit",
                "Regular Deposit",
                "Regular Deposit Frequency",
                "Increase Regular Deposit Every Year",
                "Regular Deposit Term",
                "Deposit Flexibility",
                "Annual Interest Rate",
                "Total Term",
                "Years",
                "Months",
                "Compounding",
                "Compounding Frequency",
                "Simple Interest",
                "Inflation"
        };
        int[] rid_list = new int[] {
                R.string.textEinsteinOnCompoundInterest,
                R.string.textCompoundInfoCurrentAccountBalance,
                R.string.textCompoundInfoInitialDeposit,
                R.string.textCompoundInfoOngoingDeposit,
                R.string.textCompoundInfoOngoingDepositFrequency,
                R.string.textCompoundInfoOngoingDepositIncreaseBy,
                R.string.textCompoundInfoOngoingDepositTerm,
                R.string.textCompoundInfoDepositFlexibility,
                R.string.textCompoundInfoAnnualInterestRate,
                R.string.textCompoundInfoTerm,
                R.string.textCompoundInfoYear,
                R.string.textCompoundInfoMonths,
                R.string.textCompoundInfoCompounding,
                R.string.textCompoundInfoCompoundingFrequency,
                R.string.textCompoundInfoSimpleInterest,
                R.string.textCompoundInfoInflation
        };
        List<String> rs_list = new ArrayList<>();
        for (int rid : rid_list) {
            // Html.fromHtml parses the HTML in each resource, and toString keeps only the plain
            // text for the list rows.
            rs_list.add(Html.fromHtml(getString(rid)).toString());
        }
        // The bound 16 is the length of both arrays; adding a topic means updating items, rid_list
        // and this bound together.
        for (int i = 0; i < 16; i++) {
            List<String> c = new ArrayList<>();
            c.add(rs_list.get(i));
            infoGroups.add(items[i]);
            // Titles are the map keys, so two identical titles would make the second overwrite the
            // first's text.
            infoChildren.put(items[i], c);
        }
        CompoundListAdapter adapter = new CompoundListAdapter(this, infoGroups, infoChildren);
        infoList.setAdapter(adapter);

        // These fields are what emailReport sends. The calculation tasks replace them with each
        // run's results when they finish.
        basicInput = new Agreement();
        advancedInput = new Contract();

        TextView mTextView = (TextView) findViewById(R.id.textView1);
        // The font size of this label, in pixels, is kept in textSize.
        textSize = mTextView.getTextSize();

        // A TabHost found by id must have setup called before tabs are added.
        tabHost.setup();

        // Tab order gives indices 0 Input, 1 Report, 2 Graph and 3 Info; setCurrentTab(0) below
        // opens Input.
        TabHost.TabSpec tabHome = tabHost.newTabSpec("tabHome").setContent(R.id.tabCompoundHome).setIndicator("Input");
        tabHost.addTab(tabHome);
        TabHost.TabSpec tabReport = tabHost.newTabSpec("tabReport").setContent(R.id.tabCompoundReport).setIndicator("Report");
        tabHost.addTab(tabReport);
        TabHost.TabSpec tabGraph = tabHost.newTabSpec("tabGraph").setContent(R.id.tabCompoundGraph).setIndicator("Graph");
        tabHost.addTab(tabGraph);
        TabHost.TabSpec tabInfo = tabHost.newTabSpec("tabInfo").setContent(R.id.tabCompoundInfo).setIndicator("Info");
        tabHost.addTab(tabInfo);

        tabHost.setCurrentTab(0);

        // Each listener receives this activity, so it can reach the public fields above.
        inputModeGroup.setOnCheckedChangeListener(new CompoundInputModeListener(this));
        reportGroup.setOnCheckedChangeListener(new CompoundReportListener(this));
        graphGroup.setOnCheckedChangeListener(new CompoundGraphListener(this));

        // Selects the spinner defaults for basic mode, which was checked above.
        resetInputs();
    }

    @Override public void onStart() {
        super.onStart();
        List<Runnable> runnables = c_2.j;
        c_2 instance = m.b(this).f();
        if (!instance.h) {
            instance.c(this);
        }
    }

    @Override public void onStop() {
        super.onStop();
        List<Runnable> runnables = c_2.j;
        c_2 instance = m.b(this).f();
        if (!instance.h) {
            instance.d(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added means the options menu has no entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is read but not compared, so every selection goes to the superclass.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure, whose message goes to
     * errorMessageView. On success it copies the validator's results into a new input object and
     * starts the matching task.
     */
    public void calculate(View view) {
        // Old results are cleared before checking, so a failed check leaves the result tabs empty
        // instead of showing stale output.
        clearResults();

        if (basicModeButton.isChecked()) {
            String initialDeposit = initialDepositField.getText().toString();
            String ongoingDeposit = ongoingDepositField.getText().toString();
            // Spinner choices are passed on as item positions.
            int depositFrequency = depositFrequencySpinner.getSelectedItemPosition();
            String interestRate = interestRateField.getText().toString();
            String term = totalTermField.getText().toString();
            int termUnit = termTypeSpinner.getSelectedItemPosition();
            int compoundingFrequency = compoundingFrequencySpinner.getSelectedItemPosition();

            InputValidator inputValidator = new InputValidator();
            boolean isValid = true;

            // A run needs at least one of the two deposits; a rate and term alone are rejected
            // with this message.
            if (initialDeposit.isEmpty() && ongoingDeposit.isEmpty()) {
                inputValidator.errorMessage = "One of the deposit fields is required";
                isValid = false;
            }

            // The else-if chain stops at the first failing check. Each validate call sets its own
            // errorMessage, which is shown on failure.
            if (isValid) {
                if (!inputValidator.validateLumpSum(initialDeposit)) {
                    isValid = false;
                } else if (!inputValidator.validateMonthlyDeposit(ongoingDeposit)) {
                    isValid = false;
                } else if (!inputValidator.validateRate(interestRate)) {
                    isValid = false;
                } else if (!inputValidator.validateTerm(term, termUnit)) {
                    isValid = false;
                }
            }
            // The validator now holds the parsed lump sum, regular deposit, rate, years and months
            // that are copied below.
            if (isValid){
                disableResultActions();

                // The Agreement slots map as follows: thirdAmount is the lump sum, sixthAmount the
                // regular deposit, firstAmount the rate, cycles and periods the years and months
                // of the term, and roundingMode and precision the deposit and compounding spinner
                // positions.
                Agreement basicInput = new Agreement();
                basicInput.thirdAmount=  inputValidator.lumpSum;
                basicInput.sixthAmount=  inputValidator.monthlyDeposit;
                basicInput.roundingMode = depositFrequency;
                basicInput.firstAmount = inputValidator.rate;
                basicInput.cycles = inputValidator.years;
                basicInput.periods = inputValidator.months;
                basicInput.precision = compoundingFrequency;

                CompoundInterestTableTask task = new CompoundInterestTableTask(this);
                task.execute(new Agreement[]{basicInput});
            }else {
                // The message is the one set by the first check that failed.
                errorMessageView.setText(inputValidator.errorMessage);
            }
        }

        // Advanced mode adds an opening balance, a yearly increase of the regular deposit and a
        // regular deposit term that may end before the total term.
        if (advancedModeButton.isChecked()) {
            String openingBalance = openingBalanceField.getText().toString();
            String initialDeposit = initialDepositField.getText().toString();
            String ongoingDeposit = ongoingDepositField.getText().toString();
            int depositFrequency = depositFrequencySpinner.getSelectedItemPosition();
            String yearlyIncrease = yearlyIncreaseField.getText().toString();
            int yearlyIncreaseType = regularIncreaseTypeSpinner.getSelectedItemPosition();
            String regularTerm = regularTermField.getText().toString();
            int regularTermType = regularTermTypeSpinner.getSelectedItemPosition();
            String interestRate = interestRateField.getText().toString();
            String term = totalTermField.getText().toString();
            int termType = termTypeSpinner.getSelectedItemPosition();
            int compoundingFrequency = compoundingFrequencySpinner.getSelectedItemPosition();


            InputValidator inputValidator = new InputValidator();
            boolean isValidForCalc = true;

            // Any one of opening balance, lump sum or regular deposit is enough to go on.
            if (openingBalance.isEmpty() && initialDeposit.isEmpty() && ongoingDeposit.isEmpty()) {
                inputValidator.errorMessage = "One of the deposit fields is required";
                isValidForCalc = false;
            }

            if (isValidForCalc) {
                // The opening balance may be negative; the range message gives the bounds as
                // -9,999,999,999.00 to 9,999,999,999.00. minValue holds the balance, and
                // BigDecimal.compareTo returns only -1, 0 or 1, so the == 1 and == -1 tests mean
                // above the upper or below the lower limit.
                if (!openingBalance.isEmpty()) {
                    inputValidator.minValue = inputValidator.convertStringToBigDecimal(openingBalance);
                    if (inputValidator.minValue == null) {
                        inputValidator.errorMessage = "Account Opening Balance amount is invalid";
                        isValidForCalc = false;
                    } else if (inputValidator.minValue.compareTo(SignedRangeLimits.upperLimit) == 1 ||
                            inputValidator.minValue.compareTo(SignedRangeLimits.lowerLimit) == -1) {
                        inputValidator.errorMessage = "Account Opening Balance amount range is (-9,999,999,999.00) to 9,999,999,999.00";
                        isValidForCalc = false;
                    }
                } else {
                    // An empty opening balance counts as zero.
                    inputValidator.minValue = BigDecimal.ZERO;
                }
                if (isValidForCalc) {
                    if(!inputValidator.validateLumpSum(initialDeposit))
                        isValidForCalc = false;
                }
                if (isValidForCalc){
                    if (!inputValidator.validateMonthlyDeposit(ongoingDeposit))
                        isValidForCalc = false;
                }
                if (isValidForCalc) {
                    if (!yearlyIncrease.isEmpty()) {
                        // maturityAmount holds the yearly increase. Type 0 checks it against the
                        // amount limits and type 1 against the step limits that the message states
                        // as -1000% to 1000%; any other type position gets no range check.
                        inputValidator.maturityAmount = inputValidator.convertStringToBigDecimal(yearlyIncrease);
                        if (inputValidator.maturityAmount == null) {
                            inputValidator.errorMessage = "Regular Deposit yearly increase amount is invalid";
                            isValidForCalc = false;
                        } else if (yearlyIncreaseType == 0 && (inputValidator.maturityAmount.compareTo(SignedRangeLimits.upperLimit) == 1 || inputValidator.maturityAmount.compareTo(SignedRangeLimits.lowerLimit) == -1)) {
                            inputValidator.errorMessage = "Regular Deposit yearly increase amount range is (-9,999,999,999.00) to 9,999,999,999.00";
                            isValidForCalc = false;
                        } else if (yearlyIncreaseType == 1 && (inputValidator.maturityAmount.compareTo(SignedRangeLimits.upperStep) == 1 || inputValidator.maturityAmount.compareTo(SignedRangeLimits.lowerStep) == -1)) {
                            inputValidator.errorMessage = "Regular Deposit yearly increase percentage range is (-1000)% to 1000%";
                            isValidForCalc = false;
                        }
                    } else {
                        // An empty increase counts as zero, which together with a zero regular
                        // deposit skips the regular term check below.
                        inputValidator.maturityAmount = BigDecimal.ZERO;
                    }
                    if (isValidForCalc) {
                        if(!inputValidator.validateRate(interestRate))
                            isValidForCalc = false;
                    }
                    // The total term is validated before the regular term because the regular term
                    // is compared with the years and months that validateTerm sets.
                    if (isValidForCalc)
                        if(!inputValidator.validateTerm(term, termType))
                            isValidForCalc = false;

                    // The regular deposit term is only checked when a regular deposit or a yearly increase is given
                    if (isValidForCalc && (inputValidator.monthlyDeposit.compareTo(BigDecimal.ZERO) != 0 || inputValidator.maturityAmount.compareTo(BigDecimal.ZERO) != 0)) {
                        // The term is whole units: type 0 is years and type 1 is months. An empty
                        // field means 0 years and 0 months. A parse failure leaves t at -1, and
                        // it and any negative term are reported as invalid.
                        if (!regularTerm.isEmpty()) {
                            // -1 is the failure marker, so the t < 0 test below catches both
                            // unparsable text and a negative number.
                            int t = -1;
                            try {
                                t = Integer.parseInt(regularTerm);
                            } catch (NumberFormatException e) {
                            }
                            if (t < 0) {
                                inputValidator.errorMessage = "Regular Deposit Term is invalid";
                                isValidForCalc = false;
                            } else {
                                int totalRegularTermInMonth = 0;
                                // Example: 2 with type 0 gives 24 months, and 18 with type 1 gives
                                // 18 months.
                                if (regularTermType == 0) {
                                    totalRegularTermInMonth = t * 12;
                                }
                                if (regularTermType == 1) {
                                    totalRegularTermInMonth = t;
                                }
                                // Example: a total term of 3 years and 0 months gives 36, so a
                                // regular term of 24 months passes while 40 months is rejected.
                                int indefiniteTermInMonths = inputValidator.years * 12 + inputValidator.months;
                                if (totalRegularTermInMonth > indefiniteTermInMonths) {
                                    inputValidator.errorMessage = "Regular Deposit Term should not exceed Total Term";
                                    isValidForCalc = false;
                                } else {
                                    // The regular term is split back into whole years and leftover
                                    // months: 18 months gives 1 and 6, and 24 months gives 2 and
                                    // 0.
                                    inputValidator.periodsPerYear = totalRegularTermInMonth / 12;
                                    inputValidator.monthsPerPeriod = totalRegularTermInMonth % 12;
                                }
                            }
                        } else {
                            // When neither a regular deposit nor an increase is given, this whole
                            // block is skipped, and periodsPerYear and monthsPerPeriod are not
                            // assigned here.
                            inputValidator.periodsPerYear = 0;
                            inputValidator.monthsPerPeriod = 0;
                        }
                    }
                }
            }

            // The Contract slots map as follows: firstAmount is the opening balance, fifthAmount
            // the lump sum, seventhAmount the regular deposit, eighthAmount the yearly increase,
            // flagCount its type, cycles and periods the regular term, secondAmount the rate,
            // secondIndex and firstIndex the total term's years and months, and roundingMode and
            // precision the spinner positions.
            if (isValidForCalc) {
                disableResultActions();
                Contract advancedInput = new Contract();
                advancedInput.firstAmount = inputValidator.minValue;
                advancedInput.fifthAmount = inputValidator.lumpSum;
                advancedInput.seventhAmount = inputValidator.monthlyDeposit;
                advancedInput.roundingMode = depositFrequency;
                advancedInput.eighthAmount = inputValidator.maturityAmount;
                advancedInput.flagCount = yearlyIncreaseType;
                advancedInput.cycles = inputValidator.periodsPerYear;
                advancedInput.periods = inputValidator.monthsPerPeriod;
                advancedInput.secondAmount = inputValidator.rate;
                advancedInput.secondIndex = inputValidator.years;
                advancedInput.firstIndex = inputValidator.months;
                advancedInput.precision = compoundingFrequency;

                // The advanced input goes to a different task class from the basic one.
                CompoundInterestTask2 task = new CompoundInterestTask2(this);
                task.execute(new Contract[]{advancedInput});

            } else {
                // The message is the one set by the first check that failed.
                errorMessageView.setText(inputValidator.errorMessage);
            }
        }
    }

    /**
     * Clears the outputs first and then the inputs of the mode currently checked.
     */
    public void reset(View view) {
        clearResults();
        resetInputs();
    }

    /**
     * Index 0 holds the yearly rows and index 1 the monthly rows. Only the yearly table is shown
     * at first, which matches the Year button that clearResults checked.
     */
    public void showTables(ArrayList<ArrayList<TableRow>> tableRows) {
        for (TableRow row : tableRows.get(0))
            yearlyTable.addView(row);
        for (TableRow row : tableRows.get(1))
            monthlyTable.addView(row);

        // Must follow the removeAllViews in clearResults, because the scroll view allows only one
        // child and the table must have no other parent.
        reportScrollView.addView(yearlyTable);

        // Turns back on everything disableResultActions turned off, apart from the two graph
        // buttons that showGraphs handles.
        emailButton.setEnabled(true);
        calculateButton.setEnabled(true);
        resetButton.setEnabled(true);
        yearReportButton.setEnabled(true);
        monthReportButton.setEnabled(true);
    }

    /**
     * Each entry of graphData is a triple of label, chart data and chart style. Index 0 is the
     * percentage chart, built from BarChartData but drawn with createPieChartView, and index 1 is
     * the growth line chart.
     */
    public void showGraphs(ArrayList<ArrayList<Object>> graphData) {
        TextView percentageGraphLabel;
        TextView growthGraphLabel;
        ArrayList<Object> item = graphData.get(0);
        percentageGraphLabel = (TextView) item.get(0);
        BarChartData percentageGraphData = (BarChartData) item.get(1);
        BarChartConfig percentageGraphConfig = (BarChartConfig) item.get(2);
        // The label views arrive ready-made and are added directly, so they must have no parent
        // yet.
        ChartView percentageGraphView = ReportUtils.createPieChartView(this, percentageGraphData, percentageGraphConfig);

        item = graphData.get(1);
        growthGraphLabel = (TextView) item.get(0);
        LineChartData growthGraphData = (LineChartData) item.get(1);
        ChartRenderer growthGraphRenderer = (ChartRenderer) item.get(2);
        ChartView growthGraphView = ReportUtils.createLineChartView(this, growthGraphData, growthGraphRenderer);

        percentageLayout.addView(percentageGraphLabel);
        percentageLayout.addView(percentageGraphView);

        growthLayout.addView(growthGraphLabel);
        growthLayout.addView(growthGraphView);

        // Only the percentage stack is attached, matching the Percentage button that clearResults
        // checked; growthLayout is built but not attached here.
        graphLayout.addView(percentageLayout);

        percentageGraphButton.setEnabled(true);
        growthGraphButton.setEnabled(true);
    }

    /**
     * Index 0 of reports is the yearly HTML and index 1 the monthly HTML, each saved under a fixed
     * file name.
     */
    public void shareReports(ArrayList<StringBuilder> reports) {
        ArrayList<Uri> uris = new ArrayList<>();

        Uri uri = ReportUtils.saveHtmlReport(this, "compound_yearly_report.html", reports.get(0));
        // A save that returns null is left out, so the share list can hold two, one or no files.
        if (uri != null)
            uris.add(uri);

        Uri eduri = ReportUtils.saveHtmlReport(this, "compound_monthly_report.html", reports.get(1));
        if (eduri != null)
            uris.add(eduri);

        // The list of files, even if empty, is handed to the share helper with this subject.
        ReportUtils.shareReports(this, "Compound Interest Calculator Reports", uris);
    }

    /**
     * Mode decides which task runs. Both tasks are given the field objects that the last
     * calculation's tasks stored.
     */
    public void emailReport(View view) {
        // Basic mode pairs CompoundInterestReportTask2 with the Agreement field.
        if (basicModeButton.isChecked()) {
            CompoundInterestReportTask2 task = new CompoundInterestReportTask2(this);
            task.execute(new Agreement[]{basicInput});
        }

        // Advanced mode pairs CompoundInterestReportTask with the Contract field.
        if (advancedModeButton.isChecked()) {
            CompoundInterestReportTask task = new CompoundInterestReportTask(this);
            task.execute(new Contract[]{advancedInput});
        }
    }
}
