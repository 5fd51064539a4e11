/*
 * Turns the month-by-month rows of an Agreement into two lists of Android TableRows, a yearly
 * summary and a monthly breakdown, and hands both to CompoundInterestActivity.showTables.
 * onPreExecute shows a blocking progress dialog, and doInBackground builds the rows from
 * agreement.clauses. onPostExecute or onCancelled then dismisses the dialog. The result is a list
 * of two tables, yearly at index 0 and monthly at index 1, each starting with the header rows that
 * BasicReportTableBuilder.buildTable adds.
 */
package app.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

import app.bank.model.Agreement;
import app.bank.model.CompoundInterestRow;
import app.format.AmountFormatter;
import app.report.view.BasicReportTableBuilder;

import java.util.ArrayList;

/**
 * Builds the yearly and monthly TableRow lists for the agreement and hands them to showTables.
 * Each entry of agreement.clauses is one month.
 */
public class CompoundReportTask extends AsyncTask {

    public CompoundInterestActivity activity;
    public ProgressDialog progressDialog;

    /**
     * The Context must be a CompoundInterestActivity, otherwise the cast throws
     * ClassCastException; the progress dialog is created here so onPreExecute can show it before
     * any work starts.
     */
    public CompoundReportTask(Context activity){
        this.activity = (CompoundInterestActivity)activity;
        progressDialog = new ProgressDialog(activity);
    }

    @Override
    public Object doInBackground(Object[] params) {

        // Only the first element of params is read; it must be an Agreement array with at least
        // one entry.
        Agreement agreement = ((Agreement[])params)[0];
        ArrayList<ArrayList<TableRow>> reportTables = new ArrayList<>();
        String[][] monthlyHeaders = BasicReportTableBuilder.monthlyReport;

        //***************************** Yearly Report *****************************//

        ArrayList<TableRow> yearlyCompoundInterestTable = new ArrayList<>();
        // This single LayoutParams object, with a 1-pixel right margin, is set on the first three
        // cells of every yearly row and of the total row.
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        cellParams.setMargins(0, 0, 1, 0);
        BasicReportTableBuilder.buildTable(activity, yearlyCompoundInterestTable, BasicReportTableBuilder.yearlyReport);
        ArrayList<CompoundInterestRow> rows = agreement.clauses;
        int size = rows.size();
        int year = 1;
        // year counts years, yet the loop bound is the month count; the final-year branch below
        // ends the loop by pushing year past size. Trace for 30 months: year 1 uses month 12 and
        // year 2 uses month 24. Year 3 has lastMonth 36, which is clamped to 30, and year jumps to
        // 31 and then 32. With no months the loop never runs, and only the header and total rows
        // remain.
        while (year <= size) {
            int yearNumber = year;
            int lastMonth = year * 12;
            // A year that reaches the last month is the final row of the table
            if (lastMonth >= size) {
                year = size + 1;
                lastMonth = size;
            }
            // Each yearly row shows the figures stored on the last month of that year, so
            // yearPrincipal, yearInterest and balance are read from that one month rather than
            // summed here.
            CompoundInterestRow yearEndRow = rows.get(lastMonth - 1);
            TableRow row = new TableRow(activity);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);
            // Rows alternate colour by year number: odd years are white and even years use
            // cellStyle.
            int rowColor = yearNumber % 2 == 0 ? BasicReportTableBuilder.cellStyle : Color.WHITE;
            for (int column = 0; column < 4; column++) {
                TextView cell = new TextView(activity);
                cell.setBackgroundColor(rowColor);
                cell.setPadding(0, 0, 1, 0);
                cell.setGravity(Gravity.RIGHT);
                cell.setTextColor(Color.BLACK);
                switch (column) {
                    case 0:
                        cell.setLayoutParams(cellParams);
                        cell.setText(String.valueOf(yearNumber));
                        break;
                    case 1:
                        cell.setLayoutParams(cellParams);
                        cell.setText(AmountFormatter.formatAmount(yearEndRow.yearPrincipal));
                        break;
                    case 2:
                        cell.setLayoutParams(cellParams);
                        cell.setText(AmountFormatter.formatAmount(yearEndRow.yearInterest));
                        break;
                    case 3:
                        cell.setText(AmountFormatter.formatAmount(yearEndRow.balance));
                        break;
                }
                row.addView(cell);
            }
            yearlyCompoundInterestTable.add(row);
            year++;
        }

        // The total row sits under the year rows and reads its three amounts straight from
        // seventhAmount, eighthAmount and fifthAmount on the agreement instead of adding up the
        // rows above.
        TableRow totalRow = new TableRow(activity);
        totalRow.setBackgroundColor(Color.WHITE);
        totalRow.setPadding(0, 0, 0, 1);
        for (int column = 0; column < 4; column++) {
            TextView cell = new TextView(activity);
            cell.setBackgroundColor(BasicReportTableBuilder.headerStyle);
            cell.setTextColor(Color.WHITE);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 0, 1, 0);
            switch (column) {
                case 0:
                    cell.setLayoutParams(cellParams);
                    cell.setText("Total");
                    break;
                case 1:
                    cell.setLayoutParams(cellParams);
                    cell.setText(AmountFormatter.formatAmount(agreement.seventhAmount));
                    break;
                case 2:
                    cell.setLayoutParams(cellParams);
                    cell.setText(AmountFormatter.formatAmount(agreement.eighthAmount));
                    break;
                case 3:
                    cell.setText(AmountFormatter.formatAmount(agreement.fifthAmount));
                    break;
            }
            totalRow.addView(cell);
        }
        yearlyCompoundInterestTable.add(totalRow);
        reportTables.add(yearlyCompoundInterestTable);

        //***************************** Monthly Report *****************************//

        ArrayList<TableRow> monthlyCompoundInterestTable = new ArrayList<>();
        TableRow.LayoutParams monthlyCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        monthlyCellParams.setMargins(0, 0, 1, 0);
        BasicReportTableBuilder.buildTable(activity, monthlyCompoundInterestTable, BasicReportTableBuilder.monthlyReport);
        ArrayList<CompoundInterestRow> monthlyRows = agreement.clauses;
        int numberOfMonths = monthlyRows.size();
        // monthCount is the position in the whole list and drives the end-of-year markers.
        // monthOfYear is the 1 to 12 number shown in the first column and picks the row colour the
        // same odd/even way as the yearly table. yearCount numbers the markers.
        int monthCount = 1;
        int yearCount = 1;
        int monthOfYear = 1;
        for (CompoundInterestRow monthlyRow : monthlyRows) {
            TableRow row = new TableRow(activity);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);
            int rowColor = monthOfYear % 2 == 0 ? BasicReportTableBuilder.cellStyle : Color.WHITE;
            for (int column = 0; column < 4; column++) {
                TextView cell = new TextView(activity);
                cell.setBackgroundColor(rowColor);
                cell.setTextColor(Color.BLACK);
                cell.setGravity(Gravity.RIGHT);
                cell.setPadding(0, 0, 1, 0);
                switch (column) {
                    case 0:
                        cell.setLayoutParams(monthlyCellParams);
                        cell.setText(String.valueOf(monthOfYear));
                        break;
                    case 1:
                        cell.setLayoutParams(monthlyCellParams);
                        cell.setText(AmountFormatter.formatAmount(monthlyRow.monthPrincipal));
                        break;
                    case 2:
                        cell.setLayoutParams(monthlyCellParams);
                        cell.setText(AmountFormatter.formatAmount(monthlyRow.monthInterest));
                        break;
                    case 3:
                        cell.setText(AmountFormatter.formatAmount(monthlyRow.balance));
                        break;
                }
                row.addView(cell);
            }
            monthlyCompoundInterestTable.add(row);
            // A spanning "End of Year" row follows every twelfth month and also the last month, so
            // a partial final year still gets a marker. For 30 months, markers follow months 12,
            // 24 and 30 and are labelled years 1, 2 and 3.
            if (monthCount % 12 == 0 || monthCount == numberOfMonths) {
                TableRow yearEndRow = new TableRow(activity);
                yearEndRow.setBackgroundColor(Color.WHITE);
                TableRow.LayoutParams spanParams = new TableRow.LayoutParams();
                // A span of 4 stretches the single marker cell across all four columns.
                spanParams.span = 4;
                TextView cell = new TextView(activity);
                cell.setLayoutParams(spanParams);
                cell.setBackgroundColor(BasicReportTableBuilder.headerStyle);
                cell.setTextColor(Color.WHITE);
                cell.setGravity(Gravity.CENTER);
                cell.setText("End of Year - " + yearCount);
                yearEndRow.addView(cell);
                monthlyCompoundInterestTable.add(yearEndRow);
                yearCount++;
                // The counter is reset to 0 because the increment just below brings it to 1 for
                // the next month.
                monthOfYear = 0;
            }
            monthOfYear++;
            monthCount++;
        }
        reportTables.add(monthlyCompoundInterestTable);

        return reportTables;
    }

    @Override
    public void onPreExecute() {
        // The dialog is non-cancelable and ignores outside touches, so it stays up until
        // onPostExecute or onCancelled dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Populating Reports ...");
        progressDialog.show();
    }

    /**
     * AsyncTask does not call onPostExecute after cancellation, so the dialog has to be dismissed
     * here as well.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        try {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPostExecute(Object tableRows) {
        // Dismissal is wrapped in a catch-all, so an exception from the dialog does not stop
        // showTables from running.
        try {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // The cast matches the two-table list returned by doInBackground.
        activity.showTables((ArrayList<ArrayList<TableRow>>) tableRows);
    }
}
