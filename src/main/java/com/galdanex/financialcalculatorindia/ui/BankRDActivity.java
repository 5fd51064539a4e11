/*
 * Runs a recurring-deposit calculator screen: a four-tab layout collects a monthly deposit, an
 * annual rate and a term, checks them, and hands them to BankRdTableTask in an Invoice.
 * clearOutputs is the shared reset step: both calculate and reset call it first, so every run
 * starts with empty result tables, graph layouts and error text. The public view fields and
 * reportData are the state that BankRdTableTask, BankRDReportTask and the two radio-group
 * listeners receive through this activity. emailReport sends whatever reportData holds at that
 * moment.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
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

import app.calc.AmountLimits;
import app.calculator.listeners.BankRDPeriodListener;
import app.calculator.listeners.BankRDTypeListener;
import app.bank.model.Invoice;
import app.task.BankRDReportTask;
import app.task.BankRdTableTask;
import app.ui.util.UiHelper;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.List;

/**
 * Bank recurring deposit calculator screen with input, report, graph and info tabs.
 */
public class BankRDActivity extends AppCompatActivity {
    public TabHost tabHost;
    public EditText depositField, annualRateField;
    public Spinner termYearsSpinner, termMonthsSpinner;
    public Button calculateButton, resetButton, emailButton;
    /**
     * percentageTable and growthTable are built in code rather than found in the layout, so they
     * exist only in memory until other code attaches them to a visible parent.
     */
    public TableLayout resultsTable, percentageTable, growthTable;
    public TextView errorMessageView;
    public RadioGroup reportRadioGroup, graphRadioGroup;
    public RadioButton yearRadioButton, monthRadioButton, percentageRadioButton, growthRadioButton;
    /**
     * percentageGraphLayout and growthGraphLayout are also created in code, as vertical containers
     * that fill the width and wrap their height.
     */
    public LinearLayout reportLayout, graphLayout, percentageGraphLayout, growthGraphLayout;
    /**
     * Created empty in onCreate and never replaced here; emailReport passes this same instance to
     * BankRDReportTask.
     */
    public Invoice reportData;
    /**
     * Pixel size read from an existing label, so code that builds rows or text at runtime can
     * match the layout's text size.
     */
    public float textSize;

    //onCreate method which sets up the ad view, analytics tracking, the tab host and the input fields.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_rd);

        ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        ReportUtils.setUpAdView((AdView) findViewById(R.id.adView));
        tabHost = findViewById(android.R.id.tabhost);
        depositField = findViewById(R.id.editBankRDMonthlyDeposit);
        annualRateField = findViewById(R.id.editBankRDAnnualInterestRate);
        termYearsSpinner = findViewById(R.id.spinnerBankRDTermYears);
        termMonthsSpinner = findViewById(R.id.spinnerBankRDTermMonths);
        calculateButton = findViewById(R.id.buttonBankRDCalculate);
        resetButton = findViewById(R.id.buttonBankRDReset);
        resultsTable = findViewById(R.id.tableBankRDResults);
        errorMessageView = findViewById(R.id.textBankRDInputErrorMessage);
        reportRadioGroup = findViewById(R.id.radioGroupBankRDReport);
        yearRadioButton = findViewById(R.id.radioButtonBankRDYear);
        monthRadioButton = findViewById(R.id.radioButtonBankRDMonth);
        emailButton = findViewById(R.id.buttonBankRDEmail);
        // The email button starts disabled, so emailReport can only run after something else
        // enables it; clearOutputs disables it again before each new run.
        emailButton.setEnabled(false);
        reportLayout = findViewById(R.id.layoutBankRDReport);
        percentageTable = new TableLayout(this);
        growthTable = new TableLayout(this);
        // One params object is shared by both tables, and each is set to fill its parent in both
        // directions.
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
        tableLayoutParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableLayoutParams.height = TableLayout.LayoutParams.MATCH_PARENT;
        percentageTable.setLayoutParams(tableLayoutParams);
        percentageTable.setStretchAllColumns(true);
        growthTable.setLayoutParams(tableLayoutParams);
        growthTable.setStretchAllColumns(true);

        graphRadioGroup = findViewById(R.id.radioGroupBankRDGraph);
        percentageRadioButton = findViewById(R.id.radioButtonBankRDPercentage);
        growthRadioButton = findViewById(R.id.radioButtonBankRDGrowth);
        graphLayout = findViewById(R.id.layoutBankRDGraph);
        growthGraphLayout = new LinearLayout(this);
        percentageGraphLayout = new LinearLayout(this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        growthGraphLayout.setLayoutParams(linearLayoutParams);
        growthGraphLayout.setOrientation(LinearLayout.VERTICAL);
        percentageGraphLayout.setLayoutParams(linearLayoutParams);
        percentageGraphLayout.setOrientation(LinearLayout.VERTICAL);

        reportData = new Invoice();

        TextView tmpView = findViewById(R.id.textView10);
        textSize = tmpView.getTextSize();

        // setup() has to run before any addTab call because the TabHost is found by id rather than
        // hosted by a TabActivity.
        tabHost.setup();
        TabHost.TabSpec tabSpec = UiHelper.createTabSpec(tabHost, "tabInput", R.id.tabBankRDInput, "Input");
        tabHost.addTab(tabSpec);
        tabSpec = UiHelper.createTabSpec(tabHost, "tabReport", R.id.tabBankRDReport, "Report");
        tabHost.addTab(tabSpec);
        tabSpec = UiHelper.createTabSpec(tabHost, "tabGraph", R.id.tabBankRDGraph, "Graph");
        tabHost.addTab(tabSpec);
        tabSpec = UiHelper.createTabSpec(tabHost, "tabInfo", R.id.tabBankRDInfo, "Info");
        tabHost.addTab(tabSpec);
        // Opens on the Input tab, index 0, the first tab added.
        tabHost.setCurrentTab(0);

        // The listeners are attached last, after every radio button field is assigned, so a
        // callback never sees an unset field.
        reportRadioGroup.setOnCheckedChangeListener(new BankRDPeriodListener(this));
        graphRadioGroup.setOnCheckedChangeListener(new BankRDTypeListener(this));
    }

    //Reports the activity start to analytics.
    @Override
    public void onStart() {
        super.onStart();
        List<Runnable> pendingTasks = c_2.j;
        c_2 analytics = m.b(this).f();
        if (!analytics.h) {
            analytics.c(this);
        }
    }
    //Reports the activity stop to analytics.
    @Override
    public void onStop() {
        super.onStop();
        List<Runnable> pendingTasks = c_2.j;
        c_2 analytics = m.b(this).f();
        if (!analytics.h) {
            analytics.d(this);
        }
    }
    //method for clear out the data.
    @SuppressLint("WrongConstant")
    public final void clearOutputs() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(depositField.getWindowToken(), 0);
        errorMessageView.setText("");
        resultsTable.removeAllViews();
        reportLayout.removeAllViews();
        // Re-checking the default buttons fires the group listeners if the selection actually
        // changes, so those listeners run during a reset too.
        yearRadioButton.setChecked(true);
        emailButton.setEnabled(false);
        percentageTable.removeAllViews();
        growthTable.removeAllViews();
        percentageRadioButton.setChecked(true);
        graphLayout.removeAllViews();
        growthGraphLayout.removeAllViews();
        percentageGraphLayout.removeAllViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu has no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //this method will be called when user clicks on the button resetButton
    public void reset(View v) {
        clearOutputs();

        depositField.setError(null);
        // Clearing the error first removes a stale error icon left over from an earlier check.
        depositField.setText("");

        annualRateField.setError(null);
        annualRateField.setText("");

        // Position 0 in both spinners gives a total term of 0 months, so calculate rejects it
        // until the user picks a term.
        termYearsSpinner.setSelection(0);
        termMonthsSpinner.setSelection(0);
    }
    //this method will be called when user clicks on the button to check the entered value of monthly deposit,
    //rate, month and year are correct or not, and then starts the calculation.
    public void calculate(View v) {
        clearOutputs();

        boolean isValid = true;
        String message = "";
        String depositStr = depositField.getText().toString();
        BigDecimal depositAmt = BigDecimal.ZERO;
        String annualRateStr = annualRateField.getText().toString();
        BigDecimal annualRate = BigDecimal.ZERO;
        int termYears = termYearsSpinner.getSelectedItemPosition();
        // Each month-spinner position stands for three months, for example position 2 gives 6
        // months; termMonths holds a month count, not a position.
        int termMonths = 3 * termMonthsSpinner.getSelectedItemPosition();
        int totalMonths;

        if (depositStr.isEmpty()) {
            isValid = false;
            message = "Enter the Monthly Deposit Amount";
        } else {
            depositAmt = ReportUtils.convertStringToBigDecimal(depositStr);
            // A null result means the text could not be parsed, and it gets the same message as an
            // empty field.
            if (depositAmt != null) {
                if (depositAmt.compareTo(AmountLimits.zeroValue) == 0) {
                    isValid = false;
                    message = "Monthly Deposit should not be Zero";
                } else if (depositAmt.compareTo(AmountLimits.maximumAmount) == 1) {
                    isValid = false;
                    message = "Monthly Deposit amount should not exceed Rs.9,99,99,99,999.00";
                }
            } else {
                isValid = false;
                message = "Enter the Monthly Deposit Amount";
            }
        }

        // Each check runs only while isValid is still true, so message always holds the first
        // failure found.
        if (isValid) {
            if (annualRateStr.isEmpty()) {
                isValid = false;
                message = "Enter the Annual Interest Rate (%)";
            } else {
                annualRate = ReportUtils.convertStringToBigDecimal(annualRateStr);
                if (annualRate != null) {
                    if (annualRate.compareTo(AmountLimits.minimumAmount) == 0) {
                        isValid = false;
                        message = "Annual Interest Rate should not be Zero %";
                    } else if (annualRate.compareTo(AmountLimits.maxTermTwenty) == 1) {
                        isValid = false;
                        message = "Annual Interest Rate should not exceed 20%";
                    }
                } else {
                    isValid = false;
                    message = "Enter the Annual Interest Rate (%)";
                }
            }
        }

        if (isValid) {
            // Example: 0 years and month position 2 give 0*12 + 6 = 6 months, which is accepted;
            // 10 years and position 1 give 123 months, which is rejected.
            totalMonths = termYears * 12 + termMonths;
            if (totalMonths < 6) {
                isValid = false;
                message = "Term should be at least 6 Months";
            } else if (totalMonths > 120) {
                isValid = false;
                message = "Term should not exceed 10 Years";
            }
        }

        if (isValid) {
            // The inputs and radio buttons are disabled before the task starts so a second
            // calculation, a reset or a view switch cannot run during it; nothing in this class
            // enables them again.
            calculateButton.setEnabled(false);
            resetButton.setEnabled(false);
            yearRadioButton.setEnabled(false);
            monthRadioButton.setEnabled(false);
            percentageRadioButton.setEnabled(false);
            growthRadioButton.setEnabled(false);
            Invoice reportInput = new Invoice();
            // The task reads its inputs from these fields: fifthAmount holds the deposit,
            // firstAmount the rate, flags the years and partCount the month count, not the spinner
            // position.
            reportInput.fifthAmount = depositAmt;
            reportInput.firstAmount = annualRate;
            reportInput.flags = termYears;
            reportInput.partCount = termMonths;
            new BankRdTableTask(this).execute(reportInput);
        } else {
            errorMessageView.setText(message);
        }
    }
    //method to send email uses report data
    public void emailReport(View v) {
        // Sends the shared reportData instance as the task's only argument, with no check that a
        // calculation has filled it.
        new BankRDReportTask(this).execute(new Invoice[]{this.reportData});
    }

}
