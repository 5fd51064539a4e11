/*
 * Runs a four-tab screen (Input, Report, Graph, Info) that checks a deposit amount and an annual
 * interest rate, turns the term spinner's position into a numeric mode, and hands all three in a
 * new Balances object to PofdTask, which is given this activity. onCreate must run first, because
 * calculate, reset and clearViews dereference the view fields it binds. The view fields, report
 * and textSize are public, and the radio listeners and tasks are built with this activity, so
 * these fields are the state those classes can reach. Every calculate and reset begins with
 * clearViews, which empties the result views and returns both radio groups to their first choice.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.TermLimits;
import app.calculator.listeners.POFDGrowthRadioListener;
import app.calculator.listeners.POFDPeriodRadioListener;
import app.bank.model.Balances;
import app.task.PofdTask;
import app.task.PostOfficeFdReportTask;
import app.util.ReportUtils;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.List;

public class POFDActivity extends AppCompatActivity {

    public EditText editDepositAmount, editAnnualInterestRate;
    public Spinner spinnerTerm;
    public Button buttonCalculate, buttonReset, buttonEmail;
    /**
     * tableGrowth and tablePercentage are built in code in onCreate rather than found in the
     * layout; nothing in this class attaches them to a parent, and clearViews only empties them.
     */
    public TableLayout tablePoFDResults, tableGrowth, tablePercentage;
    public RadioGroup radioReport, radioGraph;
    public RadioButton radioYear, radioMonth, radioPercentage, radioGrowth;
    /**
     * layoutGrowth and layoutPercentage are also created in code and only emptied here, while
     * layoutReport and layoutGraph come from the inflated layout.
     */
    public LinearLayout layoutReport, layoutGraph, layoutGrowth, layoutPercentage;
    /**
     * Created empty in onCreate and handed unchanged to PostOfficeFdReportTask by emailReport; no
     * method of this class writes into it.
     */
    public Balances report;
    public TabHost tabHost;
    /**
     * Holds the pixel size returned by getTextSize() of textView10, read once in onCreate; it is
     * not refreshed if that view changes later.
     */
    public float textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setContentView has to come before every findViewById below, or those lookups return null
        // and the later calls on the fields fail.
        setContentView(R.layout.activity_po_fd);

        GlobalApplication application = (GlobalApplication) getApplication();

        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        ReportUtils.setUpAdView(mAdView);

        tabHost = findViewById(android.R.id.tabhost);

        editDepositAmount = findViewById(R.id.editPOFDDepositAmount);
        editAnnualInterestRate = findViewById(R.id.editPOFDAnnualInterestRate);
        spinnerTerm = findViewById(R.id.spinnerPOFDTerm);

        buttonReset = findViewById(R.id.buttonPOFDReset);
        buttonCalculate = findViewById(R.id.buttonPOFDCalculate);

        tablePoFDResults = findViewById(R.id.tablePOFDResults);

        radioReport = findViewById(R.id.radioGroupPOFDReport);
        radioYear = findViewById(R.id.radioButtonPOFDYear);
        radioMonth = findViewById(R.id.radioButtonPOFDMonth);

        buttonEmail = findViewById(R.id.buttonPOFDEmail);
        // The email button starts disabled, and clearViews disables it again; no method in this
        // class enables it.
        buttonEmail.setEnabled(false);

        layoutReport = findViewById(R.id.layoutPOFDReport);

        tableGrowth = new TableLayout(this);
        tablePercentage = new TableLayout(this);

        // One LayoutParams instance is shared by both tables; with both sizes MATCH_PARENT and all
        // columns stretched, each table spreads its columns across its parent's width.
        TableLayout.LayoutParams tableParameters = new TableLayout.LayoutParams();
        tableParameters.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tableParameters.height = ViewGroup.LayoutParams.MATCH_PARENT;

        tableGrowth.setLayoutParams(tableParameters);
        tableGrowth.setStretchAllColumns(true);

        tablePercentage.setLayoutParams(tableParameters);
        tablePercentage.setStretchAllColumns(true);

        radioGraph = findViewById(R.id.radioGroupPOFDGraph);
        radioPercentage = findViewById(R.id.radioButtonPOFDPercentage);
        radioGrowth = findViewById(R.id.radioButtonPOFDGrowth);

        layoutGraph = findViewById(R.id.layoutPOFDGraph);
        layoutGrowth = new LinearLayout(this);
        layoutPercentage = new LinearLayout(this);

        LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutGrowth.setLayoutParams(layoutParameters);
        layoutGrowth.setOrientation(LinearLayout.VERTICAL);

        layoutPercentage.setLayoutParams(layoutParameters);
        layoutPercentage.setOrientation(LinearLayout.VERTICAL);

        report = new Balances();

        textSize = ((TextView) findViewById(R.id.textView10)).getTextSize();

        // setup() is required before addTab when the TabHost is found by id; the tabs are added as
        // Input, Report, Graph, Info, which fixes their indices at 0 to 3.
        tabHost.setup();

        TabHost.TabSpec inputTabSpec = tabHost.newTabSpec("tabInput").setContent(R.id.tabPOFDInput).setIndicator("Input");

        tabHost.addTab(inputTabSpec);

        TabHost.TabSpec reportTabSpec = tabHost.newTabSpec("tabReport").setContent(R.id.tabPOFDReport).setIndicator("Report");

        tabHost.addTab(reportTabSpec);

        TabHost.TabSpec graphTabSpec = tabHost.newTabSpec("tabGraph").setContent(R.id.tabPOFDGraph).setIndicator("Graph");

        tabHost.addTab(graphTabSpec);

        TabHost.TabSpec infoTabSpec = tabHost.newTabSpec("tabInfo").setContent(R.id.tabPOFDInfo).setIndicator("Info");

        tabHost.addTab(infoTabSpec);

        // Index 0 is the Input tab, the first one added.
        tabHost.setCurrentTab(0);

        // Both listeners are registered only after every view field is bound, so a checked change,
        // including one made by clearViews, finds those fields already set.
        radioReport.setOnCheckedChangeListener(new POFDPeriodRadioListener(this));

        radioGraph.setOnCheckedChangeListener(new POFDGrowthRadioListener(this));
    }

    @Override
    public void onStart() {

        super.onStart();

        // Reading this static field first makes sure its class is initialised.
        List<Runnable> runnables = c_2.j;

        // The object is fetched again from m.b(this).f() on each start, and c is called only while
        // its h flag is false; onStop repeats this with d.
        c_2 analytics = m.b(this).f();

        if (!analytics.h) {
            analytics.c(this);
        }
    }

    @Override
    public void onStop() {

        super.onStop();

        // Reading this static field first makes sure its class is initialised.
        List<Runnable> runnables = c_2.j;

        c_2 analytics = m.b(this).f();

        if (!analytics.h) {
            analytics.d(this);
        }
    }

    public void calculate(View view) {

        // Clearing first means a failed validation leaves empty result views rather than those of
        // the previous run, and puts both radio groups back to Year and Percentage.
        clearViews();

        int timeFrame, termPosition;

        termPosition = spinnerTerm.getSelectedItemPosition();

        boolean isDepositValid = false, isRateValid = false;

        // rateError starts as an empty string, while depositError needs no initial value because
        // every deposit branch below assigns it.
        String depositAmount, capitalizationMode, annualRate, depositError, rateError = "";

        BigDecimal principal = BigDecimal.ZERO, interest = BigDecimal.ZERO;

        depositAmount = editDepositAmount.getText().toString();
        annualRate = editAnnualInterestRate.getText().toString();

        // Empty text and a null result from ReportUtils.convertStringToBigDecimal produce the same message.
        if (depositAmount.isEmpty()) {

            depositError = "Enter the Deposit Amount";

        } else {

            // Text that is only whitespace passes the isEmpty check and reaches this parse; a null
            // result falls to the else branch with the empty-text message.
            principal = ReportUtils.convertStringToBigDecimal(depositAmount);

            if (principal != null) {

                //noinspection ConstantConditions
                if (principal.compareTo(TermLimits.minAmount) == 0) {

                    // Equality is tested with compareTo, which ignores scale, so entries like 1.0
                    // and 1.00 give the same result against TermLimits.minAmount, where equals()
                    // would tell them apart.
                    depositError = "Deposit Amount should not be Zero";

                } else {

                    //noinspection ConstantConditions
                    if (principal.compareTo(TermLimits.maxAmount) == 1) {

                        // BigDecimal.compareTo returns only -1, 0 or 1, so == 1 means strictly
                        // greater; an amount exactly equal to TermLimits.maxAmount is accepted.
                        depositError = "Deposit Amount should not exceed Rs.9,99,99,99,999.00";

                    } else {

                        depositError = "";

                        // Only this branch sets isDepositValid, and the rate is examined only when
                        // it is true, so at most one field shows an error after a run.
                        isDepositValid = true;
                    }
                }
            } else {

                depositError = "Enter the Deposit Amount";
            }
        }

        if (!isDepositValid) {

            editDepositAmount.setError(depositError);

        } else {

            if (!annualRate.isEmpty()) {

                // The rate goes through the same zero and upper-bound checks as the deposit,
                // against TermLimits.minAmount and TermLimits.maxTerm.
                interest = ReportUtils.convertStringToBigDecimal(annualRate);

                if (interest != null) {

                    //noinspection ConstantConditions
                    if (interest.compareTo(TermLimits.minAmount) == 0) {

                        rateError = "Annual Interest Rate should not be Zero %";

                    } else {

                        //noinspection ConstantConditions
                    if (interest.compareTo(TermLimits.maxTerm) == 1) {

                            // As with the deposit, == 1 rejects only rates strictly above
                            // TermLimits.maxTerm; a rate equal to it passes.
                            rateError = "Annual Interest Rate should not exceed 15%";

                        } else {

                            isRateValid = true;
                        }
                    }
                } else {

                    rateError = "Enter the Annual Interest Rate (%)";
                }
            } else {

                rateError = "Enter the Annual Interest Rate (%)";
            }

            if (!isRateValid) {

                editAnnualInterestRate.setError(rateError);

            } else {

                // Spinner positions 0, 1, 2 and 3 give modes 1, 2, 3 and 5, so position 3 yields
                // 5, not 4. Any other position, including AdapterView.INVALID_POSITION (-1) when
                // nothing is selected, gives 0.
                switch (termPosition) {

                    case 0:

                        capitalizationMode = "1";
                        break;

                    case 1:

                        capitalizationMode = "2";
                        break;

                    case 2:

                        capitalizationMode = "3";
                        break;

                    case 3:

                        capitalizationMode = "5";
                        break;

                    default:

                        capitalizationMode = "0";
                }

                // Each string chosen above is a single digit, so parseInt cannot throw here; for
                // example, position 2 becomes "3" and then the int 3.
                timeFrame = Integer.parseInt(capitalizationMode);

                // Calculate, reset and all four radio buttons are disabled before the task starts,
                // so no second run or report/graph switch can begin from the UI; no method in this
                // class turns them back on.
                buttonCalculate.setEnabled(false);
                buttonReset.setEnabled(false);

                radioYear.setEnabled(false);
                radioMonth.setEnabled(false);

                radioPercentage.setEnabled(false);
                radioGrowth.setEnabled(false);

                Balances balances = new Balances();

                // The rate goes into firstAmount and the principal into secondAmount of a new
                // Balances, so what PofdTask receives is separate from the report field that
                // emailReport sends.
                balances.secondAmount = principal;
                balances.firstAmount = interest;
                balances.mode = timeFrame;

                PofdTask pofdTask = new PofdTask(this);

                pofdTask.execute(new Balances[]{balances});
            }
        }
    }

    public void emailReport(View view) {

        // Sends the report field, not the Balances built in calculate; if nothing has filled
        // report, the task gets the empty object created in onCreate.
        PostOfficeFdReportTask postOfficeFdReportTask = new PostOfficeFdReportTask(this);

        postOfficeFdReportTask.execute(report);
    }

    /**
     * Returns true without inflating a menu resource, so this class adds no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is consumed with no further action; every other item, Up included,
            // goes to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void reset(View view) {

        // After clearViews, reset also empties both inputs and removes their error marks, which
        // clearViews does not touch.
        clearViews();

        editDepositAmount.setError(null);
        editDepositAmount.setText("");

        editAnnualInterestRate.setError(null);
        editAnnualInterestRate.setText("");

        // Position 0 is the choice that calculate turns into mode 1.
        spinnerTerm.setSelection(0);
    }

    @SuppressLint("WrongConstant")
    public final void clearViews() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden through editDepositAmount's window token whichever field has
        // focus; both inputs are in the same window, so this token serves for either.
        imm.hideSoftInputFromWindow(editDepositAmount.getWindowToken(), 0);

        tablePoFDResults.removeAllViews();

        layoutReport.removeAllViews();

        // Checking radioYear here, and radioPercentage below, fires the group listeners registered
        // in onCreate whenever the checked button actually changes, so those listeners can run
        // during clearViews.
        radioYear.setChecked(true);

        buttonEmail.setEnabled(false);

        tableGrowth.removeAllViews();
        tablePercentage.removeAllViews();

        radioPercentage.setChecked(true);

        layoutGraph.removeAllViews();
        layoutGrowth.removeAllViews();
        layoutPercentage.removeAllViews();
    }
}
