/*
 * Collects an SIP mutual fund plan from the input tab, checks it field by field and hands the
 * values to MfSipTableTask inside a Budget. calculate first calls clearResults, which empties the
 * results table, the report tables and the chart layouts and resets the radio choices. It then
 * runs a nested chain of checks that stops at the first failure and shows that single message in
 * errorText. On success it disables calculate, reset and the four radio buttons before starting
 * the task. The listeners and tasks receive the activity itself, and emailReport sends
 * reportBudget to MfSipReportTask.
 */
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

import app.calc.ThresholdLimits;
import app.calculator.listeners.MFSIPGrowthRadioListener;
import app.calculator.listeners.MFSIPPeriodRadioListener;
import app.bank.model.Budget;
import app.task.MfSipReportTask;
import app.task.MfSipTableTask;
import app.ui.util.UiHelper;

import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.List;

/**
 * Activity for the {@link R.layout#activity_mf_sip} layout. Validates the SIP
 * inputs and starts the schedule calculation, whose results are shown in the
 * report and graph tabs.
 */
public class MFSIPActivity extends AppCompatActivity {

	/**
	 * This class only creates this Budget empty in onCreate and reads it in emailReport; it never
	 * assigns it again.
	 */
	public Budget reportBudget;
	
    public Button calculateButton;
    public Button emailButton;
    public Button resetButton;
	public EditText rateEdit;
	public EditText initialDepositEdit;
    public EditText ongoingDepositEdit;
    public EditText termEdit;
    /**
     * Text size of the textView11 label, read in onCreate after the layout is inflated; this class
     * only stores it.
     */
    public float defaultTextSize;
    public LinearLayout graphLayout;
    public LinearLayout growthChartLayout;
    public LinearLayout percentageChartLayout;
    public LinearLayout reportLayout;

	public RadioButton monthRadio;
	public RadioButton yearRadio;
    public RadioButton growthRadio;
    public RadioButton percentageRadio;

	public RadioGroup graphRadioGroup;
    public RadioGroup reportRadioGroup;

    public Spinner depositFrequencySpinner;
    public Spinner termTypeSpinner;
    public TabHost tabHost;

    public TableLayout monthlyReportTable;
    public TableLayout resultsTable;
    public TableLayout yearlyReportTable;
    public TextView errorText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mf_sip);
		
		// Initialise the application tracker.
		GlobalApplication application = (GlobalApplication) getApplication();
		application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

		AdView adView = findViewById(R.id.adView);
		ReportUtils.setUpAdView(adView);

		tabHost = findViewById(android.R.id.tabhost);

		/* Input elements section. */
		initialDepositEdit = findViewById(R.id.editMFSIPInitialDeposit);
        ongoingDepositEdit = findViewById(R.id.editMFSIPOngoingDeposit);
        depositFrequencySpinner = findViewById(R.id.spinnerMFSIPDepositFrequency);
        rateEdit = findViewById(R.id.editMFSIPAnnualInterestRate);
        termEdit = findViewById(R.id.editMFSIPTerm);
        termTypeSpinner = findViewById(R.id.spinnerMFSIPTermType);

        calculateButton = findViewById(R.id.buttonMFSIPCalculate);
        resetButton = findViewById(R.id.buttonMFSIPReset);
		errorText = findViewById(R.id.textMFSIPErrorMessage);

		/* Report views section */
        resultsTable = findViewById(R.id.tableMFSIPResults);
        reportRadioGroup = findViewById(R.id.radioGroupMFSIPReport);
        yearRadio = findViewById(R.id.radioButtonMFSIPYear);
        monthRadio = findViewById(R.id.radioButtonMFSIPMonth);

        emailButton = findViewById(R.id.buttonMFSIPEmail);
        emailButton.setEnabled(false);

		reportLayout = findViewById(R.id.layoutMFSIPReport);
		// The report tables are built in code rather than found in the layout, so they stay
		// off-screen until something adds them to reportLayout; clearResults empties both before
		// each run.
		yearlyReportTable = new TableLayout(this);
		monthlyReportTable = new TableLayout(this);

		/* Layout params to make a the Tablelayout as wide as the screen. */
		TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams();
		layoutParams.width = TableLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = TableLayout.LayoutParams.MATCH_PARENT;

		yearlyReportTable.setLayoutParams(layoutParams);
		yearlyReportTable.setStretchAllColumns(true);

		monthlyReportTable.setLayoutParams(layoutParams);
		monthlyReportTable.setStretchAllColumns(true);

		/* Chart views section */
        graphRadioGroup = findViewById(R.id.radioGroupMFSIPGraph);
        percentageRadio = findViewById(R.id.radioButtonMFSIPPercentage);
        growthRadio = findViewById(R.id.radioButtonMFSIPGrowth);

		graphLayout = findViewById(R.id.layoutMFSIPGraph);

		// Like the report tables, these chart containers exist outside the layout until they are
		// added to graphLayout.
		percentageChartLayout = new LinearLayout(this);
		growthChartLayout = new LinearLayout(this);

		/* Layout params to make a the charts as wide as the screen. */
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		percentageChartLayout.setLayoutParams(params);
		percentageChartLayout.setOrientation(LinearLayout.VERTICAL);

		growthChartLayout.setLayoutParams(params);
		growthChartLayout.setOrientation(LinearLayout.VERTICAL);

		reportBudget = new Budget();
		TextView label = findViewById(R.id.textView11);
		defaultTextSize = label.getTextSize();

		// setup must run before addTab because this TabHost is found by id rather than hosted by a
		// TabActivity.
		tabHost.setup();
		TabHost.TabSpec spec = UiHelper.createTabSpec(tabHost, "tabInput", R.id.tabMFSIPInput, "Input");
		tabHost.addTab(spec);

		spec = UiHelper.createTabSpec(tabHost, "tabReport", R.id.tabMFSIPReport, "Report");
		tabHost.addTab(spec);

		spec = UiHelper.createTabSpec(tabHost, "tabGraph", R.id.tabMFSIPGraph, "Graph");
		tabHost.addTab(spec);

		spec = UiHelper.createTabSpec(tabHost, "tabInfo", R.id.tabMFSIPInfo, "Info");
		tabHost.addTab(spec);

		// Tab 0 is the Input tab, the first one added above.
		tabHost.setCurrentTab(0);

		/* Listen for display type changes */
		reportRadioGroup.setOnCheckedChangeListener(new MFSIPPeriodRadioListener(this));

		/* Listen to chart type changes */
		graphRadioGroup.setOnCheckedChangeListener(new MFSIPGrowthRadioListener(this));
	}

	/**
	 * Fetches all the input values, validates them and starts the schedule
	 * calculation.
	 *
	 */
	public void calculate(View v) {
		// Clearing first means a failed validation leaves no stale report, chart or error message
		// from an earlier run on screen.
		clearResults();

		BigDecimal initialDeposit = BigDecimal.ZERO;
		BigDecimal ongoingDeposit = BigDecimal.ZERO;
		// Spinner positions are kept raw; for termYearsType, position 0 means years and 1 means
		// months in the checks below.
		int depositFrequency = depositFrequencySpinner.getSelectedItemPosition();
		BigDecimal annualInterestRate = BigDecimal.ZERO;
		int termYears = 0;
		int termYearsType = termTypeSpinner.getSelectedItemPosition();

		boolean isValid = true;
        String error = "";

		// Retrieve and validate input for the initial deposit if it is
		// required.
		String initialDepositString = initialDepositEdit.getText().toString();
		String ongoingDepositString = ongoingDepositEdit.getText().toString();
		// Validate that at least one value is present.
		if (initialDepositString.isEmpty()
				&& ongoingDepositString.isEmpty()) {
			isValid = false;
			error = "One of the deposit fields is required";
		} else {
			// Validate that the value is not absurd.
			if (!initialDepositString.isEmpty()) {
				initialDeposit = ReportUtils.convertStringToBigDecimal(initialDepositString);
				if (initialDeposit == null) {
					isValid = false;
					error = "Initial Deposit Amount is invalid";
				} else if (initialDeposit.compareTo(ThresholdLimits.maxAmount) == 1) {
					isValid = false;
					error = "Initial Deposit amount should not exceed Rs.9,99,99,99,999.00";
				} else if (initialDeposit.compareTo(ThresholdLimits.zeroValue) == 0) {
					isValid = false;
					error = "Initial Deposit should not be Zero";
				}
			}
			// Each later field is read only if every earlier one passed, so error always holds the
			// message of the first failure.
			if (isValid) {
				// Validate that the value is not absurd.
				if (!ongoingDepositString.isEmpty()) {
					ongoingDeposit = ReportUtils
							.convertStringToBigDecimal(ongoingDepositString);
					if (ongoingDeposit == null) {
						isValid = false;
						error = "Regular Deposit Amount is invalid";
					} else if (ongoingDeposit
							.compareTo(ThresholdLimits.maxAmountCopy) == 1) {
						isValid = false;
						error = "Regular Deposit amount should not exceed Rs.9,99,99,99,999.00";
					} else if (ongoingDeposit
							.compareTo(ThresholdLimits.zeroCopy) == 0) {
						isValid = false;
						error = "Regular Deposit should not be Zero";
					}
				}

				if (isValid) {
					String stringAnnualInterestRate = rateEdit.getText().toString();
					// Annual Interest Rate
					if (stringAnnualInterestRate.isEmpty()
							|| (annualInterestRate = ReportUtils
									.convertStringToBigDecimal(stringAnnualInterestRate)) == null) {
						isValid = false;
						error = "Enter the Annual Interest Rate (%)";
					} else if (annualInterestRate
							.compareTo(ThresholdLimits.maxThousand) == 1) {
						isValid = false;
						error = "Annual Interest Rate should not exceed 1000%";
					} else if (annualInterestRate
							.compareTo(ThresholdLimits.minAmount) == 0) {
						isValid = false;
						error = "Annual Interest Rate should not be Zero %";
					}

					if (isValid) {
						// Validate that the value is not absurd.
						String stringTerm = termEdit
								.getText().toString();
						if (stringTerm.isEmpty()) {
							isValid = false;
							error = "Enter the Term";
						} else {
							termYears = ReportUtils
									.convertStringToInt(stringTerm);
							// A result of -1 from convertStringToInt gets the same message as an
							// empty field.
							if (termYears == -1) {
								isValid = false;
								error = "Enter the Term";
							} else if (termYearsType == 0) { // Years
								if (termYears == 0) {
									isValid = false;
									error = "Term should be at least a Month";
								} else if (termYears > 100) {
									isValid = false;
									error = "Term should not exceed 100 Years";
								}
							} else if (termYearsType == 1) { // Months
								if (termYears == 0) {
									isValid = false;
									error = "Term should be at least a Month";
								} else if (termYears > 1200) {
									isValid = false;
									error = "Term should not exceed 100 Years";
								}
							}
						}
					}
				}
			}
		}

		// Disables calculate, reset and every report and graph radio button before the task
		// starts; this class never calls setEnabled(true) on any of them.
		if (isValid) {
			Button btn = calculateButton;
			btn.setEnabled(false);

			btn = resetButton;
			btn.setEnabled(false);

			RadioButton radio = yearRadio;
			radio.setEnabled(false);

			radio = monthRadio;
			radio.setEnabled(false);

			radio = percentageRadio;
			radio.setEnabled(false);

			radio = growthRadio;
			radio.setEnabled(false);

			// The task reads Budget's generic slots: thirdAmount holds the initial deposit,
			// sixthAmount the regular deposit, firstCount the frequency position, firstAmount the
			// rate, secondCount the raw term and thirdCount the term unit. Changing a slot here
			// also means changing what the task reads.
			Budget budget = new Budget();
			budget.thirdAmount = initialDeposit;
			budget.sixthAmount = ongoingDeposit;
			budget.firstCount = depositFrequency;
			budget.firstAmount = annualInterestRate;
			budget.secondCount = termYears;
			budget.thirdCount = termYearsType;
			new MfSipTableTask(this).execute(budget);
		} else {
			// Failures appear only in errorText; this method never sets errors on individual
			// fields, although reset clears them.
			errorText.setText(error);
		}
	}

	/**
	 * Handler for the Reset button. Clears all the fields. Hides the results
	 * table also.
	 *
	 */
	public void reset(View v) {
		// Clears the results first, then blanks every input and returns both spinners to position
		// 0; setError(null) also removes any error mark left on a field.
		clearResults();
		// Reset the Initial Deposit to nothing
		EditText editText = initialDepositEdit;
		editText.setText("");
		editText.setError(null);
		// Reset the ongoing Deposit to nothing
		editText = ongoingDepositEdit;
		editText.setText("");
		editText.setError(null);
		// Reset the Deposit Frequency to default
		Spinner spinner = depositFrequencySpinner;
		spinner.setSelection(0);
		// Reset the Annual Interest Rate to nothing
		editText = rateEdit;
		editText.setText("");
		editText.setError(null);
		// Reset the Term to nothing
		editText = termEdit;
		editText.setText("");
		editText.setError(null);
		// Reset the Term Type to default
		spinner = termTypeSpinner;
		spinner.setSelection(0);
	}

	/**
	 * No menu is inflated.
	 *
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything leaves the options menu empty.
		return true;
	}

	/**
	 * Handle action bar item clicks here.
	 *
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// action_settings is consumed without any action, and other items go to the
			// superclass.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("WrongConstant")
	public final void clearResults() {
		// Hides the soft keyboard using the window token of initialDepositEdit, which is shared by
		// the whole window.
		InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(initialDepositEdit.getWindowToken(), 0);

		// Hide the error message
		errorText.setText("");

		// Hide the results grid
		resultsTable.removeAllViews();

		// Clear the report
		reportLayout.removeAllViews();
		// Checking the Year and Percentage radios in code fires the group listeners set in
		// onCreate whenever the checked button actually changes.
		yearRadio.setChecked(true);
		emailButton.setEnabled(false);
		yearlyReportTable.removeAllViews();
		monthlyReportTable.removeAllViews();

		// Clear the graph
        percentageRadio.setChecked(true);
		graphLayout.removeAllViews();

		percentageChartLayout.removeAllViews();
		growthChartLayout.removeAllViews();
	}

	/**
	 * Handle click on Email button. Emails the report.
	 *
	 * @param view the view that triggered this method call
	 */
	public void emailReport(View view) {

		// Sends reportBudget, not the Budget built in calculate.
		new MfSipReportTask(this).execute(reportBudget);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Mirrors onStop with the same lookup through m.b(this).f(); c runs here and d runs there,
		// and both are skipped while h is true.
		List<Runnable> pendingTasks = c_2.j;
		c_2 config = m.b(this).f();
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
