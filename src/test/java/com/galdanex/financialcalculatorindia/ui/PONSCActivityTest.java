/*
 * Robolectric tests of the PONSC screen, obtained from Screens.open with 14. Each test enters a
 * deposit and a rate, clicks calculate and idles the main looper, then checks the results, the
 * yearly and monthly reports, the emailed HTML, the charts, the info tab and the reset. The worked
 * case is Rs. 1,000 at 10%, compounded once a year for five years.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PONSCActivityTest {

    private PONSCActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        // forgetFileProviderRoots runs first. The executor override makes AsyncTask work finish
        // inline, so idling the looper leaves the results in place.
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(14, PONSCActivity.class);
    }

    private void calculate(String deposit, String rate) {
        activity.depositEditText.setText(deposit);
        activity.rateEditText.setText(rate);
        activity.calculateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsMaturityAfterFiveYears() {
        calculate("1000", "10");
        // Compounding 10% yearly for five years gives 1,000 × 1.1^5 = 1,610.51, so the interest is
        // 610.51.
        assertEquals("Rs. 1,610.51", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 1,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 610.51", cell(activity.resultsTable, 3, 1));
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void emptyDepositShowsError() {
        // An empty deposit stops the calculation, so the results table stays empty.
        calculate("", "10");
        assertEquals("Enter the Deposit Amount", activity.depositEditText.getError().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("1000", "10");
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("NSC - Yearly Report", cell(yearly, 0, 0));
        // Year 2: no new deposit, 110.00 interest, balance 1,210.00; then the Total row.
        assertEquals("0.00", cell(yearly, 5, 1));
        assertEquals("110.00", cell(yearly, 5, 2));
        assertEquals("1,210.00", cell(yearly, 5, 3));
        // Row 9 is the totals row, and its balance equals the maturity amount.
        assertEquals("1,610.51", cell(yearly, 9, 3));

        activity.monthRadio.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("NSC - Monthly Report", cell(monthly, 0, 0));
        // Month 1 earns 1,000.00 x 0.00833333; the balance grows only at the year end.
        assertEquals("1,000.00", cell(monthly, 4, 1));
        assertEquals("8.33", cell(monthly, 4, 2));
        assertEquals("1,000.00", cell(monthly, 4, 3));
        // Interest accrues monthly but is added to the balance only at year end, so month 12 in
        // row 15 shows 1,000 + 100 = 1,100.00.
        assertEquals("1,100.00", cell(monthly, 15, 3));
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("1000", "10");
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = Screens.sentReports(activity, "po_nsc_yearly_report.html", "po_nsc_monthly_report.html");
        // td joins one cell's closing tag to the next cell's opening tag, so a whole row can be
        // matched as one string.
        String td = "</td><td align=\"right\">";
        // Year 2: yearly deposit, yearly interest, total deposit, total interest, balance.
        assertTrue(reports.get(0).contains(">2" + td + "0.00" + td + "110.00" + td + "1,000.00" + td
                + "210.00" + td + "1,210.00</td></tr>"));
        // January's 8.33 is not yet credited, so its total interest is 0.00 and the balance stays
        // 1,000.00.
        assertTrue(reports.get(1).contains(">Jan" + td + "1,000.00" + td + "8.33" + td + "1,000.00" + td
                + "0.00" + td + "1,000.00</td></tr>"));
    }

    @Test
    public void graphShowsPieThenGrowthLines() {
        calculate("1000", "10");
        assertEquals(activity.primaryGraphLayout, activity.graphLayout.getChildAt(0));
        // In each graph layout, child 0 is the title and child 1 is the chart. The deposit of
        // 1,000 out of 1,610.51 is 62.09%.
        assertEquals("NSC - Returns Percentage", ((TextView) activity.primaryGraphLayout.getChildAt(0)).getText());
        ChartView pie = (ChartView) activity.primaryGraphLayout.getChildAt(1);
        assertEquals("Deposit - 62.09%", ((ViewportModel) pie.model).data.labels.get(0));
        activity.growthRadio.performClick();
        assertEquals(activity.secondaryGraphLayout, activity.graphLayout.getChildAt(0));
        assertEquals("NSC - Growth Trend", ((TextView) activity.secondaryGraphLayout.getChildAt(0)).getText());
        assertTrue(activity.secondaryGraphLayout.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void infoTabShowsSchemeText() {
        // Tab 3 is the info tab, tagged "tabInfo".
        activity.tabHost.setCurrentTab(3);
        assertEquals("tabInfo", activity.tabHost.getCurrentTabTag());
        TextView info = (TextView) ((ViewGroup) activity.findViewById(R.id.tabPONSCInfo)).getChildAt(0);
        assertTrue(info.getText().toString().startsWith("National Savings Certificate"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("1000", "10");
        // Reset must clear the deposit, the results and the graph, and disable email again.
        activity.resetButton.performClick();
        assertEquals("", activity.depositEditText.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
    }
}
