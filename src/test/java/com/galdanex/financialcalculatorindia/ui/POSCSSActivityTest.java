/*
 * Checks the senior citizens savings scheme screen end to end under Robolectric: results, yearly
 * and monthly reports, emailed HTML, graphs, info tab and reset. Each test gets a fresh screen,
 * reached through the main menu, with AsyncTask work run inline. The shared calculate helper types
 * the inputs, clicks Calculate and then drains the main looper, so every result and report exists
 * before the assertions read the views. All expected figures come from one case: a 1,00,000
 * deposit at 8%.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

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
public class POSCSSActivityTest {

    private POSCSSActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        // With the executor set to run each task on the calling thread, background work finishes
        // inside performClick; only the results posted back to the main looper are still pending.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Opens the screen from main-menu row 8, as a user does.
        activity = Screens.open(8, POSCSSActivity.class);
    }

    private void calculate(String deposit, String rate) {
        activity.depositEditText.setText(deposit);
        activity.rateEditText.setText(rate);
        activity.calculateButton.performClick();
        // Runs the posted task results; without this the tables would still be empty when the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsQuarterlyInterest() {
        calculate("100000", "8");
        // Quarterly interest: 100,000 × 8% = 8,000 a year, divided by 4 = 2,000.
        assertEquals("Rs. 2,000.00", cell(activity.resultsTable, 1, 1));
        // Total interest over the 5 years: 8,000 × 5 = 40,000.
        assertEquals("Rs. 40,000.00", cell(activity.resultsTable, 2, 1));
        // Maturity is the deposit plus all interest: 100,000 + 40,000.
        assertEquals("Rs. 140,000.00", cell(activity.resultsTable, 3, 1));
        assertTrue(cell(activity.resultsTable, 5, 0).contains("Rs. 100,000.00 back"));
        // The button must be usable again once the calculation has finished.
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void zeroDepositShowsError() {
        calculate("0", "8");
        assertEquals("Deposit Amount should not be Zero", activity.depositEditText.getError().toString());
        // A rejected input leaves the results table with no rows at all.
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("100000", "8");
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("SCSS - Yearly Report", cell(yearly, 0, 0));
        // Rows: title, 3 headings, years 1..5, then the totals.
        assertEquals("100,000.00", cell(yearly, 4, 1));
        // Year 1 interest received is the full 8,000.
        assertEquals("8,000.00", cell(yearly, 4, 2));
        // Year 5 (row 8) shows no new deposit, and its cumulative interest has reached 40,000.
        assertEquals("0.00", cell(yearly, 8, 1));
        assertEquals("40,000.00", cell(yearly, 8, 3));
        assertEquals("Total", cell(yearly, 9, 0));

        // Choosing the monthly view replaces the report's first child with the monthly table.
        activity.monthRadio.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("SCSS - Monthly Report", cell(monthly, 0, 0));
        // Rows 4 to 15 are the 12 months. Interest is paid only every third month, so row 5 is
        // 0.00 and row 6 holds the first 2,000.
        assertEquals("0.00", cell(monthly, 5, 2));
        assertEquals("2,000.00", cell(monthly, 6, 2));
        // After 12 months the running total is 4 × 2,000 = 8,000.
        assertEquals("8,000.00", cell(monthly, 15, 3));
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsFormattedReportsToMailApp() throws Exception {
        calculate("100000", "8");
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the HTML of the two attachments, in the order their file names are given.
        List<String> reports = Screens.sentReports(activity, "po_scss_yearly_report.html", "po_scss_monthly_report.html");
        String yearly = reports.get(0);
        assertTrue(yearly.contains("<h1 align=\"center\">Post Office SCSS - Yearly Report</h1>"));
        // Year 1: deposited, interest received, total interest received.
        assertTrue(yearly.contains("<td align=\"right\">1</td><td align=\"right\">100,000.00</td>"
                + "<td align=\"right\">8,000.00</td><td align=\"right\">8,000.00</td>"));
        String monthly = reports.get(1);
        // March is the first payout month in the emailed monthly table, with 2,000 of interest.
        assertTrue(monthly.contains("<td align=\"right\">Mar</td><td align=\"right\">0.00</td>"
                + "<td align=\"right\">2,000.00</td><td align=\"right\">2,000.00</td>"));
    }

    @Test
    public void graphShowsPercentageThenGrowth() {
        calculate("100000", "8");
        // After a calculation the percentage graph is the one shown by default.
        assertEquals(activity.primaryGraphLayout, activity.graphLayout.getChildAt(0));
        assertEquals("SCSS - Returns Percentage", ((TextView) activity.primaryGraphLayout.getChildAt(0)).getText().toString());
        assertTrue(activity.primaryGraphLayout.getChildAt(1) instanceof ChartView);
        activity.growthRadio.performClick();
        // The graph area holds one chart layout at a time; each radio swaps its only child.
        assertEquals(activity.secondaryGraphLayout, activity.graphLayout.getChildAt(0));
        assertEquals("SCSS - Growth Trend", ((TextView) activity.secondaryGraphLayout.getChildAt(0)).getText().toString());
        assertTrue(activity.secondaryGraphLayout.getChildAt(1) instanceof ChartView);
        activity.percentageRadio.performClick();
        assertEquals(activity.primaryGraphLayout, activity.graphLayout.getChildAt(0));
    }

    @Test
    public void infoTabShowsSchemeText() {
        // The info tab's first child carries the scheme text.
        ViewGroup info = activity.findViewById(R.id.tabPOSCSSInfo);
        assertTrue(((TextView) info.getChildAt(0)).getText().toString().startsWith("Senior Citizens Savings Scheme"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("100000", "8");
        activity.resetButton.performClick();
        assertEquals("", activity.depositEditText.getText().toString());
        assertEquals("", activity.rateEditText.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.reportLayout.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        // Email stays disabled until there is a new result, and the earlier validation error is
        // cleared.
        assertFalse(activity.emailButton.isEnabled());
        assertNull(activity.depositEditText.getError());
    }
}
