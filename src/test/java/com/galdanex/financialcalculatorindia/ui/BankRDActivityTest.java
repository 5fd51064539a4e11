/*
 * Drives the recurring-deposit screen under Robolectric. Each test fills the deposit, rate and
 * term inputs and clicks Calculate, then drains the main looper. It then reads cells from the
 * results table, the report tables, the graph layouts or the mailed report files. Setup makes
 * AsyncTask work run inline, so one click plus one looper idle leaves every result on screen
 * before the assertions run. The only state the tests share is the activity field, and setup
 * reopens it before each test.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class BankRDActivityTest {

    private BankRDActivity activity;

    /**
     * The ReportUtilsTest helper runs before the screen opens. Overriding the AsyncTask executor
     * with Runnable::run makes background work execute on the calling thread instead of a pool, so
     * calculate() needs no waiting beyond the looper idle.
     */
    @Before
    public void openFromMainMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(4, BankRDActivity.class);
    }

    /**
     * The year spinner's position equals the number of years. The month argument is only a spinner
     * position: position 2 gives the six months used in the report test, and position 1 gives a
     * term too short to run. Idling the main looper after the click delivers the posted result
     * callbacks before the helper returns.
     */
    private void calculate(String deposit, String rate, int years, int monthsPosition) {
        activity.depositField.setText(deposit);
        activity.annualRateField.setText(rate);
        activity.termYearsSpinner.setSelection(years);
        activity.termMonthsSpinner.setSelection(monthsPosition);
        activity.calculateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsMaturityDepositsInterest() {
        // 1,000 a month for 12 months at 10%. Deposits are 12 × 1,000 = 12,000.00 and interest is
        // 12,665.17 − 12,000.00 = 665.17, shown in rows 1 to 3 of column 1.
        calculate("1000", "10", 1, 0);
        assertEquals("Rs. 12,665.17", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 12,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 665.17", cell(activity.resultsTable, 3, 1));
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void termUnderSixMonthsShowsErrorAndRunsNothing() {
        // Zero years with month position 1 falls below the six-month minimum, so the message
        // appears and the results table gets no rows.
        calculate("1000", "10", 0, 1);
        assertEquals("Term should be at least 6 Months", activity.errorMessageView.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        // 1 year and 6 months: two year rows, the second a half year.
        calculate("1000", "10", 1, 2);
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("Bank RD - Yearly Report", cell(yearly, 0, 0));
        // Rows: title, 3 headings, years 1 and 2, then the totals.
        assertEquals("12,000.00", cell(yearly, 4, 1));
        assertEquals("665.17", cell(yearly, 4, 2));
        assertEquals("12,665.17", cell(yearly, 4, 3));
        // Year 2 holds only the six remaining deposits, 6 × 1,000 = 6,000.00. The totals on row 6
        // then carry the 19,482.60 balance in column 3.
        assertEquals("6,000.00", cell(yearly, 5, 1));
        assertEquals("19,482.60", cell(yearly, 6, 3));

        activity.monthRadioButton.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("Bank RD - Monthly Report", cell(monthly, 0, 0));
        // Month 3: 1,000 deposited, 25.00 earned, the quarter's 50.00 credited to the balance.
        assertEquals("1,000.00", cell(monthly, 6, 1));
        // Interest accrues at 10%/12 on the running deposits: 8.33, 16.67 and 25.00 over months 1
        // to 3. Their 50.00 sum is credited at the end of the quarter.
        assertEquals("25.00", cell(monthly, 6, 2));
        assertEquals("3,050.00", cell(monthly, 6, 3));
        // Months 1 to 12 fill rows 4 to 15, so the year-1 marker lands on row 16. The six months
        // of year 2 take rows 17 to 22, and their marker is row 23.
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
        assertEquals("End of Year - 2", cell(monthly, 23, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("1000", "10", 1, 0);
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both file names are passed in one call. Element 0 is then checked for yearly content and
        // element 1 for monthly content.
        List<String> reports = Screens.sentReports(activity, "bank_rd_yearly_report.html", "bank_rd_monthly_report.html");
        assertTrue(reports.get(0).contains("<h1 align=\"center\">Bank RD - Yearly Report</h1>"));
        assertTrue(reports.get(0).contains("<td align=\"right\">12,665.17</td>"));
        assertTrue(reports.get(1).contains("End of Year - 1"));
    }

    @Test
    public void graphShowsPercentageThenGrowth() {
        calculate("1000", "10", 1, 0);
        // The graph area shows one child at a time: the percentage layout after a calculation,
        // swapped for the growth layout by the radio button. In each layout, child 1 is the chart
        // view.
        assertEquals(activity.percentageGraphLayout, activity.graphLayout.getChildAt(0));
        assertEquals("RD - Returns Percentage", ((TextView) activity.percentageGraphLayout.getChildAt(0)).getText().toString());
        assertTrue(activity.percentageGraphLayout.getChildAt(1) instanceof ChartView);
        activity.growthRadioButton.performClick();
        assertEquals(activity.growthGraphLayout, activity.graphLayout.getChildAt(0));
        assertTrue(activity.growthGraphLayout.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void infoTabStatesTheSchemeRules() {
        activity.tabHost.setCurrentTabByTag("tabInfo");
        ViewGroup info = activity.findViewById(R.id.tabBankRDInfo);
        // Switching the tab by its tag makes the info view current. Its first child holds the
        // whole scheme text, which is also passed as the assertion message so a failure prints it.
        String text = ((TextView) info.getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("every month") && text.contains("every quarter")
                && text.contains("6 months to 10 years") && text.contains("at most 20%"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("1000", "10", 1, 0);
        activity.resetButton.performClick();
        assertEquals("", activity.depositField.getText().toString());
        // Reset empties the deposit field, returns the year spinner to position 0, strips the
        // results table and the graph area, and leaves email disabled until the next calculation.
        assertEquals(0, activity.termYearsSpinner.getSelectedItemPosition());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
    }
}
