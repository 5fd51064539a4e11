/*
 * Checks the provident-fund screen under Robolectric, with AsyncTask work forced inline. One
 * projection form fills age, basic pay, rate and retirement age, and a separate pension form fills
 * salary and years of service. The tests read the results tables, four report tables selected by
 * radio buttons into one layout, two graph layouts, the mailed HTML and the info list. The chosen
 * case projects a single year, age 56 to 57, so every figure can be traced by hand.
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

import app.util.ReportUtilsTest;

import com.galdanex.financialcalculatorindia.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EPFActivityTest {

    private EPFActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(21, EPFActivity.class);
    }

    /**
     * Idling the main looper after the click lets the inline background result reach the views
     * before the caller reads them.
     */
    private void calculate(String age, String basicDa, String rate, String retirementAge) {
        activity.ageInput.setText(age);
        activity.basicDaInput.setText(basicDa);
        activity.rateInput.setText(rate);
        activity.retirementAgeInput.setText(retirementAge);
        activity.calculateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The report layout holds only the table picked by the radio buttons, so child 0 is whichever
     * report is showing.
     */
    private TableLayout shownReport() {
        return (TableLayout) activity.reportLayout.getChildAt(0);
    }

    /**
     * The pension Calculate button is looked up by id on each call, then the looper is idled so
     * the pension table is filled.
     */
    private void calculatePension(String salary, String years) {
        activity.pensionSalaryInput.setText(salary);
        activity.serviceYearsInput.setText(years);
        activity.findViewById(R.id.buttonEPFPensionCalculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsMaturityAndShares() {
        calculate("56", "10000", "12", "57");
        // The monthly contribution report splits each month into 367.00 and 833.00. Twelve of each
        // give 4,404.00 and 9,996.00, and 12 × (367 + 833) = 14,400.00. Rows 2 to 4 add up to the
        // maturity: 14,400.00 + 4,404.00 + 1,034.22 = 19,838.22.
        assertEquals("Rs. 19,838.22", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 14,400.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 4,404.00", cell(activity.resultsTable, 3, 1));
        assertEquals("Rs. 1,034.22", cell(activity.resultsTable, 4, 1));
        assertEquals("Rs. 9,996.00", cell(activity.resultsTable, 5, 1));
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void retirementAgeErrors() {
        // An empty retirement age puts the message on the field itself, not in a separate error
        // view, and no results rows are built.
        calculate("56", "10000", "12", "");
        assertEquals("Enter your Retirement Age", activity.retirementAgeInput.getError().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        // The code has no check that the retirement age is above the age: no year is projected
        // and the maturity is the opening balance.
        calculate("56", "10000", "12", "56");
        assertEquals("Rs. 0.00", cell(activity.resultsTable, 1, 1));
    }

    @Test
    public void pensionTabGivesMonthlyPensionAndResets() {
        // 20,000 is capped at 15,000; 25 years get 2 added: 15,000 x 27 / 70.
        calculatePension("20000", "25");
        assertEquals("Monthly Pension : Rs. 5,785.71", cell(activity.pensionResultsTable, 1, 0));
        // 5,000 x 10 / 70 = 714.29 is raised to the 1,000 minimum.
        calculatePension("5000", "10");
        assertEquals("Monthly Pension : Rs. 1,000.00", cell(activity.pensionResultsTable, 1, 0));
        // The pension reset clears both the pension results table and its salary input.
        activity.findViewById(R.id.buttonEPFPensionReset).performClick();
        assertEquals(0, activity.pensionResultsTable.getChildCount());
        assertEquals("", activity.pensionSalaryInput.getText().toString());
    }

    @Test
    public void reportShowsFourTables() {
        calculate("56", "10000", "12", "57");
        assertEquals("EPF - Yearly Growth Report", cell(shownReport(), 0, 0));
        // 18,804.00 = 14,400.00 + 4,404.00. The next row's column 3 repeats the 19,838.22
        // maturity.
        assertEquals("18,804.00", cell(shownReport(), 4, 1));
        assertEquals("19,838.22", cell(shownReport(), 5, 3));

        activity.yearContributionRadio.performClick();
        assertEquals("EPF - Yearly Contribution Report", cell(shownReport(), 0, 0));
        // The contribution report labels each year by age, so the single projected year appears as
        // 57.
        assertEquals("57", cell(shownReport(), 4, 0));
        assertEquals("9,996.00", cell(shownReport(), 4, 4));

        activity.monthRadio.performClick();
        assertEquals("EPF - Monthly Growth Report", cell(shownReport(), 0, 0));
        // May: interest on April's 1,567 at 1% a month.
        assertEquals("May", cell(shownReport(), 5, 0));
        // April's 1,567 is 1,200 + 367 deposited that month, and 1% of it gives 15.67.
        assertEquals("15.67", cell(shownReport(), 5, 2));
        // April to March fill rows 4 to 15, so the financial-year marker falls on row 16.
        assertEquals("End of Financial Year - 1", cell(shownReport(), 16, 0));

        activity.monthContributionRadio.performClick();
        assertEquals("EPF - Monthly Contribution Report", cell(shownReport(), 0, 0));
        // Row 4 is the first month, showing the 367.00 and 833.00 whose yearly sums appear in the
        // results table.
        assertEquals("367.00", cell(shownReport(), 4, 3));
        assertEquals("833.00", cell(shownReport(), 4, 4));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("56", "10000", "12", "57");
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = Screens.sentReports(activity, "epf_yearly_report.html", "epf_monthly_report.html");
        assertTrue(reports.get(0).contains("<h1 align=\"center\">Employees Provident Fund - Yearly Report</h1>"));
        // The yearly HTML row starts with the age 57, followed by the 10,000.00 basic pay entered.
        assertTrue(reports.get(0).contains("<td align=\"right\">57</td><td align=\"right\">10,000.00</td>"));
        assertTrue(reports.get(1).contains("<tr><td align=\"right\">Apr</td>"));
    }

    @Test
    public void graphShowsPercentageThenGrowth() {
        calculate("56", "10000", "12", "57");
        // After a calculation the legend layout is the graph area's only child. The growth radio
        // replaces it with the chart layout, and in both the chart view is child 1.
        assertEquals(activity.graphLegendLayout, activity.graphLayout.getChildAt(0));
        assertTrue(activity.graphLegendLayout.getChildAt(1) instanceof ChartView);
        activity.growthRadio.performClick();
        assertEquals(activity.graphChartLayout, activity.graphLayout.getChildAt(0));
        assertTrue(activity.graphChartLayout.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void infoListsThirtySixTopics() {
        ExpandableListAdapter adapter = activity.infoList.getExpandableListAdapter();
        // Groups come back as plain titles. Children are cast to Spanned, so the adapter hands out
        // formatted text rather than a String.
        assertEquals(36, adapter.getGroupCount());
        assertEquals("Nomination", adapter.getGroup(35));
        assertTrue(((Spanned) adapter.getChild(0, 0)).toString().startsWith("The Employees' Provident Fund"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("56", "10000", "12", "57");
        activity.resetButton.performClick();
        assertEquals("", activity.ageInput.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
        // Reset also clears field errors, so no message stays on the rate input.
        assertNull(activity.rateInput.getError());
    }
}
