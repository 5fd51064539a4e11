/*
 * Drives the Bank FD TDR screen, where a spinner chooses between monthly and quarterly interest
 * payouts. calculate() sets the inputs and the spinner, clicks Calculate and idles the main
 * looper; setup clears FileProvider's cached roots and runs AsyncTask work inline, so each run has
 * finished before the assertions. The cases check the result table and payout sentence, the yearly
 * and monthly report tables, the two emailed HTML reports, the graph radios and reset, all for
 * 100,000 at 12% over one year.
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
public class BankFDTDRActivityTest {

    private BankFDTDRActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(2, BankFDTDRActivity.class);
    }

    /**
     * Spinner position 0 is the monthly payout and 1 the quarterly one, as the result labels show.
     */
    private void calculate(String deposit, String rate, String term, int payout) {
        activity.depositField.setText(deposit);
        activity.interestRateField.setText(rate);
        activity.termField.setText(term);
        activity.compoundingSpinner.setSelection(payout);
        activity.calculateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsMonthlyAndQuarterlyPayouts() {
        calculate("100000", "12", "1", 0);
        assertEquals("Monthly Interest :", cell(activity.resultsTable, 1, 0));
        // 990.10 is paid each month, below the 1,000 that 12% / 12 of the deposit would give. The
        // annual row is the year's payouts, and the total adds the deposit back: 100,000 +
        // 11,881.19 = 111,881.19.
        assertEquals("Rs. 990.10", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 11,881.19", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 111,881.19", cell(activity.resultsTable, 3, 1));
        assertEquals("You will receive interest Rs. 990.10 every Month. At the end of the term, you will"
                + " get your deposit amount Rs. 100,000.00 back.", cell(activity.resultsTable, 5, 0));
        assertTrue(activity.calculateButton.isEnabled());

        // Recalculating on the same screen replaces the table rather than appending to it, since
        // the same cells now hold the quarterly figures.
        calculate("100000", "12", "1", 1);
        assertEquals("Quarterly Interest :", cell(activity.resultsTable, 1, 0));
        // The quarterly payout is 100,000 × 12% / 4 = 3,000.00, paid four times a year for
        // 12,000.00.
        assertEquals("Rs. 3,000.00", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 12,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 112,000.00", cell(activity.resultsTable, 3, 1));
    }

    @Test
    public void emptyDepositShowsErrorAndRunsNothing() {
        calculate("", "12", "1", 0);
        assertEquals("Enter the Deposit Amount", activity.depositField.getError().toString());
        // An empty deposit is caught before any task runs, which leaves the results table empty.
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("100000", "12", "1", 0);
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("Bank FD TDR - Yearly Report", cell(yearly, 0, 0));
        // Rows: title, 3 headings, year 1, then the totals.
        assertEquals("100,000.00", cell(yearly, 4, 1));
        assertEquals("11,881.19", cell(yearly, 4, 2));
        // Interest is paid out rather than added, so the third column shows 11,881.19, not the
        // deposit plus interest.
        assertEquals("11,881.19", cell(yearly, 4, 3));
        assertEquals("Total", cell(yearly, 5, 0));

        activity.radioButtonMonth.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("Bank FD TDR - Monthly Report", cell(monthly, 0, 0));
        // The deposit shows in month 1 only; the interest is paid every month.
        assertEquals("100,000.00", cell(monthly, 4, 1));
        assertEquals("990.10", cell(monthly, 4, 2));
        // Month 2 (row 5) lists a 0.00 deposit. Its last column accumulates interest, 2 × 990.10 =
        // 1,980.20, and reaches the year's 11,881.19 at month 12 (row 15).
        assertEquals("0.00", cell(monthly, 5, 1));
        assertEquals("1,980.20", cell(monthly, 5, 3));
        assertEquals("11,881.19", cell(monthly, 15, 3));
        // Row 16 follows the twelve month rows with the year-end line.
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("100000", "12", "1", 0);
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The attachment names come yearly then monthly; the returned HTML texts are indexed in
        // that order.
        List<String> reports = Screens.sentReports(activity, "tdr_yearly_report.html", "tdr_monthly_report.html");
        assertTrue(reports.get(0).contains("Bank FD - TDR - Yearly Report"));
        assertTrue(reports.get(0).contains("<td align=\"right\">100,000.00</td><td align=\"right\">11,881.19</td>"));
        assertTrue(reports.get(1).contains("Bank FD - TDR - Monthly Report"));
        assertTrue(reports.get(1).contains("<td align=\"right\">100,000.00</td><td align=\"right\">990.10</td>"));
    }

    @Test
    public void graphShowsReturnsPieThenGrowthLines() {
        calculate("100000", "12", "1", 0);
        // Results open on the percentage chart; the growth radio puts the line chart's container
        // first in graphLayout.
        assertEquals(activity.percentageGraph, activity.graphLayout.getChildAt(0));
        assertTrue(activity.percentageGraph.getChildAt(1) instanceof ChartView);
        activity.radioButtonGrowth.performClick();
        assertEquals(activity.growthGraph, activity.graphLayout.getChildAt(0));
        assertTrue(activity.growthGraph.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("100000", "12", "1", 1);
        activity.resetButton.performClick();
        assertEquals("", activity.depositField.getText().toString());
        // Reset also returns the spinner to the monthly payout (position 0); this case starts from
        // quarterly to prove it.
        assertEquals(0, activity.compoundingSpinner.getSelectedItemPosition());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
        assertNull(activity.depositField.getError());
    }
}
