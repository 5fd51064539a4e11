package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

import app.calculator.core.limits.LoanLimits;
import app.calculator.listeners.LoanGraphListener;
import app.calculator.listeners.LoanRadioListener;
import app.bank.model.Projection;
import app.task.LoanReportTask;
import app.task.LoanScheduleTask;
import app.ui.util.UiHelper;

import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.List;

/**
 * Tabbed screen for the bank loan EMI calculator, with Input, Report and Graph tabs. Validation
 * errors are shown on the field that failed.
 */
public class LoanActivity extends AppCompatActivity {

    // Input view elements.
    public EditText amountEdit;
    public EditText rateEdit;
    public EditText termEdit;
    public Spinner termTypeSpinner;
    public Button calculateButton;
    public Button resetButton;

    // Results view elements.
    public TableLayout resultsTable;

    // Report view elements.
    public RadioGroup reportRadioGroup;
    public LinearLayout reportLayout;
    public TableLayout yearlyReportTable;
    public RadioButton yearRadio;
    public RadioButton monthRadio;
    public Button emailButton;

    // Chart view elements.
    public RadioGroup graphRadioGroup;
    public LinearLayout chartLayout;
    public LinearLayout trendChartLayout;
    public LinearLayout paymentsChartLayout;
    public TableLayout monthlyReportTable;
    public RadioButton paymentsRadio;
    public RadioButton trendRadio;

    public TabHost tabHost;

    public Projection reportProjection;
    // Store the default text size.
    public float defaultTextSize;

    /**
     * Creates the Bank EMI Calculator activity and initialises the input,
     * results and report elements.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);

        // Initialise the application tracker.
        GlobalApplication application = (GlobalApplication) getApplication();
        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView adView = findViewById(R.id.adView);
        ReportUtils.setUpAdView(adView);

        tabHost = findViewById(android.R.id.tabhost);

        amountEdit = findViewById(R.id.editBankLoanAmount);
        rateEdit = findViewById(R.id.editBankLoanAnnualInterestRate);
        termEdit = findViewById(R.id.editBankLoanTerm);
        termTypeSpinner = findViewById(R.id.spinnerBankLoanTermType);

        calculateButton = findViewById(R.id.buttonBankLoanCalculate);
        resetButton = findViewById(R.id.buttonBankLoanReset);

        resultsTable = findViewById(R.id.tableBankLoanResults);

        /* Report elements */
        reportRadioGroup = findViewById(R.id.radioGroupBankLoanReport);
        yearRadio = findViewById(R.id.radioButtonBankLoanYear);
        monthRadio = findViewById(R.id.radioButtonBankLoanMonth);

        emailButton = findViewById(R.id.buttonBankLoanEmail);
        // Starts disabled, as after every clearResults, because there is no report to send yet.
        emailButton.setEnabled(false);

        reportLayout = findViewById(R.id.layoutBankLoanReport);
        yearlyReportTable = new TableLayout(this);
        monthlyReportTable = new TableLayout(this);

        /* Layout params to make a the Tablelayout as wide as the screen. */
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        tableParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableParams.height = TableLayout.LayoutParams.MATCH_PARENT;

        // Both tables share one params instance, so changing it later changes both tables.
        yearlyReportTable.setLayoutParams(tableParams);
        yearlyReportTable.setStretchAllColumns(true);

        monthlyReportTable.setLayoutParams(tableParams);
        monthlyReportTable.setStretchAllColumns(true);

        /* Graph elements */
        graphRadioGroup = findViewById(R.id.radioGroupBankLoanGraph);
        paymentsRadio = findViewById(R.id.radioButtonBankLoanPayments);
        trendRadio = findViewById(R.id.radioButtonBankLoanTrend);

        chartLayout = findViewById(R.id.layoutBankLoanChart);
        paymentsChartLayout = new LinearLayout(this);
        trendChartLayout = new LinearLayout(this);

        /* Layout params to make a the charts as wide as the screen. */
        LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paymentsChartLayout.setLayoutParams(chartParams);
        paymentsChartLayout.setOrientation(LinearLayout.VERTICAL);

        trendChartLayout.setLayoutParams(chartParams);
        trendChartLayout.setOrientation(LinearLayout.VERTICAL);

        // Starts as an empty projection so emailReport never passes null, even before any
        // calculation.
        reportProjection = new Projection();

        TextView label = findViewById(R.id.textView10);
        // Captured once from a layout label so code elsewhere can size text to match the XML.
        defaultTextSize = label.getTextSize();

        // A TabHost found by id must be set up before any tab is added.
        tabHost.setup();
        TabHost.TabSpec spec = UiHelper.createTabSpec(tabHost, "tabInput", R.id.tabBankLoanInput, "Input");
        tabHost.addTab(spec);

        spec = UiHelper.createTabSpec(tabHost, "tabReport", R.id.tabBankLoanReport, "Report");
        tabHost.addTab(spec);

        spec = UiHelper.createTabSpec(tabHost, "tabGraph", R.id.tabBankLoanGraph, "Graph");
        tabHost.addTab(spec);

        tabHost.setCurrentTab(0);

        /* Listen for changes in the report type */
        reportRadioGroup.setOnCheckedChangeListener(new LoanRadioListener(this));

        /* Listen for changes in the chart type */
        graphRadioGroup.setOnCheckedChangeListener(new LoanGraphListener(this));
    }

    /**
     * Validates the loan inputs and starts the schedule calculation. Also
     * clears the previous report, if any.
     *
     * @param v the view that triggered this method call
     */
    public void calculate(View v) {
        // Runs before validation, so the old report, graph and results disappear even when this
        // input is rejected.
        clearResults();

        BigDecimal zero = BigDecimal.ZERO;
        BigDecimal amount = zero;
        BigDecimal rate = zero;
        int term = 0;
        // Position 0 means years (see the conversion below). Any other position is taken as
        // months.
        int termType = termTypeSpinner.getSelectedItemPosition();

        // Fields are checked in order and checking stops at the first failure, so only one field
        // shows an error at a time.
        boolean isValid = true;
        String error = "";

        // Retrieve and validate input for the loan amount
        String stringAmount = amountEdit.getText().toString();
        if (stringAmount.isEmpty()) {
            error = "Enter the Loan Amount";
            isValid = false;
        } else {
            // A null result is reported with the same message as an empty field.
            amount = ReportUtils.convertStringToBigDecimal(stringAmount);
            if (amount == null) {
                error = "Enter the Loan Amount";
                isValid = false;
            } else if (amount.compareTo(LoanLimits.zeroAmount) == 0) {
                error = "Loan amount should not be Zero";
                isValid = false;
            } else if (amount.compareTo(LoanLimits.maxAmount) == 1) {
                error = "Loan amount should not exceed Rs.9,99,99,99,999.00";
                isValid = false;
            }
        }

        if (!isValid) {
            amountEdit.setError(error);
        } else {
            // Retrieve and validate input for the Annual Interest Rate
            EditText editText;
            String stringRate = rateEdit.getText().toString();
            // Short-circuit order means ReportUtils.convertStringToBigDecimal is never called on an empty string. The assignment
            // inside the condition keeps the result in rate.
            if (stringRate.isEmpty()
                    || (rate = ReportUtils.convertStringToBigDecimal(stringRate)) == null) {
                error = "Enter the Annual Interest Rate (%)";
                isValid = false;
            } else if (rate.compareTo(LoanLimits.maxRate) == 1) {
                error = "Annual Interest Rate should not exceed 100%";
                isValid = false;
            }

            if (!isValid) {
                rateEdit.setError(error);
            } else {
                /* Retrieve and validate input for the Term. */
                String stringLoanTerm = termEdit.getText().toString();
                if (stringLoanTerm.isEmpty()) {
                    error = "Enter the Loan Term";
                    isValid = false;
                } else {
                    term = ReportUtils.convertStringToInt(stringLoanTerm);
                    // -1 is treated as an unreadable term and reported like an empty field.
                    if (term == -1) {
                        error = "Enter the Loan Term";
                        isValid = false;
                    } else {
                        // convert to months
                        if (termType == 0) {
                            // Years become months before the range check, so both limits are in
                            // months. 30 years gives 360 and passes; 31 gives 372 and fails.
                            term *= 12;
                        }
                        // Checked after conversion, so 0 years and 0 months are both rejected.
                        if (term == 0) {
                            error = "Loan Term should be atleast a month";
                            isValid = false;
                        } else if (term > 360) {
                            error = "Loan Term should not exceed 30 Years";
                            isValid = false;
                        }
                    }
                }

                if (!isValid) {
                    editText = termEdit;
                    editText.setError(error);
                }
            }
        }

        // Buttons and chart and report radios are locked while the task runs, so no second run or
        // view switch can start. Nothing here enables them again.
        if (isValid) {
            Button btn = calculateButton;
            btn.setEnabled(false);

            btn = resetButton;
            btn.setEnabled(false);

            RadioButton radio = yearRadio;
            radio.setEnabled(false);

            radio = monthRadio;
            radio.setEnabled(false);

            radio = paymentsRadio;
            radio.setEnabled(false);

            radio = trendRadio;
            radio.setEnabled(false);

            Projection projection = new Projection();
            // The task reads principal from thirdAmount, annual rate from firstAmount, and the
            // term in months.
            projection.thirdAmount = amount;
            projection.firstAmount = rate;
            projection.term = term;
            new LoanScheduleTask(this).execute(new Projection[]{projection});
        }
    }

    /**
     * Handler for the Reset button. Clears all the fields. Hides the results
     * table also.
     *
     * @param v the View that triggered this call
     */
    public void reset(View v) {
        clearResults();
        // Reset the Amount to nothing
        EditText editText = amountEdit;
        editText.setError(null);
        editText.setText("");
        // Reset the Interest Rate to nothing
        editText = rateEdit;
        editText.setError(null);
        editText.setText("");
        // Reset the Term to nothing
        editText = termEdit;
        editText.setError(null);
        editText.setText("");
        // Reset the spinners to their default values
        Spinner spinner = termTypeSpinner;
        // Position 0 is years, the unit calculate assumes by default.
        spinner.setSelection(0);
    }

    /**
     * No menu is inflated.
     *
     * @param menu the menu
     * @return true
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated shows an empty menu.
        return true;
    }

    /**
     * Handle action bar item clicks here.
     *
     * @param item the item
     * @return the true or false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("WrongConstant")
    public final void clearResults() {
        // Close the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // Any view in this window supplies a valid token for hiding the keyboard.
        imm.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);

        // Hide the results table
        resultsTable.removeAllViews();

        // Clear the report
        reportLayout.removeAllViews();
        // Checking a grouped button notifies the group's listener when the selection changes.
        yearRadio.setChecked(true);
        emailButton.setEnabled(false);
        yearlyReportTable.removeAllViews();
        monthlyReportTable.removeAllViews();

        // Clear the graph
        chartLayout.removeAllViews();
        paymentsRadio.setChecked(true);

        paymentsChartLayout.removeAllViews();

        trendChartLayout.removeAllViews();

    }

    /**
     * Emails the report displayed in the report tab.
     *
     * @param view the view that triggered this method call
     */
    public void emailReport(View view) {
        // Sends whatever reportProjection holds. Before any calculation that is the empty one from
        // onCreate.
        new LoanReportTask(this).execute(new Projection[]{reportProjection});
    }

    @Override
    public void onStart() {
        super.onStart();
        List<Runnable> pendingTasks = c_2.j;
        c_2 config = m.b(this).f();
        // Same flag as in onStop, so c and d are either both called or both skipped.
        if (!config.h) {
            config.c(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        List<Runnable> pendingTasks = c_2.j;
        c_2 config = m.b(this).f();
        if (!config.h) {
            config.d(this);
        }
    }
}
