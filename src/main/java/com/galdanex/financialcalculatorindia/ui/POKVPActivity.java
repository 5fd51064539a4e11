/*
 * Runs a two-tab screen (Input, Info) that checks a single deposit amount, wraps it in a new
 * Surcharge and hands it to PokvpReportTask, which is given this activity. addResultRows is the
 * way back in: it appends the rows it receives to the results table and re-enables the calculate
 * and reset buttons that calculate disabled. onCreate must run before the other methods, since
 * they use the view fields it binds.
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
import android.widget.TabHost;
import android.widget.TableLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.TaxConstants;
import app.bank.model.Surcharge;
import app.task.PokvpReportTask;
import app.util.ReportUtils;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class POKVPActivity extends AppCompatActivity {

    public EditText editDepositAmount;
    public Button buttonCalculate, buttonReset;
    /**
     * Emptied by clearViews at the start of every calculate and reset, and filled only through
     * addResultRows.
     */
    public TableLayout tablePoKVPResults;
    public TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_po_kvp);

        GlobalApplication application = (GlobalApplication) getApplication();

        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        ReportUtils.setUpAdView(mAdView);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        editDepositAmount = (EditText) findViewById(R.id.editPOKVPDepositAmount);

        buttonReset = (Button) findViewById(R.id.buttonPOKVPReset);
        buttonCalculate = (Button) findViewById(R.id.buttonPOKVPCalculate);

        tablePoKVPResults = (TableLayout) findViewById(R.id.tablePOKVPResults);

        // setup() must come before addTab for a TabHost found by id; Input, added first, is index
        // 0.
        tabHost.setup();

        TabHost.TabSpec inputTabSpec = tabHost.newTabSpec("tabInput").setContent(R.id.tabPOKVPInput).setIndicator("Input");

        tabHost.addTab(inputTabSpec);

        TabHost.TabSpec infoTabSpec = tabHost.newTabSpec("tabInfo").setContent(R.id.tabPOKVPInfo).setIndicator("Info");

        tabHost.addTab(infoTabSpec);

        tabHost.setCurrentTab(0);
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

        // Clearing first removes the previous rows before validation, so an invalid entry leaves
        // the table empty.
        clearViews();

        boolean isDepositValid = false;

        String depositAmount, depositError;

        BigDecimal principal = BigDecimal.ZERO;

        depositAmount = editDepositAmount.getText().toString();

        if (depositAmount.isEmpty()) {

            depositError = "Enter the Deposit Amount";

        } else {

            // Whitespace-only text passes the isEmpty check and reaches this parse; a null result
            // gives the same message as empty text.
            principal = ReportUtils.convertStringToBigDecimal(depositAmount);

            if (principal != null) {

                //noinspection ConstantConditions
                if (principal.compareTo(TaxConstants.zeroValue) == 0) {

                    // compareTo ignores scale, so entries like 2.5 and 2.50 compare the same
                    // against TaxConstants.zeroValue.
                    depositError = "Deposit Amount should not be Zero";

                } else {

                    //noinspection ConstantConditions
                    if (principal.compareTo(TaxConstants.maxAmount) == 1) {

                        // compareTo returns only -1, 0 or 1, so == 1 means strictly greater; an
                        // amount equal to TaxConstants.maxAmount is accepted.
                        depositError = "Deposit Amount should not exceed Rs.9,99,99,99,999.00";

                    } else {

                        depositError = "";

                        isDepositValid = true;
                    }
                }
            } else {

                depositError = "Enter the Deposit Amount";
            }
        }

        if (!isDepositValid) {

            editDepositAmount.setError(depositError);
        }

        if (isDepositValid) {

            // In this class only addResultRows re-enables these two buttons, so until it runs,
            // another tap cannot start a second task.
            buttonCalculate.setEnabled(false);
            buttonReset.setEnabled(false);

            Surcharge cashInfo = new Surcharge();

            // Only firstAmount is set, so the Surcharge carries the principal alone.
            cashInfo.firstAmount = principal;

            PokvpReportTask reportTask = new PokvpReportTask(this);

            reportTask.execute(new Surcharge[]{cashInfo});
        }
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

        clearViews();

        editDepositAmount.setError(null);
        editDepositAmount.setText("");
    }

    @SuppressLint("WrongConstant")
    public final void clearViews() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editDepositAmount.getWindowToken(), 0);

        tablePoKVPResults.removeAllViews();
    }

    /**
     * The list is raw, so each element is cast to View as it is read; a non-View element throws
     * ClassCastException and ends the method before the buttons are re-enabled, and a row that
     * already has a parent makes addView throw IllegalStateException.
     */
    public void addResultRows(ArrayList resultRows) {

        for (Iterator iterator = resultRows.iterator(); iterator.hasNext(); ) {

            View tableRow = (View) iterator.next();

            tablePoKVPResults.addView(tableRow);
        }

        // Re-enabling comes only after every row is added, undoing the disabling done in
        // calculate.
        buttonCalculate.setEnabled(true);
        buttonReset.setEnabled(true);
    }
}
