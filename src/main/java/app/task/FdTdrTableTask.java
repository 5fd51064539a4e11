/*
 * Builds, off the UI thread, the two row lists of a deposit report from a Schedule passed as the
 * first execute argument. The yearly table has one striped row per entry of phases plus a totals
 * row. The monthly table has one striped row per entry of steps plus a full-width "End of Year"
 * banner after every twelfth step and after the last one. doInBackground creates the views with
 * the activity as their Context and returns both lists, yearly first. onPostExecute, on the UI
 * thread, attaches them to the activity's reportTable and graphTable, shows the yearly table and
 * enables the activity's buttons and radio buttons.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.BankFDTDRActivity;

import app.bank.model.Fee;
import app.bank.model.Tax;
import app.bank.model.Schedule;
import app.format.AmountFormatter;
import app.report.view.BankFdTdrTableBuilder;
import app.ui.util.UiHelper;

import java.util.ArrayList;

public class FdTdrTableTask extends AsyncTask {

    /**
     * Set from the Context passed to the constructor. It is the Context for every view made in
     * doInBackground and holds the tables and controls that onPostExecute changes.
     */
    public BankFDTDRActivity activity;

    /**
     * The cast requires a BankFDTDRActivity; any other Context throws ClassCastException when the
     * task is created.
     */
    public FdTdrTableTask(Context context) {
        this.activity = (BankFDTDRActivity) context;
    }

    @Override
    public void onPostExecute(Object object) {
        // Index 0 holds the yearly rows and index 1 the monthly rows, the order in which
        // doInBackground adds them.
        ArrayList<ArrayList<TableRow>> results = (ArrayList<ArrayList<TableRow>>) object;
        for (TableRow row : results.get(0)) {
            activity.reportTable.addView(row);
        }
        for (TableRow row : results.get(1)) {
            activity.graphTable.addView(row);
        }
        // Clearing reportLayout first leaves the yearly table as its only child, which matches the
        // year radio button being checked next.
        activity.reportLayout.removeAllViews();
        activity.reportLayout.addView(activity.reportTable);
        activity.radioButtonYear.setChecked(true);
        // The controls are enabled only here, after both tables have received their rows.
        activity.calculateButton.setEnabled(true);
        activity.resetButton.setEnabled(true);
        activity.emailButton.setEnabled(true);
        activity.radioButtonYear.setEnabled(true);
        activity.radioButtonMonth.setEnabled(true);
    }

    @Override
    public Object doInBackground(Object[] params) {
        // params[0] must be a Schedule; its phases fill the yearly table, its steps the monthly
        // one, and its own amounts the totals row.
        Schedule outputIn = (Schedule) params[0];
        ArrayList<ArrayList> result = new ArrayList<ArrayList>();
        // Year Report
        ArrayList<Tax> yearReportOut = outputIn.phases;
        ArrayList<TableRow> yearReport = new ArrayList<TableRow>();
        // One LayoutParams object is shared by the first three cells of every yearly and totals
        // row. Its 1-pixel right margin leaves a thin gap between cells, while the fourth cell
        // keeps default parameters.
        TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(
            TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.setMargins(0, 0, 1, 0);
        // buildTable receives the still-empty list, so anything it adds lands ahead of the data
        // rows.
        BankFdTdrTableBuilder.buildTable(activity, yearReport, BankFdTdrTableBuilder.yearlyTable);

        // month numbers the rows from 1 and picks the stripe: odd rows are white and even rows
        // accentColor. The third entry shows 3 on white, and the fourth shows 4 on accentColor.
        int month = 1;
        for (Tax monthReport : yearReportOut) {
            TableRow tableRow = new TableRow(activity);
            tableRow.setBackgroundColor(Color.WHITE);
            tableRow.setPadding(0, 0, 0, 1);
            int background = Color.WHITE; // Odd
            if (month % 2 == 0) {
                background = BankFdTdrTableBuilder.accentColor; // Even
            }

            for (int column = 0; column < 4; column++) {
                TextView textView = new TextView(activity);
                textView.setBackgroundColor(background);
                textView.setPadding(0, 0, 1, 0);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(Color.BLACK);
                switch (column) {
                    case 0:
                        // Column 1
                        textView.setLayoutParams(rowLayoutParams);
                        textView.setText(String.valueOf(month));
                        break;
                    case 1:
                        // Column 2
                        textView.setLayoutParams(rowLayoutParams);
                        // Columns 2 to 4 show the entry's thirdAmount, fourthAmount and
                        // secondAmount, in that order.
                        textView.setText(AmountFormatter.formatAmount(monthReport.thirdAmount));
                        break;
                    case 2:
                        // Column 3
                        textView.setLayoutParams(rowLayoutParams);
                        textView.setText(AmountFormatter.formatAmount(monthReport.fourthAmount));
                        break;
                    case 3:
                        // Column 4
                        textView.setText(AmountFormatter.formatAmount(monthReport.secondAmount));
                        break;
                    default:
                        break;
                }
                tableRow.addView(textView);
            }

            yearReport.add(tableRow);
            month++;
        }

        // The totals row comes after all phase rows and takes its figures from the Schedule itself
        // rather than summing the rows. With an empty phases list it is the only data row.
        TableRow tableRow = new TableRow(activity);
        tableRow.setBackgroundColor(Color.WHITE);
        tableRow.setPadding(0, 0, 0, 1);

        for (int column = 0; column < 4; column++) {
            TextView textView = new TextView(activity);
            UiHelper.styleTextView(textView, BankFdTdrTableBuilder.headerColor, Color.WHITE,
                Gravity.CENTER);
            textView.setPadding(0, 0, 1, 0);
            switch (column) {
                case 0:
                    textView.setLayoutParams(rowLayoutParams);
                    textView.setText("Total");
                    break;
                case 1:
                    textView.setLayoutParams(rowLayoutParams);
                    textView.setText(AmountFormatter.formatAmount(outputIn.secondAmount));
                    break;
                case 2:
                    textView.setLayoutParams(rowLayoutParams);
                    textView.setText(AmountFormatter.formatAmount(outputIn.seventhAmount));
                    break;
                case 3:
                    textView.setText(AmountFormatter.formatAmount(outputIn.seventhAmount));
                    break;
                default:
                    break;
            }
            tableRow.addView(textView);
        }
        yearReport.add(tableRow);

        result.add(yearReport);

        // Month Report
        ArrayList<Fee> monthReportOut = outputIn.steps;
        ArrayList<TableRow> monthReport = new ArrayList<TableRow>();
        TableRow.LayoutParams monthLayoutParams = new TableRow.LayoutParams(
            TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        monthLayoutParams.setMargins(0, 0, 1, 0);
        BankFdTdrTableBuilder.buildTable(activity, monthReport, BankFdTdrTableBuilder.monthlyTable);

        // Knowing the step count lets the last step close a partial year with its own banner.
        int monthCount = monthReportOut.size();

        // month is the number shown in the first column and restarts after each banner. totalMonth
        // counts all steps from 1 and decides where banners go, and year counts the banners.
        month = 1;
        int year = 1;
        int totalMonth = 1;
        for (Fee outReport : monthReportOut) {

            TableRow monthTableRow = new TableRow(activity);
            monthTableRow.setBackgroundColor(Color.WHITE);
            monthTableRow.setPadding(0, 0, 0, 1);
            int background = Color.WHITE; // Odd
            if (month % 2 == 0) {
                background = BankFdTdrTableBuilder.accentColor; // Even
            }
            for (int column = 0; column < 4; column++) {
                TextView textView = new TextView(activity);
                textView.setBackgroundColor(background);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.RIGHT);
                textView.setPadding(0, 0, 1, 0);
                switch (column) {
                    case 0:
                        textView.setLayoutParams(monthLayoutParams);
                        textView.setText(String.valueOf(month));
                        break;
                    case 1:
                        textView.setLayoutParams(monthLayoutParams);
                        textView.setText(AmountFormatter.formatAmount(outReport.firstAmount));
                        break;
                    case 2:
                        textView.setLayoutParams(monthLayoutParams);
                        textView.setText(AmountFormatter.formatAmount(outReport.secondAmount));
                        break;
                    case 3:
                        textView.setText(AmountFormatter.formatAmount(outReport.thirdAmount));
                        break;
                    default:
                        break;
                }
                monthTableRow.addView(textView);
            }

            monthReport.add(monthTableRow);

            // With 30 steps, banners follow steps 12, 24 and 30; with 24 steps, step 24 meets both
            // tests but still gets one banner. Setting month to 0 here makes the increment below
            // start the next year at 1 on a white row.
            if (totalMonth % 12 == 0 || totalMonth == monthCount) {
                TableRow yearReportRow = new TableRow(activity);
                yearReportRow.setBackgroundColor(Color.WHITE);
                TableRow.LayoutParams yearParam = new TableRow.LayoutParams();
                // A span of 4 lets the banner cover the whole width of the four-column table.
                yearParam.span = 4;
                TextView yearReportText = new TextView(activity);
                yearReportText.setLayoutParams(yearParam);
                StringBuilder endOfYearText = UiHelper.styleAndStartBuilder(yearReportText,
                    BankFdTdrTableBuilder.headerColor, Color.WHITE, Gravity.CENTER,
                    "End of Year - ");
                // The current year count, starting at 1, is handed over before the increment
                // below.
                UiHelper.appendIndexToCell(endOfYearText, year, yearReportText,
                    yearReportRow, yearReportText);
                monthReport.add(yearReportRow);
                year++;
                month = 0;
            }
            month++;
            totalMonth++;
        }
        // Adding the monthly list second completes the two-element result that onPostExecute
        // indexes.
        result.add(monthReport);
        return result;
    }
}
