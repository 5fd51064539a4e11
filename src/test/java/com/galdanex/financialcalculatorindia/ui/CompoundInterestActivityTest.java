/*
 * Exercises the compound-interest screen in its basic and advanced modes under Robolectric, with
 * AsyncTask work forced inline. The basic() and advanced() helpers fill the inputs and click
 * Calculate through click(), which idles the main looper after every press. The assertions then
 * read the results table, the report tables in the scroll view, the pie labels from the chart
 * model, the mailed HTML files and the info list adapter. Several tests run both modes in a row on
 * one activity, so the second calculation must fully replace what the first one drew.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import app.calculator.main.lib.chart.model.ViewportModel;
import app.chart.ChartView;

import app.util.ReportUtilsTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CompoundInterestActivityTest {

    private CompoundInterestActivity activity;

    /**
     * Same preparation as the other calculator tests: the ReportUtilsTest helper runs first, and
     * the executor override makes AsyncTask bodies run on the calling thread before the screen
     * opens.
     */
    @Before
    public void openFromMainMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(23, CompoundInterestActivity.class);
    }

    /**
     * Only lump sum, regular deposit, rate, years and compounding are set. The deposit frequency
     * spinner keeps whatever position it already holds, which after opening or reset is position
     * 3.
     */
    private void basic(String lumpSum, String regular, String rate, String years, int compounding) {
        activity.initialDepositField.setText(lumpSum);
        activity.ongoingDepositField.setText(regular);
        activity.interestRateField.setText(rate);
        activity.totalTermField.setText(years);
        activity.compoundingFrequencySpinner.setSelection(compounding);
        click(activity.calculateButton);
    }

    /** The advanced example: 5,000 + 5,000 + 1,000 monthly +10 %, regular 1 year, 12 %, 2 years, monthly. */
    private void advanced() {
        // The mode button is clicked first. Only after the switch are the opening balance, yearly
        // increase, increase type and regular term filled along with the shared fields.
        click(activity.advancedModeButton);
        activity.openingBalanceField.setText("5000");
        activity.initialDepositField.setText("5000");
        activity.ongoingDepositField.setText("1000");
        activity.yearlyIncreaseField.setText("10");
        activity.regularIncreaseTypeSpinner.setSelection(1);
        activity.regularTermField.setText("1");
        activity.interestRateField.setText("12");
        activity.totalTermField.setText("2");
        // Position 3 compounds monthly: at 12% the monthly report credits 1% interest every month.
        activity.compoundingFrequencySpinner.setSelection(3);
        click(activity.calculateButton);
    }

    /**
     * Every press is followed by a main-looper idle, so callbacks posted by the click, including
     * the finished calculation, have run before the caller asserts.
     */
    private void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void basicModeShowsMaturityDepositsAndInterest() {
        // 10,000 at 10% for 2 years with compounding position 8 gives 10,000 × 1.1 × 1.1 =
        // 12,100.00. Interest is 2,100.00.
        basic("10000", "", "10", "2", 8);
        assertEquals("12,100.00", cell(activity.resultsTable, 1, 1));
        assertEquals("10,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("2,100.00", cell(activity.resultsTable, 3, 1));
        // Position 9 gives 12,000.00, which matches simple interest: 10,000 × 10% × 2 = 2,000.
        basic("10000", "", "10", "2", 9);
        assertEquals("12,000.00", cell(activity.resultsTable, 1, 1));
        // 1,000 a month at 12%, compounded monthly, with each deposit earning from its own month:
        // 1,000 × (1.01 + 1.01² + … + 1.01¹²) = 12,809.33.
        basic("", "1000", "12", "1", 3);
        assertEquals("12,809.33", cell(activity.resultsTable, 1, 1));
        assertEquals("12,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("809.33", cell(activity.resultsTable, 3, 1));
        // A lump sum of 1 still shows two decimals: 1 × 1.21 leaves 0.21 interest.
        basic("1", "", "10", "2", 8);
        assertEquals("0.21", cell(activity.resultsTable, 3, 1));
    }

    @Test
    public void invalidAmountShowsItsError() {
        // Text that is not a number stops the run with an error naming the field, and the results
        // table stays empty. The second call checks that the regular-deposit field gets its own
        // message.
        basic("12abc", "", "10", "2", 8);
        assertEquals("Lump Sum Deposit amount is invalid", activity.errorMessageView.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        basic("", "12abc", "10", "2", 8);
        assertEquals("Regular Deposit amount is invalid", activity.errorMessageView.getText().toString());
    }

    @Test
    public void advancedModeAddsOpeningBalanceYearlyIncreaseAndRegularTerm() {
        // Deposits are 5,000 + 5,000 + 12 × 1,000 = 22,000.00. With a one-year regular term there
        // is no second year of deposits for the 10% increase to apply to.
        advanced();
        assertEquals("27,131.22", cell(activity.resultsTable, 1, 1));
        assertEquals("22,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("5,131.22", cell(activity.resultsTable, 3, 1));
    }

    @Test
    public void reportShowsYearlyAndMonthlyTablesOfTheLastMode() {
        basic("", "1000", "12", "1", 3);
        // This yearly table has a title and two heading rows, so year 1 sits on row 3, with
        // deposits, interest and balance in columns 1 to 3.
        TableLayout yearly = (TableLayout) activity.reportScrollView.getChildAt(0);
        assertEquals("Yearly Report", cell(yearly, 0, 0));
        assertEquals("12,000.00", cell(yearly, 3, 1));
        assertEquals("809.33", cell(yearly, 3, 2));
        assertEquals("12,809.33", cell(yearly, 3, 3));
        click(activity.monthReportButton);
        TableLayout monthly = (TableLayout) activity.reportScrollView.getChildAt(0);
        assertEquals("Monthly Report", cell(monthly, 0, 0));
        // Month 1: 1,000.00 deposited earns 10.00, credited monthly.
        assertEquals("10.00", cell(monthly, 3, 2));
        assertEquals("1,010.00", cell(monthly, 3, 3));
        // Months 1 to 12 occupy rows 3 to 14, so the year-1 marker is on row 15.
        assertEquals("End of Year - 1", cell(monthly, 15, 0));

        advanced();
        yearly = (TableLayout) activity.reportScrollView.getChildAt(0);
        // Year 1 holds the opening balance, lump sum and 12 deposits; year 2 no deposits.
        assertEquals("22,000.00", cell(yearly, 3, 1));
        // Year 2 adds no deposits, yet its balance still grows to 27,131.22 from the 12% monthly
        // compounding. The total row follows on row 5.
        assertEquals("0.00", cell(yearly, 4, 1));
        assertEquals("27,131.22", cell(yearly, 4, 3));
        assertEquals("Total", cell(yearly, 5, 0));
    }

    @Test
    public void emailHandsBothFormattedReportsToMailApp() throws Exception {
        basic("", "1000", "12", "1", 3);
        click(activity.emailButton);
        // Element 0 is checked as the yearly HTML and element 1 as the monthly HTML. The second
        // email after advanced() must reflect the new figures, not the basic ones.
        List<String> reports = Screens.sentReports(activity, "compound_yearly_report.html", "compound_monthly_report.html");
        assertTrue(reports.get(0).contains("Compound Interest - Yearly Report"));
        assertTrue(reports.get(0).contains("<td align=\"right\">12,809.33</td>"));

        advanced();
        click(activity.emailButton);
        reports = Screens.sentReports(activity, "compound_yearly_report.html", "compound_monthly_report.html");
        assertTrue(reports.get(0).contains("<td align=\"right\">27,131.22</td>"));
        String monthly = reports.get(1);
        assertTrue(monthly.contains("Compound Interest - Monthly Report"));
        // The first month of the advanced run shows 5,000 + 5,000 + 1,000 = 11,000.00 deposited.
        assertTrue(monthly.contains("<td align=\"right\">Jan</td><td align=\"right\">11,000.00</td>"));
    }

    @Test
    public void graphShowsPieThenGrowthLines() {
        basic("10000", "", "10", "2", 8);
        assertEquals(activity.percentageLayout, activity.graphLayout.getChildAt(0));
        assertEquals("Returns Percentage", ((TextView) activity.percentageLayout.getChildAt(0)).getText().toString());
        assertTrue(activity.percentageLayout.getChildAt(1) instanceof ChartView);
        click(activity.growthGraphButton);
        assertEquals(activity.growthLayout, activity.graphLayout.getChildAt(0));
        assertEquals("Growth Trend", ((TextView) activity.growthLayout.getChildAt(0)).getText().toString());
        assertTrue(activity.growthLayout.getChildAt(1) instanceof ChartView);
        // the growth line ends on the term's last year
        assertEquals(2.0, Screens.lastX(activity.growthLayout), 0);
        // The pie splits the maturity: 10,000 / 12,100 = 82.64% deposit and 2,100 / 12,100 =
        // 17.36% interest.
        assertEquals("[Deposit - (82.64)%, Interest - (17.36)%]", pieLabels().toString());
        advanced();
        // After advanced(), 22,000 / 27,131.22 = 81.09% and 5,131.22 / 27,131.22 = 18.91%, so the
        // pie is rebuilt from the latest run.
        assertEquals("[Deposit - (81.09)%, Interest - (18.91)%]", pieLabels().toString());
    }

    /**
     * The chart's model is cast to ViewportModel to reach its label list. A chart built on any
     * other model type would fail here with a ClassCastException.
     */
    private java.util.List<String> pieLabels() {
        ChartView pie = (ChartView) activity.percentageLayout.getChildAt(1);
        return ((ViewportModel) pie.model).data.labels;
    }

    @Test
    public void infoListsSixteenTopics() {
        ExpandableListAdapter adapter = activity.infoList.getExpandableListAdapter();
        // Group views are requested with a null convertView, so the adapter builds fresh TextViews
        // for the header and child text.
        assertEquals(16, adapter.getGroupCount());
        TextView header = (TextView) adapter.getGroupView(14, false, null, activity.infoList);
        assertEquals("Simple Interest", header.getText().toString());
        TextView text = (TextView) adapter.getChildView(14, 0, true, null, activity.infoList);
        assertTrue(text.getText().toString().startsWith("With Simple Interest the interest is credited"));
        TextView einstein = (TextView) adapter.getChildView(0, 0, true, null, activity.infoList);
        assertTrue(einstein.getText().toString().contains("Albert Einstein"));
    }

    @Test
    public void resetClearsInputsAndResults() {
        basic("10000", "", "10", "2", 9);
        click(activity.resetButton);
        assertEquals("", activity.initialDepositField.getText().toString());
        // Reset restores the frequency and compounding spinners to positions 3 and 8 rather than
        // 0, while clearing the amounts, results, graph and email button.
        assertEquals(3, activity.depositFrequencySpinner.getSelectedItemPosition());
        assertEquals(8, activity.compoundingFrequencySpinner.getSelectedItemPosition());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.graphLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
    }
}
