/*
 * Checks the variable-amount PPF calculator, where each account year and each extension-block year
 * is filled in on its own input screen. Those input screens are built from the Intents the main
 * screen starts. After a save, the main screen is paused and resumed through the kept controller
 * before its tables are read. A common example drives the figures: year 1 holds twelve deposits of
 * 1,000 at 12%, the account runs 16 years, and one extension block starts from 1,00,000.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import app.chart.ChartView;

import app.util.ReportUtilsTest;

import com.galdanex.financialcalculatorindia.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PPFVariableMonthlyActivityTest {

    /**
     * Kept so tests can pause and resume the main screen after an input screen saves.
     */
    private ActivityController<PPFVariableMonthlyActivity> controller;
    private PPFVariableMonthlyActivity activity;

    @Before
    public void openFromPpfMenu() throws Exception {
        new ReportUtilsTest().forgetFileProviderRoots();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PPFActivity menu = PPFActivityTest.openFromMainMenu();
        PPFActivityTest.menu(menu).performItemClick(null, 2, 2);
        // The Intent started by the menu click is used to build the screen, so it sees what a real
        // launch passes.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        controller = Robolectric.buildActivity(PPFVariableMonthlyActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Sets all 12 months of an input screen to the same deposit and rate.
     */
    private static void fill(ArrayList<EditText> deposits, ArrayList<EditText> rates, String deposit, String rate) {
        for (int i = 0; i < 12; i++) {
            deposits.get(i).setText(deposit);
            rates.get(i).setText(rate);
        }
    }

    /** Clicks Edit on the account year's row (5 header rows, then a row and a divider a year). */
    private PPFVariableMonthlyInputActivity editYear(int year) {
        ((TableRow) activity.inputTable.getChildAt(5 + 2 * (year - 1))).getChildAt(3).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(PPFVariableMonthlyInputActivity.class, edit).setup().get();
    }

    /** Year 1 of the example: 12 x 1,000 at 12%, saved through the input screen. */
    private void enterYearOne() {
        PPFVariableMonthlyInputActivity input = editYear(1);
        fill(input.depositInputs, input.interestRateInputs, "1000", "12");
        input.findViewById(R.id.buttonSave).performClick();
        assertTrue(input.isFinishing());
        // Pausing and resuming refreshes the year rows from what the input screen saved.
        controller.pause().resume();
    }

    private void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opening balance 1,00,000 and one block whose year 1 holds 12 x 1,000 at 12%. */
    private void calculateExtension() {
        View edit = activity.findViewById(R.id.buttonEditPPFBalance);
        edit.performClick();
        activity.openingBalanceEdit.setText("100000");
        // The Edit button is clicked before and after the balance is typed, around setting the new
        // value.
        edit.performClick();
        click(activity.findViewById(R.id.buttonExtnAdd));
        // 4 header rows, then the block's year 1 row.
        ((TableRow) activity.extnInputTable.getChildAt(4)).getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Extension blocks are numbered from 1 in the Intent.
        assertEquals(1, intent.getIntExtra("EXTENSION_BLOCK", 0));
        PPFVariableMonthlyExtensionInputActivity input =
                Robolectric.buildActivity(PPFVariableMonthlyExtensionInputActivity.class, intent).setup().get();
        fill(input.depositInputs, input.interestInputs, "1000", "12");
        input.findViewById(R.id.buttonSave).performClick();
        assertTrue(input.isFinishing());
        controller.pause().resume();
        click(activity.extnCalculateButton);
    }

    @Test
    public void yearInputIsSavedAndShownOnReturn() {
        PPFVariableMonthlyInputActivity input = editYear(1);
        assertEquals("Financial Year - 1", input.titleView.getText().toString());
        fill(input.depositInputs, input.interestRateInputs, "1000", "12");
        input.findViewById(R.id.buttonSave).performClick();
        assertTrue(input.isFinishing());
        controller.pause().resume();
        // Year 1 row shows 12 × 1,000 and marks that year as entered.
        assertEquals("12,000.00", cell(activity.inputTable, 5, 1));
        assertEquals("Yes", cell(activity.inputTable, 5, 2));
    }

    @Test
    public void badDepositShowsErrorAndSavesNothing() {
        PPFVariableMonthlyInputActivity input = editYear(2);
        fill(input.depositInputs, input.interestRateInputs, "1000", "8");
        input.depositInputs.get(3).setText("1003");
        input.findViewById(R.id.buttonSave).performClick();
        // 1,003 is not a multiple of 5, so that month is flagged and the error text is shown.
        assertEquals("Deposit amount should be in multiples of Rs.5/-", input.depositInputs.get(3).getError().toString());
        assertEquals(View.VISIBLE, input.errorView.getVisibility());

        fill(input.depositInputs, input.interestRateInputs, "15000", "8");
        input.findViewById(R.id.buttonSave).performClick();
        // 12 × 15,000 = 180,000 exceeds the 1,50,000 yearly limit, so the error sits on the first
        // month.
        assertEquals("Maximum deposit per financial year should not exceed Rs.1,50,000/-", input.depositInputs.get(0).getError().toString());
        // Invalid input keeps the input screen open.
        assertFalse(input.isFinishing());
        controller.pause().resume();
        // The year-2 row still shows nothing saved.
        assertEquals("0.00", cell(activity.inputTable, 7, 1));
        assertEquals("No", cell(activity.inputTable, 7, 2));
    }

    @Test
    public void calculateShowsMaturityOfSixteenYears() {
        enterYearOne();
        click(activity.calculateButton);
        // Only year 1 carries deposits, 12,000 in all; the remaining 29,107.05 is interest over
        // the 16 years.
        assertEquals("Rs. 41,107.05", cell(activity.resultsTable, 1, 1));
        assertEquals("Rs. 12,000.00", cell(activity.resultsTable, 2, 1));
        assertEquals("Rs. 29,107.05", cell(activity.resultsTable, 3, 1));
        // The year 16 balance becomes the extension opening balance.
        assertEquals("41107.05", activity.openingBalanceEdit.getText().toString());
        assertTrue(activity.calculateButton.isEnabled());
    }

    @Test
    public void extensionBlocksAreAddedEnteredAndCalculated() {
        click(activity.findViewById(R.id.buttonExtnAdd));
        click(activity.findViewById(R.id.buttonExtnAdd));
        // 4 header rows, then per block 5 rows and dividers and a footer.
        assertEquals(4 + 2 * 11, activity.extnInputTable.getChildCount());
        click(activity.findViewById(R.id.buttonExtnRemove));
        assertEquals(4 + 11, activity.extnInputTable.getChildCount());
        click(activity.findViewById(R.id.buttonExtnRemove));
        assertEquals(4, activity.extnInputTable.getChildCount());
        // With no blocks, the extension calculation cannot be started.
        assertFalse(activity.extnCalculateButton.isEnabled());

        calculateExtension();
        // Only year 1 of the block was entered, so its year-2 row (row 6) still reads No.
        assertEquals("No", cell(activity.extnInputTable, 6, 2));
        assertEquals("Yes", cell(activity.extnInputTable, 4, 2));
        // Extension interest is 170,391.43 − 100,000 − 12,000 = 58,391.43.
        assertEquals("Rs. 170,391.43", cell(activity.extnResultsTable, 1, 1));
        assertEquals("Rs. 12,000.00", cell(activity.extnResultsTable, 2, 1));
        assertEquals("Rs. 58,391.43", cell(activity.extnResultsTable, 3, 1));
    }

    @Test
    public void reportShowsAccountAndExtensionTables() {
        enterYearOne();
        click(activity.calculateButton);
        calculateExtension();

        // Yearly: title and 3 heading rows, then years 1..16 and the total.
        TableLayout yearly = (TableLayout) activity.reportScrollLayout.getChildAt(0);
        assertEquals("PPF Yearly Report", cell(yearly, 0, 0));
        // Year 1 interest at 1% a month: 10 × (12 + 11 + … + 1) = 780.
        assertEquals("780.00", cell(yearly, 4, 2));
        assertEquals("41,107.05", cell(yearly, 19, 3));
        assertEquals("29,107.05", cell(yearly, 20, 2));
        TableLayout extnYearly = (TableLayout) activity.reportScrollLayout.getChildAt(1);
        assertEquals("170,391.43", cell(extnYearly, 8, 3));

        activity.monthRadio.performClick();
        TableLayout monthly = (TableLayout) activity.reportScrollLayout.getChildAt(0);
        assertEquals("PPF Monthly Report", cell(monthly, 0, 0));
        assertEquals("1,000.00", cell(monthly, 4, 1));
        assertEquals("12.00", cell(monthly, 4, 2));
        // A 1,000 deposit at 12% earns 1% in its month: 10.00.
        assertEquals("10.00", cell(monthly, 4, 3));
        // March closes year 1 at 12,000 + 780 = 12,780.
        assertEquals("12,780.00", cell(monthly, 15, 4));
        TableLayout extnMonthly = (TableLayout) activity.reportScrollLayout.getChildAt(1);
        assertEquals("1,000.00", cell(extnMonthly, 4, 1));
        assertEquals("12.00", cell(extnMonthly, 4, 2));

        activity.findViewById(R.id.radioButtonLAndW).performClick();
        TableLayout lAndW = (TableLayout) activity.reportScrollLayout.getChildAt(0);
        assertEquals("14,934.21", cell(lAndW, 7, 1));
        // Year 3 (row 7) shows a closing balance of 14,934.21 and a loan limit of 25% of the
        // year-1 balance: 12,780 × 0.25 = 3,195.
        assertEquals("3,195.00", cell(lAndW, 7, 2));
        // Year 7 allows half of the year-3 balance: 14,934.21 ÷ 2 = 7,467.10.
        assertEquals("7,467.10", cell(lAndW, 11, 3));
        // Extension: title and 4 heading rows, then the block's 5 years with the note.
        TableLayout extnLAndW = (TableLayout) activity.reportScrollLayout.getChildAt(1);
        // The block's first year: 100,000 × 1.12 + 12,780 = 124,780.
        assertEquals("124,780.00", cell(extnLAndW, 5, 1));
        // 60% of the 100,000 the block started with.
        assertEquals("Rs. 60,000.00", cell(extnLAndW, 6, 3));
        assertEquals("End of Extension Block - 1", cell(extnLAndW, 10, 0));
    }

    @Test
    public void emailHandsBothReportsToMailApp() throws Exception {
        enterYearOne();
        click(activity.calculateButton);
        click(activity.emailButton);
        List<String> reports = Screens.sentReports(activity, "ppf_variable_yearly_report.html", "ppf_variable_monthly_report.html");
        assertTrue(reports.get(0).contains("<h1 align=\"center\">PPF Yearly Report</h1>"));
        assertTrue(reports.get(0).contains("41,107.05"));
    }

    @Test
    public void graphShowsAccountAndExtensionCharts() {
        enterYearOne();
        click(activity.calculateButton);
        assertEquals(activity.percentageChartLayout, activity.chartLayout.getChildAt(0));
        assertTrue(activity.percentageChartLayout.getChildAt(1) instanceof ChartView);
        activity.growthRadio.performClick();
        assertTrue(activity.growthChartLayout.getChildAt(1) instanceof ChartView);
        assertEquals(activity.growthChartLayout, activity.chartLayout.getChildAt(0));

        calculateExtension();
        assertEquals(activity.extnPercentageLayout, activity.chartLayout.getChildAt(0));
        assertTrue(activity.extnPercentageLayout.getChildAt(1) instanceof ChartView);
        activity.extnGrowthRadio.performClick();
        assertEquals(activity.extnGrowthLayout, activity.chartLayout.getChildAt(0));
        assertTrue(activity.extnGrowthLayout.getChildAt(1) instanceof ChartView);
    }

    @Test
    public void resetAndExtensionResetClearResults() {
        enterYearOne();
        click(activity.calculateButton);
        calculateExtension();
        activity.extnResetButton.performClick();
        assertEquals(0, activity.extnResultsTable.getChildCount());
        assertEquals(0, activity.extnPercentageLayout.getChildCount());
        // The extension reset leaves the account's 4 result rows in place.
        assertEquals(4, activity.resultsTable.getChildCount());

        activity.resetButton.performClick();
        assertEquals(0, activity.resultsTable.getChildCount());
        assertEquals(0, activity.chartLayout.getChildCount());
        assertEquals(0, activity.reportScrollLayout.getChildCount());
        // After both resets there is nothing left to email.
        assertFalse(activity.emailButton.isEnabled());
    }
}
