/*
 * Drives the Bank FD STDR screen as a user would: inputs are typed, Calculate is clicked, and then
 * the result table, the report tables, the emailed HTML, the graph radios and reset are checked.
 * Setup clears FileProvider's cached roots and runs AsyncTask work inline. calculate() then idles
 * the main looper, so each run has finished before any assertion. The worked case is 100,000 at
 * 10% for one year.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TableLayout;

import app.chart.ChartView;

import app.util.ReportUtilsTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BankFDSTDRActivityTest {

    private BankFDSTDRActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        // Clears FileProvider's cached roots so that this test's report Uris resolve under its own
        // files directory.
        new ReportUtilsTest().forgetFileProviderRoots();
        // AsyncTask background work now runs on the calling thread; what the task posts to the
        // main looper is left for calculate() to drain.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(3, BankFDSTDRActivity.class);
    }

    private void calculate(String deposit, String rate, String term) {
        activity.depositField.setText(deposit);
        activity.interestRateField.setText(rate);
        activity.termField.setText(term);
        activity.calculateButton.performClick();
        // Without idling, the result rows posted by the task would not yet be in the table when
        // the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateCompoundsQuarterly() {
        calculate("100000", "10", "1");
        assertEquals("Maturity Amount :", cell(activity.resultsTable, 1, 0));
        // A quarterly rate of 10% / 4 = 2.5% is applied four times: 100,000 × 1.025^4 ≈
        // 110,381.289, shown as 110,381.28. The interest is that less the deposit, 10,381.28.
        assertEquals("Rs. 110,381.28", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 100,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 10,381.28", cell(activity.resultsTable, 3, 1));
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void emptyRateShowsErrorAndRunsNothing() {
        calculate("100000", "", "1");
        assertEquals("Enter the Annual Interest Rate (%)", activity.interestRateField.getError().toString());
        // Validation stops before any task runs, so not a single row is added.
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("100000", "10", "1");
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("Bank FD STDR - Yearly Report", cell(yearly, 0, 0));
        // Rows: title, 3 headings, year 1, then the totals.
        assertEquals("100,000.00", cell(yearly, 4, 1));
        // Year 1's row holds the deposit, the interest and the year-end balance; the totals row
        // below repeats the balance.
        assertEquals("10,381.28", cell(yearly, 4, 2));
        assertEquals("110,381.28", cell(yearly, 4, 3));
        assertEquals("110,381.28", cell(yearly, 5, 3));

        activity.radioButtonMonth.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("Bank FD STDR - Monthly Report", cell(monthly, 0, 0));
        // The interest is added to the balance at the end of each quarter.
        assertEquals("100,000.00", cell(monthly, 4, 1));
        // 833.33 = 100,000 × 10% / 12 accrues each month but joins the balance only at quarter
        // end, so month 1 still ends at 100,000.00.
        assertEquals("833.33", cell(monthly, 4, 2));
        assertEquals("100,000.00", cell(monthly, 4, 3));
        // Month 3 (row 6) closes the first quarter at 102,500.00, and month 4 (row 7) earns
        // 102,500 × 10% / 12 ≈ 854.17.
        assertEquals("102,500.00", cell(monthly, 6, 3));
        assertEquals("854.17", cell(monthly, 7, 2));
        // Rows 4 to 15 are months 1 to 12, so row 16 ends the year.
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("100000", "10", "1");
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The two attachment names come yearly then monthly, and the returned HTML texts are
        // indexed in that order.
        List<String> reports = Screens.sentReports(activity, "stdr_yearly_report.html", "stdr_monthly_report.html");
        assertTrue(reports.get(0).contains("Bank FD - STDR - Yearly Report"));
        // Yearly deposit, yearly interest, total deposit, total interest, year-end balance.
        assertTrue(reports.get(0).contains("100,000.00</td><td align=\"right\">10,381.28</td><td align=\"right\">"
                + "100,000.00</td><td align=\"right\">10,381.28</td><td align=\"right\">110,381.28</td>"));
        assertTrue(reports.get(1).contains("Bank FD - STDR - Monthly Report"));
        assertTrue(reports.get(1).contains("100,000.00</td><td align=\"right\">833.33</td>"));
    }

    @Test
    public void graphRadiosShowTheirOwnCharts() {
        calculate("100000", "10", "1");
        // Results open on the percentage chart; each radio swaps which container is graphLayout's
        // first child.
        assertEquals(activity.percentageGraph, activity.graphLayout.getChildAt(0));
        assertTrue(activity.percentageGraph.getChildAt(1) instanceof ChartView);
        activity.radioButtonGrowth.performClick();
        assertEquals(activity.growthGraph, activity.graphLayout.getChildAt(0));
        assertTrue(activity.growthGraph.getChildAt(1) instanceof ChartView);
        activity.radioButtonPercentage.performClick();
        assertEquals(activity.percentageGraph, activity.graphLayout.getChildAt(0));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("100000", "10", "1");
        activity.resetButton.performClick();
        assertEquals("", activity.depositField.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        // Reset disables email, so no report can be sent from the cleared screen.
        assertFalse(activity.emailButton.isEnabled());
        assertNull(activity.depositField.getError());
    }
}
