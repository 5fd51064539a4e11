/*
 * Runs a four-tab screen (Input, Report, Graph, Info) that checks a deposit amount and an annual
 * interest rate, puts them into a new Ledger and hands it to PomisTableTask2, which is given this
 * activity. There is no term choice, so only the two amounts are sent. The public view fields,
 * report and textSize are the state the radio listeners and tasks built with this activity can
 * reach, and onCreate must fill them before calculate, reset or clearViews runs. emailReport sends
 * the report field to PomisReportTask, and calculate and reset both start by emptying the result
 * views through clearViews.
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
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.MinimumLimits;
import app.calculator.listeners.POMISTypeListener;
import app.calculator.listeners.PomisPeriodListener;
import app.bank.model.Ledger;
import app.task.PomisReportTask;
import app.task.PomisTableTask2;
import app.util.ReportUtils;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.List;

public class POMISActivity extends AppCompatActivity {

    public EditText editDepositAmount, editAnnualInterestRate;
    public Button buttonCalculate, buttonReset, buttonEmail;
    /**
     * tableGrowth and tablePercentage are created in code in onCreate, not found in the layout;
     * this class only empties them and never attaches them to a parent.
     */
    public TableLayout tablePoMISResults, tableGrowth, tablePercentage;
    public RadioGroup radioReport, radioGraph;
    public RadioButton radioYear, radioMonth, radioPercentage, radioGrowth;
    public LinearLayout layoutReport, layoutGraph, layoutGrowth, layoutPercentage;
    /**
     * Created empty in onCreate and sent unchanged by emailReport; no method of this class writes
     * into it.
     */
    public Ledger report;
    public TabHost tabHost;
    /**
     * Pixel size from textView10's getTextSize(), read once in onCreate and not refreshed
     * afterwards.
     */
    public float textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setContentView must come before every findViewById below, or those lookups return null.
        setContentView(R.layout.activity_po_mis);

        GlobalApplication application = (GlobalApplication) getApplication();

        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        ReportUtils.setUpAdView(mAdView);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        editDepositAmount = (EditText) findViewById(R.id.editPOMISDepositAmount);
        editAnnualInterestRate = (EditText) findViewById(R.id.editPOMISAnnualInterestRate);

        buttonReset = (Button) findViewById(R.id.buttonPOMISReset);
        buttonCalculate = (Button) findViewById(R.id.buttonPOMISCalculate);

        tablePoMISResults = (TableLayout) findViewById(R.id.tablePOMISResults);

        radioReport = (RadioGroup) findViewById(R.id.radioGroupPOMISReport);
        radioYear = (RadioButton) findViewById(R.id.radioButtonPOMISYear);
        radioMonth = (RadioButton) findViewById(R.id.radioButtonPOMISMonth);

        buttonEmail = (Button) findViewById(R.id.buttonPOMISEmail);
        // The email button starts disabled, and clearViews disables it again; nothing in this
        // class enables it.
        buttonEmail.setEnabled(false);

        layoutReport = (LinearLayout) findViewById(R.id.layoutPOMISReport);

        tableGrowth = new TableLayout(this);
        tablePercentage = new TableLayout(this);

        // One LayoutParams instance serves both tables; with MATCH_PARENT sizes and all columns
        // stretched, their columns spread across the parent's width.
        TableLayout.LayoutParams tableParameters = new TableLayout.LayoutParams();
        tableParameters.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tableParameters.height = ViewGroup.LayoutParams.MATCH_PARENT;

        tableGrowth.setLayoutParams(tableParameters);
        tableGrowth.setStretchAllColumns(true);

        tablePercentage.setLayoutParams(tableParameters);
        tablePercentage.setStretchAllColumns(true);

        radioGraph = (RadioGroup) findViewById(R.id.radioGroupPOMISGraph);
        radioPercentage = (RadioButton) findViewById(R.id.radioButtonPOMISPercentage);
        radioGrowth = (RadioButton) findViewById(R.id.radioButtonPOMISGrowth);

        layoutGraph = (LinearLayout) findViewById(R.id.layoutPOMISGraph);
        layoutGrowth = new LinearLayout(this);
        layoutPercentage = new LinearLayout(this);

        LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutGrowth.setLayoutParams(layoutParameters);
        layoutGrowth.setOrientation(LinearLayout.VERTICAL);

        layoutPercentage.setLayoutParams(layoutParameters);
        layoutPercentage.setOrientation(LinearLayout.VERTICAL);

        report = new Ledger();

        textSize = ((TextView) findViewById(R.id.textView10)).getTextSize();

        // setup() is required before addTab for a TabHost found by id; the order Input, Report,
        // Graph, Info fixes indices 0 to 3.
        tabHost.setup();

        TabHost.TabSpec inputTabSpec = tabHost.newTabSpec("tabInput").setContent(R.id.tabPOMISInput).setIndicator("Input");

        tabHost.addTab(inputTabSpec);

        TabHost.TabSpec reportTabSpec = tabHost.newTabSpec("tabReport").setContent(R.id.tabPOMISReport).setIndicator("Report");

        tabHost.addTab(reportTabSpec);

        TabHost.TabSpec graphTabSpec = tabHost.newTabSpec("tabGraph").setContent(R.id.tabPOMISGraph).setIndicator("Graph");

        tabHost.addTab(graphTabSpec);

        TabHost.TabSpec infoTabSpec = tabHost.newTabSpec("tabInfo").setContent(R.id.tabPOMISInfo).setIndicator("Info");

        tabHost.addTab(infoTabSpec);

        tabHost.setCurrentTab(0);

        // The listeners are registered after every view field is bound, so a checked change,
        // including one made by clearViews, finds those fields set.
        radioReport.setOnCheckedChangeListener(new PomisPeriodListener(this));

        radioGraph.setOnCheckedChangeListener(new POMISTypeListener(this));
    }

    @Override
    public void onStart() {

        super.onStart();

        // Reading this static field first makes sure its class is initialised.
        List<Runnable> runnables = c_2.j;

        // c is called only while the h flag is false; onStop mirrors this with d.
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

        // Clearing first leaves the result views empty when validation fails and returns both
        // radio groups to Year and Percentage.
        clearViews();

        boolean isDepositValid = false, isRateValid = false;

        String depositAmount, annualRate, depositError, rateError = "";

        BigDecimal principal = BigDecimal.ZERO, interest = BigDecimal.ZERO;

        depositAmount = editDepositAmount.getText().toString();
        annualRate = editAnnualInterestRate.getText().toString();

        if (depositAmount.isEmpty()) {

            depositError = "Enter the Deposit Amount";

        } else {

            // Whitespace-only text passes the isEmpty check and reaches this parse; a null result
            // shows the same message as empty text.
            principal = ReportUtils.convertStringToBigDecimal(depositAmount);

            if (principal != null) {

                //noinspection ConstantConditions
                if (principal.compareTo(MinimumLimits.zeroValue) == 0) {

                    // compareTo ignores scale, so entries like 1.0 and 1.00 give the same result
                    // against MinimumLimits.zeroValue.
                    depositError = "Deposit Amount should not be Zero";

                } else {

                    //noinspection ConstantConditions
                    if (principal.compareTo(MinimumLimits.maxAmount) == 1) {

                        // compareTo returns only -1, 0 or 1, so == 1 means strictly greater; an
                        // amount equal to MinimumLimits.maxAmount passes.
                        depositError = "Deposit Amount should not exceed Rs.9,99,99,99,999.00";

                    } else {

                        depositError = "";

                        // Only this branch sets isDepositValid, and the rate is checked only when
                        // it is true, so at most one field shows an error.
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

                // The parsed rate is tested for equality with MinimumLimits.minAmount and then
                // against the upper bound MinimumLimits.maxTerm.
                interest = ReportUtils.convertStringToBigDecimal(annualRate);

                if (interest != null) {

                    //noinspection ConstantConditions
                    if (interest.compareTo(MinimumLimits.minAmount) == 0) {

                        rateError = "Annual Interest Rate should not be Zero %";

                    } else {

                        //noinspection ConstantConditions
                    if (interest.compareTo(MinimumLimits.maxTerm) == 1) {

                            // == 1 rejects only rates strictly above MinimumLimits.maxTerm; a rate
                            // equal to it is accepted.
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
            }
        }

        // isRateValid can become true only inside the branch where the deposit passed, so this
        // test holds exactly when both checks above succeeded.
        if (isDepositValid && isRateValid) {

            // Calculate, reset and all four radio buttons are disabled before the task starts; no
            // method in this class turns them back on.
            buttonCalculate.setEnabled(false);
            buttonReset.setEnabled(false);

            radioYear.setEnabled(false);
            radioMonth.setEnabled(false);

            radioPercentage.setEnabled(false);
            radioGrowth.setEnabled(false);

            Ledger accountInfo = new Ledger();

            // The rate goes into firstAmount and the principal into secondAmount; unlike
            // POFDActivity, no mode is set, because this screen has no term choice.
            accountInfo.secondAmount = principal;
            accountInfo.firstAmount = interest;

            PomisTableTask2 reportTask = new PomisTableTask2(this);

            reportTask.execute(accountInfo);
        }
    }

    public void emailReport(View view) {

        PomisReportTask pomisReportTask = new PomisReportTask(this);

        // Sends the report field, not the Ledger built in calculate, so unless other code fills
        // report, the task receives the empty object made in onCreate.
        pomisReportTask.execute(new Ledger[]{report});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource, so no items come from this class.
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

    public void reset(View view) {

        // After clearViews, reset also empties both inputs and removes their error marks, which
        // clearViews leaves alone.
        clearViews();

        editDepositAmount.setError(null);
        editDepositAmount.setText("");

        editAnnualInterestRate.setError(null);
        editAnnualInterestRate.setText("");
    }

    @SuppressLint("WrongConstant")
    public final void clearViews() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden through editDepositAmount's window token whichever field has
        // focus; both inputs share that window.
        imm.hideSoftInputFromWindow(editDepositAmount.getWindowToken(), 0);

        tablePoMISResults.removeAllViews();

        layoutReport.removeAllViews();

        // Checking radioYear here, and radioPercentage below, fires the listeners from onCreate
        // whenever the checked button actually changes, so they can run during clearViews.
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
