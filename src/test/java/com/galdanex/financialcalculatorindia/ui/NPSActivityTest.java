/*
 * Robolectric tests of the NPS screen, obtained from Screens.open with 20. Each test fills input
 * fields, clicks a button and idles the main looper, then reads cells from the results tables, the
 * report and graph layouts, the info list, or the reports sent to the mail app. The main case is
 * age 57, Rs. 1,000 a month at 12%, which gives three years of contributions up to age 60. Its
 * balance is also copied into the pension tab's amount field.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.widget.ExpandableListAdapter;
import android.widget.TableLayout;

import app.chart.ChartView;

import com.galdanex.financialcalculatorindia.R;

import app.util.ReportUtilsTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NPSActivityTest {

    private NPSActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        // forgetFileProviderRoots is called before each test. The executor override runs AsyncTask
        // bodies inline on the posting thread, so their results exist once the looper is idled.
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(20, NPSActivity.class);
    }

    private void calculate(String age, String deposit, String rate) {
        activity.subscriberAgeField.setText(age);
        activity.subscriberDepositField.setText(deposit);
        activity.annualInterestField.setText(rate);
        activity.calculateButton.performClick();
        // Idling runs the tasks posted to the main looper, so the result views are filled before
        // any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void calculatePension(String amount, String percentage, String rate) {
        activity.amountAtRetirementField.setText(amount);
        activity.withdrawalPercentageField.setText(percentage);
        activity.pensionInterestField.setText(rate);
        activity.findViewById(R.id.buttonNPSPensionCalculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsAmountAtRetirementAndFillsPensionTab() {
        calculate("57", "1000", "12");
        // Three years of Rs. 1,000 a month is 36 contributions, or Rs. 36,000. The balance of Rs.
        // 43,124.83 minus that gives the returns of Rs. 7,124.83.
        assertEquals("Rs. 43,124.83", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 36,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 7,124.83", cell(activity.resultsTable, 3, 1));
        // The pension tab receives the plain balance, with no currency prefix or digit grouping.
        assertEquals("43124.83", activity.amountAtRetirementField.getText().toString());
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void ageUnder18ShowsErrorAndRunsNothing() {
        // 17 is below the 18 to 60 range, so validation sets the error and the results table stays
        // empty.
        calculate("17", "1000", "12");
        assertEquals("Age should be from 18 to 60 years", activity.subscriberAgeField.getError().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
    }

    @Test
    public void pensionTabSplitsAmountAndResets() {
        // Withdrawing 60% of 1,000,000 gives 600,000. The remaining 400,000 at 6% earns 24,000 a
        // year, which is Rs. 2,000 a month.
        calculatePension("1000000", "60", "6");
        assertEquals("1) At Retirement, you can withdraw Rs. 600,000.00", cell(activity.pensionResultsTable, 1, 0));
        assertTrue(cell(activity.pensionResultsTable, 2, 0).contains("Rs. 400,000.00"));
        assertTrue(cell(activity.pensionResultsTable, 3, 0).contains("Rs. 2,000.00"));
        activity.findViewById(R.id.buttonNPSPensionReset).performClick();
        assertEquals(0, activity.pensionResultsTable.getChildCount());
        assertEquals("", activity.amountAtRetirementField.getText().toString());
    }

    @Test
    public void reportShowsYearlyAndMonthlyTables() {
        calculate("57", "1000", "12");
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("NPS - Yearly Report", cell(yearly, 0, 0));
        // Rows: title, 3 headings, years 1 to 3, then the totals.
        assertEquals("12,000.00", cell(yearly, 5, 1));
        // Year 2 returns are 12% of the year-1 balance of 12,780, which is 1,533.60, plus 780
        // earned on the year's own contributions (1% a month on 12 + 11 + ... + 1 months of Rs.
        // 1,000). That makes 2,313.60, and the balance becomes 12,780 + 12,000 + 2,313.60 =
        // 27,093.60.
        assertEquals("2,313.60", cell(yearly, 5, 2));
        assertEquals("27,093.60", cell(yearly, 5, 3));
        // The totals row ends with the final balance. Year 3 adds 27,093.60 × 0.12 = 3,251.23,
        // plus 12,000 and 780, giving 43,124.83.
        assertEquals("43,124.83", cell(yearly, 7, 3));

        // The month radio button replaces the report layout's first child with the monthly table.
        activity.monthRadioButton.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("NPS - Monthly Report", cell(monthly, 0, 0));
        // Month 12 of year 1 ends with the year's returns credited: 12,000 + 780.
        assertEquals("12,780.00", cell(monthly, 15, 3));
        // The monthly table holds the title, three heading rows, months 1 to 12 in rows 4 to 15,
        // and then the year-end row.
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("57", "1000", "12");
        activity.emailButton.performClick();
        // The email click posts further work, so the looper is idled again before the sent reports
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // sentReports receives both file names, and the first report is checked against a yearly
        // row.
        List<String> reports = Screens.sentReports(activity, "nps_yearly_report.html", "nps_monthly_report.html");
        // Year 2: contribution, returns, total contribution, total returns, balance.
        assertTrue(reports.get(0).contains("<td align=\"right\">2</td><td align=\"right\">12,000.00</td>"
                + "<td align=\"right\">2,313.60</td><td align=\"right\">24,000.00</td><td align=\"right\">3,093.60</td>"
                + "<td align=\"right\">27,093.60</td>"));
    }

    @Test
    public void graphShowsPercentageThenGrowth() {
        calculate("57", "1000", "12");
        // The percentage holder is shown first; child 1 of each holder is the chart itself.
        assertEquals(activity.percentageGraphHolder, activity.graphLayout.getChildAt(0));
        assertTrue(activity.percentageGraphHolder.getChildAt(1) instanceof ChartView);
        activity.growthRadioButton.performClick();
        assertEquals(activity.growthGraphHolder, activity.graphLayout.getChildAt(0));
        assertTrue(activity.growthGraphHolder.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void infoListsThirtySevenTopics() {
        ExpandableListAdapter adapter = activity.infoList.getExpandableListAdapter();
        // There are 37 groups, so index 36 is the last one. Child 0 of group 0 is styled text and
        // is read through Spanned.
        assertEquals(37, adapter.getGroupCount());
        assertEquals("Nomination", adapter.getGroup(36));
        assertTrue(((Spanned) adapter.getChild(0, 0)).toString().startsWith("The National Pension System"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("57", "1000", "12");
        // Reset must empty the inputs, the results table and the graph, disable email, and clear
        // the field errors.
        activity.resetButton.performClick();
        assertEquals("", activity.subscriberAgeField.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
        assertNull(activity.annualInterestField.getError());
    }
}
