/*
 * Tests the loan screen under Robolectric, with AsyncTask work forced inline. calculate() fills
 * amount, rate and term, clicks Calculate and idles the main looper. Assertions then read the
 * results table, the yearly and monthly schedules in the report layout, the two chart layouts, the
 * mailed HTML and the state left after reset. The term-type spinner stays at its opening position
 * unless a test moves it before calculating.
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
public class LoanActivityTest {

    private LoanActivity activity;

    @Before
    public void openFromMainMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(1, LoanActivity.class);
    }

    /**
     * The term unit comes from the term-type spinner, which this helper leaves untouched.
     */
    private void calculate(String amount, String rate, String term) {
        activity.amountEdit.setText(amount);
        activity.rateEdit.setText(rate);
        activity.termEdit.setText(term);
        activity.calculateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateShowsRepayments() {
        calculate("100000", "10", "1");
        // Interest is 105,499.06 − 100,000 = 5,499.06. Twelve times the rounded 8,791.59 would be
        // 105,499.08, so the shown total is not built from the rounded instalment.
        assertEquals("Rs. 8,791.59", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 105,499.06", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 5,499.06", cell(activity.resultsTable, 3, 1));
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void emptyAmountShowsErrorAndRunsNothing() {
        // A missing amount sets the error on the amount field and leaves the results table empty.
        // The second call shows that, with the default term type, 31 years is over the 30-year
        // limit.
        calculate("", "10", "1");
        assertEquals("Enter the Loan Amount", activity.amountEdit.getError().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        calculate("100000", "10", "31");
        assertEquals("Loan Term should not exceed 30 Years", activity.termEdit.getError().toString());
    }

    @Test
    public void reportShowsYearlyAndMonthlySchedules() {
        // The spinner is set before calculate(), so the click reads 18 with term-type position 1,
        // which is the 18-month case described below.
        activity.termTypeSpinner.setSelection(1);
        calculate("100000", "10", "18");
        TableLayout yearly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("Loan - Yearly Report", cell(yearly, 0, 0));
        // Rows: title, 3 headings, years 1 and 2 (18 months), then the totals.
        assertEquals("2", cell(yearly, 5, 0));
        assertEquals("100,000.00", cell(yearly, 6, 1));

        activity.monthRadio.performClick();
        TableLayout monthly = (TableLayout) activity.reportLayout.getChildAt(0);
        assertEquals("Loan - Monthly Report", cell(monthly, 0, 0));
        // Month 1 of 18 at 10%: EMI 6,005.71, interest 833.33, principal 5,172.37.
        assertEquals("5,172.37", cell(monthly, 4, 1));
        assertEquals("833.33", cell(monthly, 4, 2));
        // Interest for month 1 is 100,000 × 10% / 12 = 833.33. The balance is 100,000 − 5,172.37 =
        // 94,827.63.
        assertEquals("94,827.63", cell(monthly, 4, 3));
        // Months 1 to 12 take rows 4 to 15, so the year marker is on row 16.
        assertEquals("End of Year - 1", cell(monthly, 16, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        calculate("100000", "10", "1");
        activity.emailButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = Screens.sentReports(activity, "loan_yearly_report.html", "loan_monthly_report.html");
        assertTrue(reports.get(0).contains("<h1 align=\"center\">Loan - Yearly Report</h1>"));
    }

    @Test
    public void graphShowsRepaymentsThenTrend() {
        calculate("100000", "10", "1");
        // The payments layout fills the chart area after calculating. The trend radio swaps in the
        // trend layout, and in each the chart view is child 1.
        assertEquals(activity.paymentsChartLayout, activity.chartLayout.getChildAt(0));
        assertTrue(activity.paymentsChartLayout.getChildAt(1) instanceof ChartView);
        activity.trendRadio.performClick();
        assertEquals(activity.trendChartLayout, activity.chartLayout.getChildAt(0));
        assertTrue(activity.trendChartLayout.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void resetClearsInputsAndResults() {
        calculate("100000", "10", "1");
        activity.resetButton.performClick();
        assertEquals("", activity.amountEdit.getText().toString());
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.chartLayout.getChildCount());
        assertFalse(activity.emailButton.isEnabled());
        // Besides clearing inputs, results and charts, reset leaves no error on the term field.
        assertNull(activity.termEdit.getError());
    }
}
