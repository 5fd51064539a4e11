/*
 * Tests the Sukanya Samriddhi Account screen under Robolectric, opened from main menu row 7 before
 * each test. Most tests call calculate with a 1,000 yearly deposit at 8%, then read text back
 * through Screens.cell from the results, growth and report tables. The tests cover the input
 * error, switching report and chart views, the emailed attachments, the info list and reset.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListAdapter;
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
public class SSAActivityTest {

    private SSAActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        // Runs AsyncTask work inline on the calling thread, so the work a click starts has
        // finished before the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // open fails unless the menu row starts an intent for SSAActivity, then builds that
        // activity from the intent.
        activity = Screens.open(7, SSAActivity.class);
    }

    /** Girl's age 0, the deposit once a year (frequency position 5). */
    private void calculate(String deposit, String rate) {
        activity.depositFrequencySpinner.setSelection(5);
        activity.depositInput.setText(deposit);
        activity.interestRateInput.setText(rate);
        activity.calculateButton.performClick();
        // Idling runs the callbacks the click posted to the main looper, so the tables are filled
        // before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsMaturityAndWithdrawalAt18() {
        calculate("1000", "8");
        // Fifteen yearly deposits of 1,000 make 15,000, and 46,533.98 minus 15,000 leaves the
        // 31,533.98 asserted as interest.
        assertEquals("Rs. 46,533.98", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 15,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 31,533.98", cell(activity.resultsTable, 3, 1));
        // Withdrawal table: title, 4 heading rows, then years 1..21; year 18 is row 22.
        assertEquals("18", cell(activity.growthTable, 22, 1));
        // 17,101.93 is exactly half of 34,203.86, the figure in column 2 of the withdrawal
        // report's last row.
        assertEquals("17,101.93", cell(activity.growthTable, 22, 3));
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void depositNotMultipleOf100ShowsError() {
        calculate("1050", "8");
        assertEquals("Deposit amount should be in multiples of Rs.100/-", activity.depositInput.getError().toString());
        // A failed validation leaves the results table with no rows at all.
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void reportShowsYearlyMonthlyAndWithdrawalTables() {
        calculate("1000", "8");
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("SSA Yearly Report", cell(yearly, 0, 0));
        assertEquals("Year", cell(yearly, 3, 0));
        // Year 1 earns 8% of 1,000, which is 80, giving 1,080. Year 2 starts from 1,080 plus
        // 1,000, which is 2,080, earns 166.40 and ends at 2,246.40.
        assertEquals("1,000.00", cell(yearly, 4, 1));
        assertEquals("80.00", cell(yearly, 4, 2));
        assertEquals("1,080.00", cell(yearly, 4, 3));
        assertEquals("166.40", cell(yearly, 5, 2));
        assertEquals("2,246.40", cell(yearly, 5, 3));
        // Rows 4 to 24 hold years 1 to 21, so the totals row comes next at row 25.
        assertEquals("Total", cell(yearly, 25, 0));
        assertEquals("15,000.00", cell(yearly, 25, 1));
        assertEquals("31,533.98", cell(yearly, 25, 2));
        assertEquals("46,533.98", cell(yearly, 25, 3));

        // Each radio replaces the report shown as reportLayout's first child, so that child is
        // cast again after every click.
        activity.monthRadio.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("SSA Monthly Report", cell(monthly, 0, 0));
        assertEquals("Month", cell(monthly, 3, 0));
        // First month: 1,000 deposited, 1,000 × 0.00666667 interest, not yet added.
        assertEquals("Apr", cell(monthly, 4, 0));
        assertEquals("1,000.00", cell(monthly, 4, 1));
        assertEquals("6.67", cell(monthly, 4, 2));
        assertEquals("1,000.00", cell(monthly, 4, 3));
        // Months 1 to 12 sit in rows 4 to 15, and month 12's balance matches year 1's 1,080.00.
        assertEquals("1,080.00", cell(monthly, 15, 3));
        assertEquals("End of Year - 1", cell(monthly, 16, 0));

        activity.withdrawRadio.performClick();
        TableLayout withdrawal = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("SSA Withdrawal Report", cell(withdrawal, 0, 0));
        assertEquals("0.00", cell(withdrawal, 21, 3));
        assertEquals("34,203.86", cell(withdrawal, 21, 2));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("1000", "8");
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails unless exactly these two attachments arrive, in this order. Their content is read
        // back through the ContentResolver.
        List<String> reports = Screens.sentReports(activity, "ssa_yearly_report.html", "ssa_monthly_report.html");
        assertTrue(reports.get(0).contains("<h1 align=\"center\">SSA Yearly Report</h1>"));
        assertTrue(reports.get(0).contains("17,101.93"));
        assertTrue(reports.get(1).contains("<h1 align=\"center\">SSA Monthly Report</h1>"));
    }

    @Test
    public void graphShowsPercentageThenGrowth() {
        calculate("1000", "8");
        // The percentage chart is shown without any click. Its chart view sits at child index 1.
        assertEquals(activity.percentageChartView, activity.chartLayout.getChildAt(0));
        assertTrue(activity.percentageChartView.getChildAt(1) instanceof ChartView);
        activity.growthRadio.performClick();
        assertEquals(activity.growthChartView, activity.chartLayout.getChildAt(0));
        assertTrue(activity.growthChartView.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void infoListsTwentyFourTopics() {
        ExpandableListAdapter adapter = activity.infoList.getExpandableListAdapter();
        // With 24 groups, index 23 is the last topic.
        assertEquals(24, adapter.getGroupCount());
        assertEquals("What is SSA?", adapter.getGroup(0));
        assertTrue(adapter.getChild(0, 0).toString().startsWith("Sukanya Samriddhi Account"));
        assertEquals("NRI", adapter.getGroup(23));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("1000", "8");
        activity.resetButton.performClick();
        assertEquals("", activity.depositInput.getText().toString());
        // Reset moves the frequency spinner back to position 0, not to the position 5 that
        // calculate chose.
        assertEquals(0, activity.depositFrequencySpinner.getSelectedItemPosition());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.reportLayout.getChildCount());
        assertEquals(0, activity.chartLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
        assertNull(activity.depositInput.getError());
    }
}
