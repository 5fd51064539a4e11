/*
 * Covers the mutual-fund SIP screen under Robolectric, with AsyncTask work forced inline.
 * calculate() sets both deposits, the deposit frequency, the rate and the term with its unit,
 * clicks Calculate and idles the main looper. The results match simple interest of 1% a month at
 * 12%, added to the balance once a year. The tests trace those figures through the results table
 * and the yearly and monthly reports, then check the email, graphs, info tab and reset.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TextView;

import app.chart.ChartView;

import app.util.ReportUtilsTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MFSIPActivityTest {

    private MFSIPActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(18, MFSIPActivity.class);
    }

    /**
     * Frequency position 0 deposits monthly and position 1 quarterly. Term-type position 0 reads
     * the term in years and position 1 in months.
     */
    private void calculate(String initial, String regular, int frequency, String rate, String term, int termType) {
        activity.initialDepositEdit.setText(initial);
        activity.ongoingDepositEdit.setText(regular);
        activity.depositFrequencySpinner.setSelection(frequency);
        activity.rateEdit.setText(rate);
        activity.termEdit.setText(term);
        activity.termTypeSpinner.setSelection(termType);
        activity.calculateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsValueInvestedReturnsAndNote() {
        calculate("", "1000", 0, "12", "1", 0);
        // Each 1,000 earns 1% for every month it is held: 1,000 × 1% × (12 + 11 + … + 1 = 78) =
        // 780.00.
        assertEquals("Rs. 12,780.00", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 12,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 780.00", cell(activity.resultsTable, 3, 1));
        assertTrue(cell(activity.resultsTable, 4, 0).startsWith("Note:"));
        // Year 1 ends at 22,000 deposited + 1,200 on the initial 10,000 + 780 = 23,980.00. The six
        // months of year 2 take it to 31,628.80.
        calculate("10000", "1000", 0, "12", "18", 1);
        assertEquals("Rs. 31,628.80", cell(activity.resultsTable, 1, 1));
        // 3,000 every quarter, in months 1, 4, 7 and 10: 3,000 × 1% × (12 + 9 + 6 + 3) = 900.00 on
        // 12,000 deposited.
        calculate("", "3000", 1, "12", "1", 0);
        assertEquals("Rs. 12,900.00", cell(activity.resultsTable, 1, 1));
    }

    @Test
    public void missingInputShowsTheMessage() {
        // An empty term and, in the second call, two empty deposits each put a message in the
        // error text instead of building results.
        calculate("", "1000", 0, "12", "", 0);
        assertEquals("Enter the Term", activity.errorText.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        calculate("", "", 0, "12", "1", 0);
        assertEquals("One of the deposit fields is required", activity.errorText.getText().toString());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("10000", "1000", 0, "12", "18", 1);
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("SIP - Yearly Report", cell(yearly, 0, 0));
        // Year 2 (months 13-18): deposit 6,000.00, returns 1,648.80, balance 31,628.80.
        assertEquals("6,000.00", cell(yearly, 5, 1));
        // 1,648.80 = 23,980.00 × 1% × 6 + 1,000 × 1% × (6 + 5 + 4 + 3 + 2 + 1).
        assertEquals("1,648.80", cell(yearly, 5, 2));
        assertEquals("31,628.80", cell(yearly, 5, 3));
        activity.monthRadio.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("SIP - Monthly Report", cell(monthly, 0, 0));
        // Month 1: the initial and the first regular deposit, 11,000.00, earn 110.00; interest is
        // added to the balance in December.
        assertEquals("11,000.00", cell(monthly, 4, 1));
        assertEquals("110.00", cell(monthly, 4, 2));
        assertEquals("11,000.00", cell(monthly, 4, 3));
        // Months 1 to 12 fill rows 4 to 15, so the year marker is on row 16.
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("", "1000", 0, "12", "1", 0);
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = Screens.sentReports(activity, "mf_sip_yearly_report.html", "mf_sip_monthly_report.html");
        assertTrue(reports.get(0).contains("Systematic Investment Plan - Yearly Report"));
        // The mailed yearly HTML shows 12780.00 with no grouping comma, unlike the on-screen Rs.
        // 12,780.00.
        assertTrue(reports.get(0).contains("<td align=\"right\">12780.00"));
    }

    @Test
    public void graphShowsPercentageThenGrowth() {
        calculate("", "1000", 0, "12", "1", 0);
        assertEquals(activity.percentageChartLayout, activity.graphLayout.getChildAt(0));
        // The percentage layout's first child is its title and its second the chart. The growth
        // radio replaces the whole layout in the graph area.
        assertEquals("SIP - Returns Percentage", ((TextView) activity.percentageChartLayout.getChildAt(0)).getText());
        assertTrue(activity.percentageChartLayout.getChildAt(1) instanceof ChartView);
        activity.growthRadio.performClick();
        assertEquals(activity.growthChartLayout, activity.graphLayout.getChildAt(0));
        assertTrue(activity.growthChartLayout.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void infoTabShowsTheSchemeText() {
        // The info text lives on the tab at index 3. Its current view's first child is the
        // TextView holding the scheme description.
        activity.tabHost.setCurrentTab(3);
        TextView info = (TextView) ((android.view.ViewGroup) activity.tabHost.getCurrentView()).getChildAt(0);
        assertTrue(info.getText().toString().startsWith("A Systematic Investment Plan (SIP)"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("", "1000", 1, "12", "1", 0);
        activity.resetButton.performClick();
        assertEquals("", activity.ongoingDepositEdit.getText().toString());
        // Reset returns the deposit frequency from quarterly to position 0 and empties the
        // results, the graph area and the email button's enabled state.
        assertEquals(0, activity.depositFrequencySpinner.getSelectedItemPosition());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
    }
}
