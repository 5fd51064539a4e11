/*
 * Runs a monthly-deposit calculator screen with four tabs: Input, Report, Graph and Info. onCreate
 * binds the views, builds two tables and two graph containers in code, and registers the period
 * and graph-type listeners. calculate clears old output and validates the monthly deposit and then
 * the annual rate against the TwentyLimits constants. If both pass, it stores them in a new
 * Receipt and starts PordReportTask with this activity. The views and input are public, so the
 * listeners and tasks given this activity can use them. emailReport sends input through
 * PordReportTask2. This class itself only ever disables the email button.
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
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import app.calc.TwentyLimits;
import app.calculator.listeners.PORDPeriodListener;
import app.calculator.listeners.PORDTypeListener;
import app.bank.model.Receipt;
import app.task.PordReportTask;
import app.task.PordReportTask2;

import java.math.BigDecimal;

public class PORDActivity extends AppCompatActivity {

    /**
     * Size in pixels of textView10's text, read once in onCreate. It is public so code holding
     * this activity can create text at the same size.
     */
    public float textSize;

    public TabHost tabHost;
    public EditText depositEditText, rateEditText;
    public Button resetButton, calculateButton, emailButton;
    public TableLayout resultsTable, reportTable, graphTable;
    public LinearLayout reportLayout, graphLayout, primaryGraphLayout, secondaryGraphLayout;
    public RadioGroup reportRadioGroup, graphRadioGroup;
    public RadioButton yearRadio, monthRadio, percentageRadio, growthRadio;

    //Global input holder
    public Receipt input;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they would all
        // return null.
        setContentView(R.layout.activity_po_rd);
        ((GlobalApplication)getApplication()).getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        app.util.ReportUtils.setUpAdView(mAdView);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        depositEditText = (EditText) findViewById(R.id.editPORDMonthlyDeposit);
        rateEditText = (EditText) findViewById(R.id.editPORDAnnualInterestRate);
        calculateButton = (Button) findViewById(R.id.buttonPORDCalculate);
        resetButton = (Button) findViewById(R.id.buttonPORDReset);
        resultsTable = (TableLayout) findViewById(R.id.tablePORDResults);
        reportRadioGroup = (RadioGroup) findViewById(R.id.radioGroupPORDReport);
        yearRadio = (RadioButton) findViewById(R.id.radioButtonPORDYear);
        monthRadio = (RadioButton) findViewById(R.id.radioButtonPORDMonth);
        emailButton = (Button) findViewById(R.id.buttonPORDEmail);
        // The email button begins disabled, and clearResults turns it off again each time output
        // is cleared.
        emailButton.setEnabled(false);
        reportLayout = (LinearLayout) findViewById(R.id.layoutPORDReport);
        // These tables are built in code, not taken from the layout, so they appear only once
        // something adds them to reportLayout or graphLayout. clearResults empties containers and
        // tables alike.
        reportTable = new TableLayout(this);
        graphTable = new TableLayout(this);
        // A single LayoutParams instance is shared by both tables. FILL_PARENT is the older alias
        // of MATCH_PARENT.
        TableLayout.LayoutParams vp = new TableLayout.LayoutParams();
        vp.width = TableLayout.LayoutParams.FILL_PARENT;
        vp.height = TableLayout.LayoutParams.FILL_PARENT;
        reportTable.setLayoutParams(vp);
        reportTable.setStretchAllColumns(true);
        graphTable.setLayoutParams(vp);
        graphTable.setStretchAllColumns(true);
        graphRadioGroup = (RadioGroup) findViewById(R.id.radioGroupPORDGraph);
        percentageRadio = (RadioButton) findViewById(R.id.radioButtonPORDPercentage);
        growthRadio = (RadioButton) findViewById(R.id.radioButtonPORDGrowth);
        graphLayout = (LinearLayout) findViewById(R.id.layoutPORDGraph);
        // The two graph containers share one LayoutParams: full width, wrapped height and vertical
        // order. They are off screen until added to a container.
        primaryGraphLayout = new LinearLayout(this);
        secondaryGraphLayout = new LinearLayout(this);
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        primaryGraphLayout.setLayoutParams(hp);
        primaryGraphLayout.setOrientation(LinearLayout.VERTICAL);
        secondaryGraphLayout.setLayoutParams(hp);
        secondaryGraphLayout.setOrientation(LinearLayout.VERTICAL);

        // Begins as an empty Receipt. calculate builds a separate Receipt for the task and does
        // not assign this field.
        input = new Receipt();

        TextView defaultTextView = (TextView) findViewById(R.id.textView10);
        textSize = defaultTextView.getTextSize();

        // setup() is needed before addTab for a TabHost found in the layout; without it adding a
        // tab fails.
        tabHost.setup();
        TabHost.TabSpec ts1 = tabHost.newTabSpec("tabInput");
        ts1.setContent(R.id.tabPORDInput);
        ts1.setIndicator("Input");
        tabHost.addTab(ts1);
        TabHost.TabSpec tr1 = tabHost.newTabSpec("tabReport");
        tr1.setContent(R.id.tabPORDReport);
        tr1.setIndicator("Report");
        tabHost.addTab(tr1);
        TabHost.TabSpec tg1 = tabHost.newTabSpec("tabGraph");
        tg1.setContent(R.id.tabPORDGraph);
        tg1.setIndicator("Graph");
        tabHost.addTab(tg1);
        TabHost.TabSpec tab1 = tabHost.newTabSpec("tabInfo");
        tab1.setContent(R.id.tabPORDInfo);
        tab1.setIndicator("Info");
        tabHost.addTab(tab1);
        // Tab 0 is Input, the first tab added.
        tabHost.setCurrentTab(0);

        // The listeners receive the whole activity and are attached after all fields are set.
        // clearResults can trigger them through setChecked.
        reportRadioGroup.setOnCheckedChangeListener(new PORDPeriodListener(this));
        graphRadioGroup.setOnCheckedChangeListener(new PORDTypeListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Matched by reportActivityStop in onStop, so each visible period is reported once.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true with an empty menu adds no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action. Other items go to the superclass
            // handler.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Output is wiped first through clearResults. Then both fields lose their error markers and
     * text, leaving a blank form.
     */
    public void reset(View view){
        clearResults();
        this.depositEditText.setError(null);
        this.depositEditText.setText("");
        this.rateEditText.setError(null);
        this.rateEditText.setText("");
    }

    // Hides the keyboard and clears all previous results, reports and graphs
    @SuppressLint("WrongConstant")
    public final void clearResults(){
        // The deposit field's window token identifies this window for hiding the keyboard. Flag 0
        // requests no special behaviour.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                depositEditText.getWindowToken(), 0);
        resultsTable.removeAllViews();
        reportLayout.removeAllViews();
        // If Month was checked, this change fires PORDPeriodListener, after resultsTable and
        // reportLayout have been emptied.
        yearRadio.setChecked(true);
        emailButton.setEnabled(false);
        reportTable.removeAllViews();
        graphTable.removeAllViews();
        // If Growth was checked, PORDTypeListener fires here, while graphLayout and the graph
        // containers still hold their old views.
        percentageRadio.setChecked(true);
        graphLayout.removeAllViews();
        primaryGraphLayout.removeAllViews();
        secondaryGraphLayout.removeAllViews();
    }

    public void calculate(View view){

        // Runs before validation, so a rejected press also removes the previous report and graph.
        this.clearResults();

        String errorMessage;
        boolean inputError = false;
        BigDecimal deposit, rate;
        deposit =  BigDecimal.ZERO;
        rate= BigDecimal.ZERO;
        String depositString =  this.depositEditText.getText().toString();
        String rateString = this.rateEditText.getText().toString();

        // An empty field and text the converter cannot read (it returns null) produce the same
        // "Enter" message.
        if(depositString.isEmpty()){
            errorMessage = "Enter the Monthly Deposit Amount";
            inputError = true;
        }else{
            deposit = app.util.ReportUtils.convertStringToBigDecimal(depositString);
            if (deposit == null) {
                errorMessage = "Enter the Monthly Deposit Amount";
                inputError = true;
            } else if(deposit.compareTo(TwentyLimits.zeroValue) == 0){
                errorMessage = "Monthly Deposit should not be Zero";
                inputError = true;
            }else if(deposit.compareTo(TwentyLimits.maxAmount) == 1){
                errorMessage = "Monthly Deposit amount should not exceed Rs.9,99,99,99,999.00";
                inputError = true;
            }else{
                errorMessage = "";
            }
        }

        // The rate is validated only after the deposit is accepted, so each press flags at most
        // one field.
        if(inputError){
            this.depositEditText.setError(errorMessage);
        }else{
            //validate the rate
            if (rateString.isEmpty()) {
                errorMessage = "Enter the Annual Interest Rate (%)";
                inputError = true;
            } else {
                rate = app.util.ReportUtils.convertStringToBigDecimal(rateString);
                if (rate == null) {
                    errorMessage = "Enter the Annual Interest Rate (%)";
                    inputError = true;
                } else if (rate.compareTo(TwentyLimits.minAmount) == 0) {
                    errorMessage = "Annual Interest Rate should not be Zero %";
                    inputError = true;
                } else if (rate.compareTo(TwentyLimits.maxTerm) == 1) {
                    errorMessage = "Annual Interest Rate should not exceed 20%";
                    inputError = true;
                } else {
                    //no error
                    errorMessage = "";
                }
            }

            if (inputError) {
                this.rateEditText.setError(errorMessage);
            }
        }

        // Both buttons and all four radios are disabled before the task starts, so no second
        // calculation or radio change can begin during it. clearResults and reset never set these
        // enabled flags back.
        if(!inputError) {
            this.calculateButton.setEnabled(false);
            this.resetButton.setEnabled(false);
            this.monthRadio.setEnabled(false);
            this.yearRadio.setEnabled(false);
            this.growthRadio.setEnabled(false);
            this.percentageRadio.setEnabled(false);

            // firstAmount holds the rate and fifthAmount the monthly deposit; no other Receipt
            // field is set here, and input is left unchanged.
            Receipt r = new Receipt();
            r.firstAmount = rate;
            r.fifthAmount = deposit;
            // PordReportTask receives the activity, which gives it the public views and fields
            // above.
            new PordReportTask(this).execute(r);
        }
    }

    /**
     * Sends input: the empty Receipt from onCreate until a calculation has finished, then the
     * Receipt that calculate built.
     */
    public void emailReport(View view){
        // Email goes through PordReportTask2, a different task from the one calculate starts, with
        // input wrapped as a one-element array.
        new PordReportTask2(this).execute(new Receipt[]{input});
    }

}
