/*
 * Robolectric tests of the PORD screen, obtained from Screens.open with 12. Each test enters a
 * monthly deposit and a rate, clicks calculate and idles the main looper, then checks the results,
 * the yearly and monthly reports, the emailed HTML, the charts, the info tab and the reset. The
 * worked case is Rs. 100 a month at 12% for five years, with interest credited each quarter.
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

import app.calculator.main.lib.chart.model.ViewportModel;
import app.chart.ChartView;

import app.util.ReportUtilsTest;

import com.galdanex.financialcalculatorindia.R;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PORDActivityTest {

    private PORDActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        // forgetFileProviderRoots runs first. The executor override makes AsyncTask work finish
        // inline, so results exist once the looper is idled.
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(12, PORDActivity.class);
    }

    private void calculate(String deposit, String rate) {
        activity.depositEditText.setText(deposit);
        activity.rateEditText.setText(rate);
        activity.calculateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsMaturityAfterFiveYears() {
        calculate("100", "12");
        // Rs. 100 a month for 60 months is Rs. 6,000 deposited. The maturity of Rs. 8,222.33
        // leaves Rs. 2,222.33 of interest.
        assertEquals("Rs. 8,222.33", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 6,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 2,222.33", cell(activity.resultsTable, 3, 1));
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void rateAboveTwentyShowsError() {
        // 20.5 is above the 20% cap, so the error is set and nothing is calculated.
        calculate("100", "20.5");
        assertEquals("Annual Interest Rate should not exceed 20%", activity.rateEditText.getError().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("100", "12");
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("RD - Yearly Report", cell(yearly, 0, 0));
        // Row 3 is the column heading row, which starts with "Year".
        assertEquals("Year", cell(yearly, 3, 0));
        // Year 1: 1,200.00 deposited, 80.19 interest, balance 1,280.19; then the Total row.
        assertEquals("1,200.00", cell(yearly, 4, 1));
        assertEquals("80.19", cell(yearly, 4, 2));
        assertEquals("1,280.19", cell(yearly, 4, 3));
        // Row 9 is the totals row, and its balance equals the maturity amount.
        assertEquals("8,222.33", cell(yearly, 9, 3));

        activity.monthRadio.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("RD - Monthly Report", cell(monthly, 0, 0));
        assertEquals("Month", cell(monthly, 3, 0));
        // Month 3 earns 1% of 300.00; the quarter's 6.00 is credited, so the balance is 306.00.
        assertEquals("100.00", cell(monthly, 6, 1));
        assertEquals("3.00", cell(monthly, 6, 2));
        assertEquals("306.00", cell(monthly, 6, 3));
        // Row 16 is the year-end row that follows months 1 to 12.
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailAppInHeaderOrder() throws Exception {
        calculate("100", "12");
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = Screens.sentReports(activity, "po_rd_yearly_report.html", "po_rd_monthly_report.html");
        String td = "</td><td align=\"right\">";
        // Year 2: yearly deposit, yearly interest, total deposit, total interest, balance.
        assertTrue(Pattern.compile(">2" + td + "1200" + td + "240\\.864968\\d*" + td + "2400" + td
                + "321\\.054830\\d*" + td + "2721\\.054830\\d*</td>").matcher(reports.get(0)).find());
        // Month 3: deposit, interest, total deposit, total interest, balance.
        assertTrue(reports.get(1).contains(">Mar" + td + "100" + td + "3.00000000" + td + "300" + td
                + "6.00000000" + td + "306.00000000</td>"));
    }

    @Test
    public void graphShowsPieThenGrowthLines() {
        calculate("100", "12");
        assertEquals(activity.primaryGraphLayout, activity.graphLayout.getChildAt(0));
        assertEquals("PO RD - Returns Percentage", ((TextView) activity.primaryGraphLayout.getChildAt(0)).getText());
        ChartView pie = (ChartView) activity.primaryGraphLayout.getChildAt(1);
        // The deposit of 6,000 out of the 8,222.33 maturity is 72.97%, which appears in the first
        // pie label.
        assertEquals("Deposit - 72.97%", ((ViewportModel) pie.model).data.labels.get(0));
        activity.growthRadio.performClick();
        assertEquals(activity.secondaryGraphLayout, activity.graphLayout.getChildAt(0));
        assertEquals("PO RD - Growth Trend", ((TextView) activity.secondaryGraphLayout.getChildAt(0)).getText());
        assertTrue(activity.secondaryGraphLayout.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void infoTabShowsSchemeText() {
        // Tab 3 is the info tab, tagged "tabInfo".
        activity.tabHost.setCurrentTab(3);
        assertEquals("tabInfo", activity.tabHost.getCurrentTabTag());
        TextView info = (TextView) ((ViewGroup) activity.findViewById(R.id.tabPORDInfo)).getChildAt(0);
        assertTrue(info.getText().toString().startsWith("Post Office Recurring Deposit"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("100", "12");
        // Reset must clear the deposit, the results and the graph, and disable email again.
        activity.resetButton.performClick();
        assertEquals("", activity.depositEditText.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
    }
}
