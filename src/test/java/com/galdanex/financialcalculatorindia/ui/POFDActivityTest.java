/*
 * Robolectric tests of the Post Office FD screen, obtained from Screens.open with 13. Each test
 * enters a deposit and a rate, picks the five-year term, clicks calculate and idles the main
 * looper. It then reads the results table, the yearly and monthly report tables, the emailed HTML,
 * the pie and growth chart models, or the info text. The worked case is Rs. 100,000 at 8% for five
 * years.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import app.calculator.main.lib.chart.model.CartesianModel;
import app.calculator.main.lib.chart.model.ViewportModel;
import app.chart.ChartView;

import app.util.ReportUtilsTest;

import com.galdanex.financialcalculatorindia.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class POFDActivityTest {

    private POFDActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        // forgetFileProviderRoots runs first. The executor override then makes AsyncTask work
        // finish inline, so results are in place once the looper is idled.
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(13, POFDActivity.class);
    }

    /** Term position 3 is "5 Years". */
    private void calculate(String deposit, String rate) {
        activity.editDepositAmount.setText(deposit);
        activity.editAnnualInterestRate.setText(rate);
        // The term is selected before the click so that the calculation reads five years.
        activity.spinnerTerm.setSelection(3);
        activity.buttonCalculate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsYearlyInterestAndNote() {
        calculate("100000", "8");
        // The yearly interest matches 8% compounded quarterly: (1.02)^4 − 1 ≈ 8.2432%, which is
        // Rs. 8,243.22 on Rs. 100,000. Five years give Rs. 41,216.10, and the maturity amount is
        // the deposit plus that interest, Rs. 141,216.10.
        assertEquals("Rs. 8,243.22", cell(activity.tablePoFDResults, 1, 1));
        assertEquals("Rs. 41,216.10", cell(activity.tablePoFDResults, 2, 1));
        assertEquals("Rs. 141,216.10", cell(activity.tablePoFDResults, 3, 1));
        assertEquals("You will receive interest Rs. 8,243.22 every year. At the end of the term, you will get"
                + " your deposit amount Rs. 100,000.00 back.", cell(activity.tablePoFDResults, 5, 0));
        assertTrue(activity.buttonCalculate.isEnabled());
    }

    @Test
    public void zeroRateShowsErrorAndRunsNothing() {
        // A zero rate fails validation, so no result rows are added.
        calculate("100000", "0");
        assertEquals("Annual Interest Rate should not be Zero %", activity.editAnnualInterestRate.getError().toString());
        assertEquals(0, activity.tablePoFDResults.getChildCount());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("100000", "8");
        TableLayout yearly = (TableLayout) activity.layoutReport.getChildAt(0);
        assertEquals("FD - Yearly Report", cell(yearly, 0, 0));
        // Rows: title, 3 headings, years 1 to 5, then the totals.
        assertEquals("100,000.00", cell(yearly, 4, 1));
        assertEquals("8,243.22", cell(yearly, 4, 2));
        // The deposit appears only in year 1, so year 5 in row 8 shows 0.00 and a cumulative
        // interest of 5 × 8,243.22 = 41,216.10. Row 9 is the totals row.
        assertEquals("0.00", cell(yearly, 8, 1));
        assertEquals("41,216.10", cell(yearly, 8, 3));
        assertEquals("41,216.10", cell(yearly, 9, 2));

        activity.radioMonth.performClick();
        TableLayout monthly = (TableLayout) activity.layoutReport.getChildAt(0);
        assertEquals("FD - Monthly Report", cell(monthly, 0, 0));
        assertEquals("100,000.00", cell(monthly, 4, 1));
        // Interest is paid yearly, so month 1 in row 4 shows none and month 12 in row 15 shows the
        // full 8,243.22.
        assertEquals("0.00", cell(monthly, 4, 2));
        assertEquals("8,243.22", cell(monthly, 15, 2));
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("100000", "8");
        activity.buttonEmail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // sentReports receives both file names, and only the yearly report is inspected here.
        List<String> reports = Screens.sentReports(activity, "po_fd_yearly_report.html", "po_fd_monthly_report.html");
        assertTrue(reports.get(0).contains("<h1 align=\"center\">Post Office FD - Yearly Report</h1>"));
        // The report prints the amounts unrounded: year 1 is deposit, interest, total interest.
        assertTrue(reports.get(0).contains("<td align=\"right\">1</td><td align=\"right\">100000</td><td align=\"right\">8243.2202"));
    }

    @Test
    public void graphShowsPercentageThenGrowth() {
        calculate("100000", "8");
        assertEquals(activity.layoutPercentage, activity.layoutGraph.getChildAt(0));
        ChartView pie = (ChartView) activity.layoutPercentage.getChildAt(1);
        // The deposit of 100,000 out of the 141,216.10 maturity is 70.81%, which appears in the
        // first pie label.
        assertEquals("Deposit - 70.81%", ((ViewportModel) pie.model).data.labels.get(0));

        activity.radioGrowth.performClick();
        assertEquals(activity.layoutGrowth, activity.layoutGraph.getChildAt(0));
        ChartView lines = (ChartView) activity.layoutGrowth.getChildAt(1);
        // Year 5 in lakhs: the deposit 1.00 (not its 70.81 percent), interest 0.41, total 1.41.
        CartesianModel growth = (CartesianModel) lines.model;
        // Points are keyed by the year as a double. The 1e-6 delta covers the six decimals of the
        // lakh values.
        assertEquals(1.0, growth.data.series.get(0).points.get(5.0), 1e-9);
        assertEquals(0.412161, growth.data.series.get(1).points.get(5.0), 1e-6);
        assertEquals(1.412161, growth.data.series.get(2).points.get(5.0), 1e-6);

        // Clicking the percentage button again puts the pie holder back as the shown child.
        activity.radioPercentage.performClick();
        assertEquals(activity.layoutPercentage, activity.layoutGraph.getChildAt(0));
    }

    @Test
    public void infoTabShowsSchemeText() {
        ScrollView info = activity.findViewById(R.id.tabPOFDInfo);
        // The scheme text sits in the info ScrollView's first child.
        assertTrue(((TextView) info.getChildAt(0)).getText().toString().contains("paid out to you every year"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("100000", "8");
        activity.buttonReset.performClick();
        assertEquals("", activity.editDepositAmount.getText().toString());
        // Reset also returns the term spinner to position 0, besides clearing the deposit, results
        // and graph.
        assertEquals(0, activity.spinnerTerm.getSelectedItemPosition());
        assertEquals(0, activity.tablePoFDResults.getChildCount());
        assertEquals(0, activity.layoutGraph.getChildCount());
        assertFalse(activity.buttonEmail.isEnabled());
    }
}
