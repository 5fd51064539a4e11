/*
 * Robolectric tests of the POMIS screen, obtained from Screens.open with 11. Each test enters a
 * deposit and a rate, clicks calculate and idles the main looper, then reads the results table,
 * the report tables, the emailed HTML, the chart models or the info text. The worked case is Rs.
 * 100,000 at 6.6%, which pays a fixed monthly interest over five years while the deposit stays
 * unchanged.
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
public class POMISActivityTest {

    private POMISActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        // forgetFileProviderRoots runs first. The executor override then makes AsyncTask work
        // finish inline, so results exist once the main looper is idled.
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(11, POMISActivity.class);
    }

    private void calculate(String deposit, String rate) {
        activity.editDepositAmount.setText(deposit);
        activity.editAnnualInterestRate.setText(rate);
        activity.buttonCalculate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsMonthlyInterest() {
        // 6.6% of 100,000 is 6,600 a year, paid as 6,600 / 12 = Rs. 550 a month. Five years give
        // Rs. 33,000, and deposit plus interest is Rs. 133,000.
        calculate("100000", "6.6");
        assertEquals("Rs. 550.00", cell(activity.tablePoMISResults, 1, 1));
        assertEquals("Rs. 33,000.00", cell(activity.tablePoMISResults, 2, 1));
        assertEquals("Rs. 133,000.00", cell(activity.tablePoMISResults, 3, 1));
        assertTrue(cell(activity.tablePoMISResults, 5, 0).startsWith("You will receive interest Rs. 550.00 every month."));
        assertTrue(activity.buttonCalculate.isEnabled());
    }

    @Test
    public void zeroRateShowsErrorAndRunsNothing() {
        // A zero rate fails validation before any result row is built.
        calculate("100000", "0");
        assertEquals("Annual Interest Rate should not be Zero %", activity.editAnnualInterestRate.getError().toString());
        assertEquals(0, activity.tablePoMISResults.getChildCount());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("100000", "6.6");
        TableLayout yearly = (TableLayout) activity.layoutReport.getChildAt(0);
        assertEquals("POMIS - Yearly Report", cell(yearly, 0, 0));
        // Rows: title, 3 headings, years 1 to 5, then the totals.
        assertEquals("100,000.00", cell(yearly, 4, 1));
        assertEquals("6,600.00", cell(yearly, 4, 2));
        // The deposit appears only in year 1, so year 5 in row 8 shows 0.00 and a cumulative
        // interest of 5 × 6,600 = 33,000. Row 9 is the totals row.
        assertEquals("0.00", cell(yearly, 8, 1));
        assertEquals("33,000.00", cell(yearly, 8, 3));
        assertEquals("Total", cell(yearly, 9, 0));

        activity.radioMonth.performClick();
        TableLayout monthly = (TableLayout) activity.layoutReport.getChildAt(0);
        assertEquals("POMIS - Monthly Report", cell(monthly, 0, 0));
        assertEquals("100,000.00", cell(monthly, 4, 1));
        // Interest is credited every month: month 1 shows 550.00, and by month 12 in row 15 the
        // running total is 12 × 550 = 6,600.00.
        assertEquals("550.00", cell(monthly, 4, 2));
        assertEquals("6,600.00", cell(monthly, 15, 3));
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("100000", "6.6");
        activity.buttonEmail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = Screens.sentReports(activity, "po_mis_yearly_report.html", "po_mis_monthly_report.html");
        assertTrue(reports.get(0).contains("<h1 align=\"center\">Post Office MIS - Yearly Report</h1>"));
        // The yearly HTML must carry its heading and the five-year interest of 33,000.00.
        assertTrue(reports.get(0).contains("<td align=\"right\">33,000.00</td>"));
    }

    @Test
    public void graphShowsPercentageThenGrowth() {
        calculate("100000", "6.6");
        assertEquals(activity.layoutPercentage, activity.layoutGraph.getChildAt(0));
        ChartView pie = (ChartView) activity.layoutPercentage.getChildAt(1);
        // The deposit of 100,000 out of 133,000 is 75.19%, which appears in the first pie label.
        assertEquals("Deposit - 75.19%", ((ViewportModel) pie.model).data.labels.get(0));

        activity.radioGrowth.performClick();
        assertEquals(activity.layoutGrowth, activity.layoutGraph.getChildAt(0));
        ChartView lines = (ChartView) activity.layoutGrowth.getChildAt(1);
        // Year 5 in lakhs: deposit 1.00, interest 0.33, total 1.33.
        CartesianModel growth = (CartesianModel) lines.model;
        // Points are keyed by the year as a double, so year 5 is looked up with 5.0.
        assertEquals(1.0, growth.data.series.get(0).points.get(5.0), 1e-9);
        assertEquals(0.33, growth.data.series.get(1).points.get(5.0), 1e-9);
        assertEquals(1.33, growth.data.series.get(2).points.get(5.0), 1e-9);

        // Clicking the percentage button again restores the pie holder.
        activity.radioPercentage.performClick();
        assertEquals(activity.layoutPercentage, activity.layoutGraph.getChildAt(0));
    }

    @Test
    public void infoTabShowsSchemeText() {
        ScrollView info = activity.findViewById(R.id.tabPOMISInfo);
        // The scheme text sits in the info ScrollView's first child.
        assertTrue(((TextView) info.getChildAt(0)).getText().toString().contains("fixed term of 5 years"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("100000", "6.6");
        // Reset must clear the deposit, the results and the graph, and disable email again.
        activity.buttonReset.performClick();
        assertEquals("", activity.editDepositAmount.getText().toString());
        assertEquals(0, activity.tablePoMISResults.getChildCount());
        assertEquals(0, activity.layoutGraph.getChildCount());
        assertFalse(activity.buttonEmail.isEnabled());
    }
}
