/*
 * Runs a fixed-deposit calculator screen with Input, Report, Graph and Info tabs that takes a
 * deposit, an annual rate, a term with its unit, and a compounding choice. onCreate binds these
 * inputs, the buttons and the radio groups, and builds the report and graph containers in code.
 * calculate checks deposit, rate and term in turn and stops at the first failure. If all pass, it
 * packs the inputs and the compounding index into a Schedule and runs BankFdTdrTask with this
 * activity. The activity is also passed to its radio-group listeners, and its public fields,
 * including reportData, are the state they share.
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

import app.calc.FrequencyLimits;
import app.calculator.listeners.BankFDTDRPeriodListener;
import app.calculator.listeners.BankFDTDRTypeListener;
import app.bank.model.Schedule;
import app.task.BankFdReportTask3;
import app.task.BankFdTdrTask;
import app.ui.util.UiHelper;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.List;

public class BankFDTDRActivity extends AppCompatActivity {
    public TableLayout resultsTable, reportTable, graphTable;
    public TabHost tabHost;
    public EditText depositField, interestRateField, termField;
    /**
     * compoundingSpinner's selected position goes to the task unchecked in Schedule.period, and
     * reset returns it to position 0.
     */
    public Spinner termTypeSpinner, compoundingSpinner;
    public Button resetButton , calculateButton, emailButton;
    /**
     * Starts as an empty Schedule and is passed as-is by emailReport to BankFdReportTask3; this
     * class never fills it.
     */
    public Schedule reportData;
    public RadioGroup reportRadioGroup, graphRadioGroup;
    public RadioButton radioButtonYear, radioButtonMonth, radioButtonGrowth, radioButtonPercentage;
    public LinearLayout reportLayout, graphLayout, percentageGraph, growthGraph;
    public float textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_fd_tdr);

        // Obtain the shared Tracker instance.
        GlobalApplication application = (GlobalApplication) getApplication();
        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView adView = (AdView)this.findViewById(R.id.adView);
        ReportUtils.setUpAdView(adView);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        depositField = (EditText) findViewById(R.id.editFDTDRDepositAmount);
        interestRateField = (EditText) findViewById(R.id.editFDTDRAnnualInterestRate);
        termField = (EditText) findViewById(R.id.editFDTDRTerm);

        termTypeSpinner = (Spinner) findViewById(R.id.spinnerFDTDRTermType);
        compoundingSpinner = (Spinner) findViewById(R.id.spinnerFDTDRInterestFrequency);

        resetButton = (Button) findViewById(R.id.buttonFDTDRReset);
        calculateButton = (Button) findViewById(R.id.buttonFDTDRCalculate);
        resultsTable = (TableLayout) findViewById(R.id.tableFDTDRResults);

        reportRadioGroup = (RadioGroup) findViewById(R.id.radioGroupBankFDTDRReport);
        radioButtonYear = (RadioButton) findViewById(R.id.radioButtonBankFDTDRYear);
        radioButtonMonth = (RadioButton) findViewById(R.id.radioButtonBankFDTDRMonth);
        emailButton = (Button) findViewById(R.id.buttonBankFDTDREmail);
        // Disabled at start and again by every clearResults; nothing in this class enables it.
        emailButton.setEnabled(false);
        reportLayout = (LinearLayout) findViewById(R.id.layoutBankFDTDRReport);
        // The tables are created in code, not inflated, and share one MATCH_PARENT params object,
        // so editing tableLayoutParams later changes both.
        reportTable = new TableLayout(this);
        graphTable = new TableLayout(this);
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
        tableLayoutParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableLayoutParams.height = TableLayout.LayoutParams.MATCH_PARENT;
        reportTable.setLayoutParams(tableLayoutParams);
        reportTable.setStretchAllColumns(true);
        graphTable.setLayoutParams(tableLayoutParams);
        graphTable.setStretchAllColumns(true);

        graphRadioGroup = (RadioGroup) findViewById(R.id.radioGroupFDTDRGraph);
        radioButtonPercentage = (RadioButton) findViewById(R.id.radioButtonFDTDRPercentage);
        radioButtonGrowth = (RadioButton) findViewById(R.id.radioButtonFDTDRGrowth);

        graphLayout = (LinearLayout) findViewById(R.id.layoutFDTDRGraph);

        // Created without a parent; this class never adds either container to the screen and only
        // empties them in clearResults.
        percentageGraph = new LinearLayout(this);
        growthGraph = new LinearLayout(this);

        LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        percentageGraph.setLayoutParams(linearLayoutParams1);
        percentageGraph.setOrientation(LinearLayout.VERTICAL);

        growthGraph.setLayoutParams(linearLayoutParams1);
        growthGraph.setOrientation(LinearLayout.VERTICAL);

        reportData = new Schedule();
        textSize = ((TextView) findViewById(R.id.textView10)).getTextSize();

        // setup() is required before addTab for a TabHost looked up by id, otherwise adding tabs
        // fails.
        tabHost.setup();
        TabHost.TabSpec tabSpec1 = UiHelper.createTabSpec(tabHost, "tabInput", R.id.tabFDTDRInput, "Input");
        tabHost.addTab(tabSpec1);

        TabHost.TabSpec tabSpec2 = UiHelper.createTabSpec(tabHost, "tabReport", R.id.tabFDTDRReport, "Report");
        tabHost.addTab(tabSpec2);

        TabHost.TabSpec tabSpec3 = UiHelper.createTabSpec(tabHost, "tabGraph", R.id.tabFDTDRGraph, "Graph");
        tabHost.addTab(tabSpec3);

        TabHost.TabSpec tabSpec4 = UiHelper.createTabSpec(tabHost, "tabInfo", R.id.tabFDTDRInfo, "Info");
        tabHost.addTab(tabSpec4);

        // Input is index 0 because it was added first.
        tabHost.setCurrentTab(0);

        // Both listeners receive this activity; they also fire when clearResults changes the
        // checked report or graph button.
        reportRadioGroup.setOnCheckedChangeListener(new BankFDTDRPeriodListener(this));
        graphRadioGroup.setOnCheckedChangeListener(new BankFDTDRTypeListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        List<Runnable> pendingRunnables = c_2.j;
        // Calls c with this activity unless the h flag on the object from m.b(this).f() is set;
        // onStop pairs it with d under the same test.
        c_2 analytics = m.b(this).f();
        if (!analytics.h) {
            analytics.c(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        List<Runnable> pendingRunnables = c_2.j;
        c_2 analytics = m.b(this).f();
        if (!analytics.h) {
            analytics.d(this);
        }
    }

    /**
     * Each check runs only if the previous field passed: deposit, then rate, then term. At most
     * one field gets an error per click, and nothing starts unless valid is still true at the end.
     */
    public void calculate(View v) {
        clearResults();

        boolean valid = true;
        
        String errMsg;
        
        BigDecimal deposit = BigDecimal.ZERO;
        BigDecimal apr = BigDecimal.ZERO;
        int term = 0;
        
        int termType = termTypeSpinner.getSelectedItemPosition(); // 0 - Year | 1 - Month | 2 - Days
        // Read without validation, so any spinner position is accepted and forwarded.
        int compoundFrequencyType = compoundingSpinner.getSelectedItemPosition();
        
        EditText depositText = depositField;
        EditText aprText = interestRateField;
        EditText termText = termField;
        
        String depositCheckStr = depositText.getText().toString();
        String aprCheckStr = aprText.getText().toString();
        String termCheckStr = termText.getText().toString();
        
        if (depositCheckStr.isEmpty()) {
            errMsg = "Enter the Deposit Amount";
            valid = false;
        } else {
            deposit = ReportUtils.convertStringToBigDecimal(depositCheckStr);
            // A null from convertStringToBigDecimal means the text could not be read, and it is
            // reported like an empty field.
            if (deposit == null) {
                errMsg = "Enter the Deposit Amount";
                valid = false;
            } else {
                if (deposit.compareTo(FrequencyLimits.zeroAmount) == 0) {
                    errMsg = "Deposit Amount should not be Zero";
                    valid = false; // deposit == zero
                } else {
                    // compareTo gives 1 only for a strictly greater deposit, so exactly
                    // FrequencyLimits.maxAmount passes.
                    if (deposit.compareTo(FrequencyLimits.maxAmount) == 1) {
                        errMsg = "Deposit Amount should not exceed Rs.9,99,99,99,999.00";
                        valid = false; // deposit > max
                    } else {
                        // This keeps errMsg definitely assigned on the passing path, as the
                        // compiler requires for the later setError calls.
                        errMsg = "";
                    }
                }
            }
        }

        if (!valid) {
            depositText.setError(errMsg);
        } else {
            
            valid = true; // set to true again
            
            // The rate fails if it cannot be parsed, equals FrequencyLimits.minAmount, or exceeds
            // FrequencyLimits.maxTerm; otherwise valid stays true with the empty errMsg.
            if (!aprCheckStr.isEmpty()) {
                apr = ReportUtils.convertStringToBigDecimal(aprCheckStr);
                if (apr == null) {
                    errMsg = "Enter the Annual Interest Rate (%)";
                    valid = false;
                } else {
                    if (apr.compareTo(FrequencyLimits.minAmount) == 0) {
                        errMsg = "Annual Interest Rate should not be Zero %";
                        valid = false; // apr == zero
                    } else {
                        if (apr.compareTo(FrequencyLimits.maxTerm) == 1) {
                            errMsg = "Annual Interest Rate should not exceed 15%";
                            valid = false;// apr > max
                        }
                    }
                }
            } else {
                //Handle for Empty Field
                errMsg = "Enter the Annual Interest Rate (%)";
                valid = false;               
            }
            
            if (!valid) {
                aprText.setError(errMsg);
            } else {

                valid = true; // set to true again

                if (!termCheckStr.isEmpty()) {
                    // A result of -1 marks unreadable text and gets the same message as an empty
                    // field.
                    term = ReportUtils.convertStringToInt(termCheckStr);
                    if (term != -1) {
                        // Accepted ranges by unit are Year 1 to 10, Month 1 to 120 and Days 7 to
                        // 3650. For example, 3 in Days and 0 in Month both fail with the seven-day
                        // message, and 11 in Year fails with the ten-year message. An index
                        // outside 0 to 2 matches no case and passes.
                        switch (termType) {
                            case 0: // Year
                                if (term == 0) {
                                    errMsg = "Term should be atleast 7 Days";
                                    valid = false; // term == zero
                                } else {
                                    if (term <= 10) {
                                        // Valid
                                    } else {
                                        errMsg = "Term should not exceed 10 Years";
                                        valid = false; // term > max
                                    }
                                }
                                break;
                            case 1: // Month
                                if (term == 0) {
                                    errMsg = "Term should be atleast 7 Days";
                                    valid = false; // term == 0
                                } else {
                                    if (term <= 120) {
                                        // Valid
                                    } else {
                                        errMsg = "Term should not exceed 10 Years";
                                        valid = false; // term > max
                                    }
                                }
                                break;
                            case 2: // Days
                                if (term < 7) {
                                    errMsg = "Term should be atleast 7 Days";
                                    valid = false; // term < 7
                                } else {
                                    if (term <= 3650) {
                                        // Valid
                                    } else {
                                        errMsg = "Term should not exceed 10 Years";
                                        valid = false; // term > max
                                    }
                                }
                                break;
                        }
                    } else {
                        //Handle for invalid input
                        errMsg = "Enter the Term";
                        valid = false;
                    }
                } else {
                    //Handle for empty
                    errMsg = "Enter the Term";
                    valid = false;
                }

                if (!valid) {
                    termText.setError(errMsg);
                }
            }
        }

        // Calculate, reset and all four radio buttons are disabled before the task starts, and
        // this class never re-enables them.
        if (valid) {
            calculateButton.setEnabled(false);
            resetButton.setEnabled(false);
            radioButtonYear.setEnabled(false);
            radioButtonMonth.setEnabled(false);
            radioButtonPercentage.setEnabled(false);
            radioButtonGrowth.setEnabled(false);
            // Schedule fields carry the inputs under other names: secondAmount is the deposit,
            // firstAmount the rate, startIndex the term, endIndex the term-unit index and period
            // the compounding index.
            Schedule schedule = new Schedule();
            schedule.secondAmount = deposit;
            schedule.firstAmount = apr;
            schedule.startIndex = term;
            schedule.endIndex = termType;
            schedule.period = compoundFrequencyType;
            // The explicit one-element array is the same argument a single varargs Schedule would
            // produce.
            new BankFdTdrTask(this).execute(new Schedule[]{schedule});
        }
    }

    public void emailReport(View v) {
        // Passes this activity and the current reportData reference to BankFdReportTask3.
        new BankFdReportTask3(this).execute(reportData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so this activity contributes no menu entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed with no action; other items go to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears results and errors, empties the inputs, and sets both spinners back to position 0,
     * with Year as the term unit. Buttons disabled by calculate stay disabled.
     */
    public void reset(View v) {
        clearResults();
        
        depositField.setError(null);
        depositField.setText("");
        
        interestRateField.setError(null);
        interestRateField.setText("");
        
        termField.setError(null);
        termField.setText("");

        termTypeSpinner.setSelection(0);
        compoundingSpinner.setSelection(0);
    }

    /**
     * Called before every calculation and on reset. It hides the soft keyboard via depositField's
     * window token, empties all result containers, and puts the report and graph choices back on
     * Year and Percentage.
     */
    @SuppressLint("WrongConstant")
    public final void clearResults() {
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(depositField.getWindowToken(), 0);

        resultsTable.removeAllViews();

        reportLayout.removeAllViews();
        radioButtonYear.setChecked(true);
        emailButton.setEnabled(false);

        reportTable.removeAllViews();
        graphTable.removeAllViews();
        radioButtonPercentage.setChecked(true);
        // Removing graphLayout's children also detaches anything other code added there, so the
        // graph containers can be attached again without addView throwing.
        graphLayout.removeAllViews();

        percentageGraph.removeAllViews();
        growthGraph.removeAllViews();

    }
}
