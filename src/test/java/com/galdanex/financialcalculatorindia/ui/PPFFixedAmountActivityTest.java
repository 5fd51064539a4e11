/*
 * Checks the fixed-amount PPF calculator for new and existing accounts, its extension tab, the
 * yearly, monthly and loan and withdrawal reports, email, the four charts, and both resets. The
 * helpers fill each tab's inputs, click its Calculate button and drain the main looper. Deposit
 * frequency is always yearly, so expected figures can be traced by hand: 10,000 a year at 12% is
 * credited with interest at each year's end. The extension helper is run after the account
 * calculation where a test needs both tabs' results.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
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
public class PPFFixedAmountActivityTest {

    /**
     * Spinner position for a yearly deposit frequency, used for both the account and extension
     * spinners.
     */
    private static final int YEARLY = 5;

    private PPFFixedAmountActivity activity;

    @Before
    public void openFromPpfMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PPFActivity menu = PPFActivityTest.openFromMainMenu();
        // Opens the calculator by clicking row 1 of the PPF menu.
        activity = Screens.open(menu, PPFActivityTest.menu(menu), 1, PPFFixedAmountActivity.class);
    }

    private void calculate(String deposit, int frequency, String rate) {
        activity.editDepositAmount.setText(deposit);
        activity.spinnerDepositFrequency.setSelection(frequency);
        activity.editAnnualInterestRate.setText(rate);
        activity.buttonCalculate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void calculateExistingAccount() {
        activity.radioExistingAccount.performClick();
        activity.editAccountBalance.setText("100000");
        // Position 4: 5 years completed, 10 left.
        activity.spinnerCompletedYears.setSelection(4);
        calculate("10000", YEARLY, "12");
    }

    private void calculateExtension(int type, String balance, String deposit, int period) {
        activity.spinnerExtnType.setSelection(type);
        activity.editExtnAccountBalance.setText(balance);
        activity.editExtnDepositAmount.setText(deposit);
        activity.spinnerExtnDepositFrequency.setSelection(YEARLY);
        activity.editExtnAnnualInterestRate.setText("12");
        activity.spinnerExtnPeriod.setSelection(period);
        activity.buttonExtnCalculate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TableLayout shownTable(int index) {
        return (TableLayout) activity.layoutReport.getChildAt(index);
    }

    @Test
    public void newAccountShowsMaturityAndYearlyLimits() {
        // An empty deposit is rejected before any calculation, so the results table stays empty.
        calculate("", YEARLY, "12");
        assertEquals("Enter the Deposit Amount", activity.editDepositAmount.getError().toString());
        assertEquals(0, activity.tablePPFResults.getChildCount());

        calculate("10000", YEARLY, "12");
        // 15 yearly deposits of 10,000 at 12%, each year (balance + 10,000) × 1.12, compound to
        // 417,532.80 on 150,000 deposited; the difference is the interest.
        assertEquals("Rs. 417,532.80", cell(activity.tablePPFResults, 1, 1));
        assertEquals("Rs. 150,000.00", cell(activity.tablePPFResults, 2, 1));
        assertEquals("Rs. 267,532.80", cell(activity.tablePPFResults, 3, 1));
        // The maturity is copied, without grouping, into the extension balance field as its
        // starting value.
        assertEquals("417532.80", activity.editExtnAccountBalance.getText().toString());
        // L&W rows follow the 5 heading rows: year 3 loan 25% of 11,200.00, year 7 withdrawal
        // 50% of the year-3 balance 37,793.28.
        TableLayout landw = activity.loanWithdrawalReportTable;
        // Year 1 ends at 10,000 × 1.12 = 11,200, and 25% of that gives the 2,800 loan limit.
        assertEquals("2,800.00", cell(landw, 7, 2));
        // Year 3 closes at 37,793.28 and year 7 at 112,996.93; half of 37,793.28 is 18,896.64.
        assertEquals("112,996.93", cell(landw, 11, 1));
        assertEquals("18,896.64", cell(landw, 11, 3));
    }

    @Test
    public void existingAccountRunsTheRestOfTheTerm() {
        calculateExistingAccount();
        // 1,00,000 plus 10 yearly 10,000 deposits at 12% gives 507,130.65. The 200,000 deposited
        // counts the opening balance with the ten deposits.
        assertEquals("Rs. 507,130.65", cell(activity.tablePPFResults, 1, 1));
        assertEquals("Rs. 200,000.00", cell(activity.tablePPFResults, 2, 1));
        assertEquals("Rs. 307,130.65", cell(activity.tablePPFResults, 3, 1));
        TableLayout yearly = shownTable(0);
        // The yearly table starts at account year 6, with (100,000 + 10,000) × 1.12 = 123,200.
        assertEquals("6", cell(yearly, 4, 0));
        assertEquals("123,200.00", cell(yearly, 4, 3));
        // Total row: deposits, interest, balance.
        assertEquals("200,000.00", cell(yearly, 14, 1));
        assertEquals("307,130.65", cell(yearly, 14, 2));
        assertEquals("507,130.65", cell(yearly, 14, 3));
        // The first month's deposit carries the opening balance, as the year's deposits do.
        activity.radioMonth.performClick();
        assertEquals("110,000.00", cell(shownTable(0), 4, 1));
        // Year 10 withdrawal: 50% of the year-6 balance.
        assertEquals("61,600.00", cell(activity.loanWithdrawalReportTable, 9, 3));
    }

    @Test
    public void extensionWithAndWithoutDeposits() {
        // A balance of "." is rejected with an error on the balance field.
        calculateExtension(0, ".", "10000", 0);
        assertEquals("Enter PPF Account Balance Amount", activity.editExtnAccountBalance.getError().toString());
        // With type 1, a balance of "." and no deposit, nothing is calculated.
        calculateExtension(1, ".", "", 1);
        assertEquals(0, activity.tableExtnResults.getChildCount());

        calculateExtension(0, "100000", "10000", 0);
        assertEquals("PPF Extension Results", cell(activity.tableExtnResults, 0, 0));
        // Five years at 12%: 100,000 × 1.12^5 plus five 10,000 deposits, each credited with a
        // year's interest before the next, totals 247,386.06. Spinner period 0 is therefore five
        // years.
        assertEquals("Rs. 247386.06", cell(activity.tableExtnResults, 1, 1));
        // This summary prints the amounts unformatted, as PpfFixedAmountTask builds them.
        assertEquals("Rs. 150000", cell(activity.tableExtnResults, 2, 1));
        TableLayout landw = activity.extnLoanWithdrawalReportTable;
        assertEquals("Maximum of", cell(landw, 5, 3));
        // 60,000 is 60% of the 100,000 balance the extension started with.
        assertEquals("Rs. 60,000.00", cell(landw, 6, 3));

        calculateExtension(1, "100000", "", 1);
        // Without deposits, period position 1 compounds 100,000 for ten years: 100,000 × 1.12^10 =
        // 310,584.83.
        assertEquals("Rs. 310584.83", cell(activity.tableExtnResults, 1, 1));
    }

    @Test
    public void reportShowsAccountAndExtensionTables() {
        calculate("10000", YEARLY, "12");
        calculateExtension(0, "417532.80", "10000", 0);
        assertEquals("PPF Yearly Report", cell(shownTable(0), 0, 0));
        // Title and 3 heading rows, then years 1 to 15 in rows 4 to 18, so row 19 is the total.
        assertEquals("417,532.80", cell(shownTable(0), 19, 3));
        assertEquals("PPF Extension Report", cell(shownTable(1), 0, 0));

        activity.radioMonth.performClick();
        assertEquals("PPF Monthly Report", cell(shownTable(0), 0, 0));
        assertEquals("Apr", cell(shownTable(0), 4, 0));
        assertEquals("10,000.00", cell(shownTable(0), 4, 1));
        // Rows 4 to 15 run April to March; March's balance is the year-end 11,200.
        assertEquals("11,200.00", cell(shownTable(0), 15, 3));
        assertEquals("End of Financial Year - 1", cell(shownTable(0), 16, 0));
        // In each report view the extension table is the second child.
        assertEquals(activity.extnMonthlyReportTable, shownTable(1));

        activity.radioLAndW.performClick();
        assertEquals("Loan & Withdrawal (L&W) Report", cell(shownTable(0), 0, 0));
        assertEquals(activity.extnLoanWithdrawalReportTable, shownTable(1));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        assertFalse(activity.buttonEmail.isEnabled());
        calculate("10000", YEARLY, "12");
        calculateExtension(0, "417532.80", "10000", 0);
        activity.buttonEmail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> reports = Screens.sentReports(activity, "ppf_fixed_yearly_report.html", "ppf_fixed_monthly_report.html");
        assertTrue(reports.get(0).contains("<td align=\"right\">417,532.80</td>"));
        // 250,519.68 is 60% of the 417,532.80 the extension started with.
        assertTrue(reports.get(0).contains(" Rs. 250,519.68"));
    }

    @Test
    public void graphShowsEachOfFourCharts() {
        calculate("10000", YEARLY, "12");
        calculateExtension(0, "100000", "10000", 0);
        LinearLayout[] layouts = {activity.percentageChartLayout, activity.growthChartLayout,
                activity.extnPercentageChartLayout, activity.extnGrowthChartLayout};
        android.widget.RadioButton[] radios = {activity.radioPercentage, activity.radioGrowth,
                activity.radioExtnPercentage, activity.radioExtnGrowth};
        // Each radio must put its own chart layout as the chart area's only child.
        for (int i = 0; i < 4; i++) {
            radios[i].performClick();
            assertEquals(layouts[i], activity.layoutChart.getChildAt(0));
            assertTrue(layouts[i].getChildAt(1) instanceof ChartView);
        }
        // The growth lines end on the last year: 15 for the account, 5 for the extension, and
        // 10 for an existing account with 5 years completed.
        assertEquals(15.0, Screens.lastX(activity.growthChartLayout), 0);
        assertEquals(5.0, Screens.lastX(activity.extnGrowthChartLayout), 0);
        calculateExistingAccount();
        activity.radioGrowth.performClick();
        // Recalculating as an existing account redraws the growth chart over the remaining 10
        // years.
        assertEquals(10.0, Screens.lastX(activity.growthChartLayout), 0);
    }

    @Test
    public void resetsClearTheirTabsAndHomeReturns() {
        calculate("10000", YEARLY, "12");
        calculateExtension(0, "100000", "10000", 0);
        activity.buttonReset.performClick();
        assertEquals("", activity.editDepositAmount.getText().toString());
        assertEquals(0, activity.tablePPFResults.getChildCount());
        // The account reset leaves the extension tab alone, so its 4 result rows remain and email
        // stays enabled.
        assertEquals(4, activity.tableExtnResults.getChildCount());
        assertTrue(activity.buttonEmail.isEnabled());

        activity.buttonExtnReset.performClick();
        assertEquals("", activity.editExtnAccountBalance.getText().toString());
        assertEquals(0, activity.tableExtnResults.getChildCount());
        // Clearing the extension as well leaves nothing to email.
        assertFalse(activity.buttonEmail.isEnabled());
        assertNull(activity.editExtnDepositAmount.getError());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The home button finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
