/*
 * Runs a fixed-deposit calculator screen with Input, Report, Graph and Info tabs. onCreate binds
 * the inputs, buttons and radio groups and builds the report and graph containers in code.
 * calculate checks deposit, interest rate and term in that order and stops at the first field that
 * fails; on success it packs the inputs into a Totals and runs BankFdStdrCalcTask with this
 * activity. The activity is also handed to both radio-group listeners, so they share its public
 * fields. clearResults empties every result area before each calculation and on reset, and
 * showGraph reattaches the percentage graph.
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
import app.calculator.listeners.BankFDSTDRPeriodListener;
import app.calculator.listeners.BankFDSTDRTypeListener;
import app.bank.model.Totals;
import app.task.BankFdReportTask;
import app.task.BankFdStdrCalcTask;
import app.ui.util.UiHelper;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.List;

public class BankFDSTDRActivity extends AppCompatActivity {
    public TableLayout resultsTable, reportTable, graphTable;
    public TabHost tabHost;
    public EditText depositField, interestRateField, termField;
    public Spinner termTypeSpinner;
    public Button resetButton , calculateButton, emailButton;
    /**
     * Created empty in onCreate and passed as-is by emailReport to BankFdReportTask; nothing in
     * this class fills it, so it holds whatever other code sharing this activity puts there.
     */
    public Totals reportData;
    public RadioGroup reportRadioGroup, graphRadioGroup;
    public RadioButton radioButtonYear, radioButtonMonth, radioButtonGrowth, radioButtonPercentage;
    public LinearLayout reportLayout, graphLayout, percentageGraph, growthGraph;
    /**
     * Read once in onCreate from textView10 with TextView.getTextSize, so the value is in pixels,
     * not sp.
     */
    public float textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_fd_stdr);

        // Obtain the shared Tracker instance.
        GlobalApplication application = (GlobalApplication) getApplication();
        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView adView = (AdView) findViewById(R.id.adView);
        ReportUtils.setUpAdView(adView);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        depositField = (EditText) findViewById(R.id.editFDSTDRDepositAmount);
        interestRateField = (EditText) findViewById(R.id.editFDSTDRAnnualInterestRate);
        termField = (EditText) findViewById(R.id.editFDSTDRTerm);
        termTypeSpinner = (Spinner) findViewById(R.id.spinnerFDSTDRTermType);

        resetButton = (Button) findViewById(R.id.buttonFDSTDRReset);
        calculateButton = (Button) findViewById(R.id.buttonFDSTDRCalculate);
        resultsTable = (TableLayout) findViewById(R.id.tableFDSTDRResults);

        reportRadioGroup = (RadioGroup) findViewById(R.id.radioGroupBankFDSTDRReport);
        radioButtonYear = (RadioButton) findViewById(R.id.radioButtonBankFDSTDRYear);
        radioButtonMonth = (RadioButton) findViewById(R.id.radioButtonBankFDSTDRMonth);
        emailButton = (Button) findViewById(R.id.buttonBankFDSTDREmail);
        // Email starts disabled, and clearResults disables it again on every calculate and reset;
        // nothing in this class enables it.
        emailButton.setEnabled(false);
        reportLayout = (LinearLayout) findViewById(R.id.layoutBankFDSTDRReport);
        // Both tables are built in code rather than inflated, and they share one MATCH_PARENT
        // params object, so a later change to tableLayoutParams would affect both.
        reportTable = new TableLayout(this);
        graphTable = new TableLayout(this);
        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
        tableLayoutParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableLayoutParams.height = TableLayout.LayoutParams.MATCH_PARENT;
        reportTable.setLayoutParams(tableLayoutParams);
        reportTable.setStretchAllColumns(true);
        graphTable.setLayoutParams(tableLayoutParams);
        graphTable.setStretchAllColumns(true);

        graphRadioGroup = (RadioGroup) findViewById(R.id.radioGroupBankFDSTDRGraph);
        radioButtonPercentage = (RadioButton) findViewById(R.id.radioButtonBankFDSTDRPercentage);
        radioButtonGrowth = (RadioButton) findViewById(R.id.radioButtonBankFDSTDRGrowth);

        graphLayout = (LinearLayout) findViewById(R.id.layoutBankFDSTDRGraph);

        // These containers are created without a parent; only percentageGraph is ever attached by
        // this class, in showGraph.
        percentageGraph = new LinearLayout(this);
        growthGraph = new LinearLayout(this);

        LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        percentageGraph.setLayoutParams(linearLayoutParams1);
        percentageGraph.setOrientation(LinearLayout.VERTICAL);

        growthGraph.setLayoutParams(linearLayoutParams1);
        growthGraph.setOrientation(LinearLayout.VERTICAL);

        reportData = new Totals();
        textSize = ((TextView) findViewById(R.id.textView10)).getTextSize();

        // setup() must run before addTab when the TabHost is found by id rather than through a
        // TabActivity, or adding tabs fails.
        tabHost.setup();
        TabHost.TabSpec tabSpec1 = UiHelper.createTabSpec(tabHost, "tabInput", R.id.tabFDSTDRInput, "Input");
        tabHost.addTab(tabSpec1);

        TabHost.TabSpec tabSpec2 = UiHelper.createTabSpec(tabHost, "tabReport", R.id.tabFDSTDRReport, "Report");
        tabHost.addTab(tabSpec2);

        TabHost.TabSpec tabSpec3 = UiHelper.createTabSpec(tabHost, "tabGraph", R.id.tabFDSTDRGraph, "Graph");
        tabHost.addTab(tabSpec3);

        TabHost.TabSpec tabSpec4 = UiHelper.createTabSpec(tabHost, "tabInfo", R.id.tabFDSTDRInfo, "Info");
        tabHost.addTab(tabSpec4);

        // Opens on Input, which is index 0 because it was added first above.
        tabHost.setCurrentTab(0);

        // The listeners get the activity itself, so they also fire when clearResults resets the
        // selections and the checked button changes.
        reportRadioGroup.setOnCheckedChangeListener(new BankFDSTDRPeriodListener(this));
        graphRadioGroup.setOnCheckedChangeListener(new BankFDSTDRTypeListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        List<Runnable> pendingRunnables = c_2.j;
        // Calls c with this activity unless the h flag on the object from m.b(this).f() is set;
        // onStop makes the matching d call under the same test.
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
     * Validation is a chain: the rate is checked only if the deposit passed, and the term only if
     * the rate passed, so at most one field shows an error per click and nothing starts unless all
     * three pass.
     */
    public void calculate(View v) {
        clearResults();
        boolean valid = true;
        
        String errMsg;

        BigDecimal deposit = BigDecimal.ZERO;
        BigDecimal apr = BigDecimal.ZERO;
        int term = 0;

        int termType = termTypeSpinner.getSelectedItemPosition(); // 0 - Year | 1 - Month | 2 - Days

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
            // A null result means convertStringToBigDecimal could not read the text, and it gets
            // the same message as an empty field.
            if (deposit == null) {
                errMsg = "Enter the Deposit Amount";
                valid = false;
            } else {
                if (deposit.compareTo(FrequencyLimits.zeroAmount) == 0) {
                    errMsg = "Deposit Amount should not be Zero";
                    valid = false; // deposit == zero
                } else {
                    // BigDecimal.compareTo returns 1 only when deposit is strictly greater, so an
                    // amount equal to FrequencyLimits.maxAmount is accepted.
                    if (deposit.compareTo(FrequencyLimits.maxAmount) == 1) {
                        errMsg = "Deposit Amount should not exceed Rs.9,99,99,99,999.00";
                        valid = false; // deposit > max
                    } else {
                        // Assigning on the passing path keeps errMsg definitely assigned for the
                        // setError calls further down, which the compiler requires.
                        errMsg = "";
                    }
                }
            }
        }

        if (!valid) {
            depositText.setError(errMsg);
        } else {

            valid = true; // reset

            // The rate fails when it cannot be parsed, when it equals FrequencyLimits.minAmount,
            // or when it is above FrequencyLimits.maxTerm; if none applies, errMsg keeps its empty
            // value and valid stays true.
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

                valid = true; // reset

                if (!termCheckStr.isEmpty()) {
                    // convertStringToInt returns -1 for unreadable text, so -1 is handled like an
                    // empty field.
                    term = ReportUtils.convertStringToInt(termCheckStr);
                    if (term != -1) {
                        // Accepted ranges by unit are Year 1 to 10, Month 6 to 120 and Days 181 to
                        // 3650. For example, 5 in Month fails with the six-month message, a 0 in
                        // Year gets that message too, and 200 in Days passes. An index outside 0
                        // to 2 matches no case and leaves valid true.
                        switch (termType) {
                            case 0: // Year
                                if (term == 0) {
                                    errMsg = "Term should be atleast 6 Months";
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
                                if (term < 6) {
                                    errMsg = "Term should be atleast 6 Months";
                                    valid = false; // term < 6
                                } else if (term <= 120) {
                                    // Valid
                                } else {
                                    errMsg = "Term should not exceed 10 Years";
                                    valid = false; // term > max
                                }
                                break;
                            case 2: // Days
                                if (term < 181) {
                                    errMsg = "Term should be atleast 6 Months";
                                    valid = false; // term < 181
                                } else if (term <= 3650) {
                                    // Valid
                                } else {
                                    errMsg = "Term should not exceed 10 Years";
                                    valid = false; // term > max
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

        // Inputs to the run are locked before the task starts. showGraph re-enables only the two
        // graph radio buttons; this class never re-enables calculate, reset or the report choices.
        if (valid) {
            calculateButton.setEnabled(false);
            resetButton.setEnabled(false);
            radioButtonYear.setEnabled(false);
            radioButtonMonth.setEnabled(false);
            radioButtonPercentage.setEnabled(false);
            radioButtonGrowth.setEnabled(false);
            // Totals fields carry the inputs under other names: secondAmount holds the deposit,
            // firstAmount the rate, lineCount the term and status the term-unit index.
            Totals totals = new Totals();
            totals.secondAmount = deposit;
            totals.firstAmount = apr;
            totals.lineCount = term;
            totals.status = termType;
            new BankFdStdrCalcTask(this).execute(totals);
        }
    }
    
    public void emailReport(View v) {
        // Hands over the current reportData reference itself, together with this activity.
        new BankFdReportTask(this).execute(reportData);
    } 

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so this activity contributes no menu entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed with no action; any other item goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears results and field errors, empties the three inputs and sets the term unit back to
     * index 0, Year. It does not re-enable buttons that calculate disabled.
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
    }
    
    /**
     * Runs at the start of every calculate and on reset. It hides the soft keyboard using
     * depositField's window token, empties every result container, and puts the report and graph
     * choices back on Year and Percentage.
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
        // Removing graphLayout's children detaches percentageGraph, which showGraph relies on,
        // because addView throws for a view that already has a parent.
        graphLayout.removeAllViews();
        
        percentageGraph.removeAllViews();
        growthGraph.removeAllViews();

    }
    
    /**
     * Attaches percentageGraph to graphLayout and re-enables the graph choices. It must follow
     * clearResults; calling it twice in a row adds a view that still has a parent and throws
     * IllegalStateException.
     */
    public void showGraph() {
        graphLayout.addView(percentageGraph);
        
        radioButtonPercentage.setEnabled(true);
        radioButtonGrowth.setEnabled(true);
    }
}
