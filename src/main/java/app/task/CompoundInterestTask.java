/*
 * Builds two table reports for a compound-interest contract off the UI thread and hands them to
 * the calling activity: a yearly report with a totals row and a monthly report with an end-of-year
 * row after each year. An indeterminate, non-cancelable progress dialog is shown in onPreExecute
 * and dismissed in onPostExecute or onCancelled. doInBackground reads only the first Contract
 * passed to execute and returns a list of exactly two row lists, yearly first and monthly second.
 * onPostExecute passes that list unchanged to the activity's showTables.
 */
package app.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import app.format.AmountFormatter;
import app.bank.model.CompoundInterestRow;
import app.bank.model.Contract;
import app.report.view.PlainReportTableBuilder;

import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.ui.util.UiHelper;

public class CompoundInterestTask extends AsyncTask {

    /**
     * Cast from the constructor's Context, so the task must be created with a
     * CompoundInterestActivity or the constructor throws ClassCastException.
     */
    public CompoundInterestActivity activity;
    /**
     * Created in the constructor with the same context; shown by onPreExecute and dismissed by
     * onPostExecute or onCancelled.
     */
    public ProgressDialog progressDialog;

    public CompoundInterestTask(Context context) {
        this.activity = (CompoundInterestActivity) context;
        this.progressDialog = new ProgressDialog(context);
    }

    @Override
    public void onPreExecute() {
        // Blocking dismissal by the back key and by outside touches keeps the dialog up until the
        // report is ready or the task is cancelled.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Populating Reports ...");
        progressDialog.show();
    }

    @Override
    public Object doInBackground(Object[] params) {

        // An empty params array makes the contracts[0] reads below throw
        // ArrayIndexOutOfBoundsException; any further contracts are ignored.
        Contract[] contracts = (Contract[]) params;

        ArrayList<ArrayList<TableRow>> tables = new ArrayList<>();

        // yearly report
        tables.add(buildYearlyReport(activity, contracts[0]));

        // month report
        tables.add(buildMonthlyReport(activity, contracts[0]));

        // Index 0 holds the yearly rows and index 1 the monthly rows, and showTables receives them
        // in that order.
        return tables;
    }

    /**
     * Produces one summary row per year, using the clause at each twelfth month, and ends with a
     * totals row built from contract-level amounts.
     */
    private static ArrayList<TableRow> buildYearlyReport(
            Context context, Contract contract) {

        String[][] reportMetaData = PlainReportTableBuilder.yearlyReport;
        int headerBgClr = PlainReportTableBuilder.headerStyle;
        int cellBgClr = PlainReportTableBuilder.cellStyle;

        ArrayList<TableRow> rows = new ArrayList<>();

        TableRow.LayoutParams firstColumnParams =
                new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        firstColumnParams.setMargins(0, 0, 1, 0);

        // Called on the empty list, so the rows built from the metadata come before every data row
        // added below.
        PlainReportTableBuilder.buildTable(context, rows, reportMetaData);

        int startYear = 1;

        // Counts clauses, one per month, and not years; the loop below converts it into year
        // boundaries.
        int endYear = contract.clauses.size();

        for (int year = startYear; year <= endYear; year++) {

            // The clause at the end of a year is at month year * 12, for example month 24 for year
            // 2.
            int tempIndex = year * 12;

            int displayYear = year;

            int index;

            // the last (possibly partial) year ends with the last month and stops the loop
            if (tempIndex < endYear) {
                index = tempIndex;
            } else {
                // Setting year past endYear makes this iteration the last one. With 30 clauses,
                // years 1 and 2 use months 12 and 24, and year 3 uses month 30 and ends the loop.
                // With zero clauses the loop never runs and only the metadata rows and the totals
                // row remain.
                year = endYear + 1;
                index = endYear;
            }

            // The index is 1-based, so it is reduced by one for the list lookup.
            CompoundInterestRow yearClause = contract.clauses.get(index - 1);

            TableRow row = new TableRow(context);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);

            int rowBgClr;

            // Even years take the builder's cell colour and odd years take white, which stripes
            // the rows from year 1.
            if (displayYear % 2 == 0) {
                rowBgClr = cellBgClr;
            } else {
                rowBgClr = Color.WHITE;
            }

            TextView textView;

            for (int column = 0; column < 4; column++) {

                textView = new TextView(context);
                textView.setBackgroundColor(rowBgClr);
                textView.setPadding(0, 0, 1, 0);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(Color.BLACK);

                switch (column){

                    case 0: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(String.valueOf(displayYear));
                        break;
                    }

                    case 1: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(AmountFormatter.formatAmount(yearClause.yearPrincipal));
                        break;
                    }

                    case 2: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(AmountFormatter.formatAmount(yearClause.yearInterest));
                        break;
                    }

                    // The closing-balance column sets no layout params; the other three columns
                    // share one LayoutParams instance.
                    case 3: {
                        BigDecimal closingBalance = yearClause.balance;
                        textView.setText(AmountFormatter.formatAmount(closingBalance));
                        break;
                    }
                } // end of switch row records

                row.addView(textView);

            } //end of iterating each row

            rows.add(row);

        }

        // The totals row is added after every yearly row, and its cells use the header colour with
        // white centred text.
        TableRow row = new TableRow(context);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(0, 0, 0, 1);

        // add the closing row with the totals
        for (int column = 0; column < 4; column++) {

            TextView textView = new TextView(context);

            UiHelper.styleTextView(textView, headerBgClr, Color.WHITE, Gravity.CENTER);

            textView.setPadding(0, 0, 1, 0);


            switch (column){

                case 0: {
                    textView.setLayoutParams(firstColumnParams);
                    textView.setText("Total");
                    break;
                }

                case 1: {
                    textView.setLayoutParams(firstColumnParams);
                    textView.setText(AmountFormatter.formatAmount(contract.ninthAmount));
                    break;
                }

                case 2: {
                    textView.setLayoutParams(firstColumnParams);
                    textView.setText(AmountFormatter.formatAmount(contract.tenthAmount));
                    break;
                }

                case 3: {
                    textView.setText(AmountFormatter.formatAmount(contract.sixthAmount));
                    break;
                }
            } // end of switch row records

            row.addView(textView);
        } // end of iterating each row

        rows.add(row);

        return rows;
    }

    /**
     * Produces one row per clause numbered within its year, plus a spanning "End of Year - n" row
     * after every twelfth month and after the last month.
     */
    private static ArrayList<TableRow> buildMonthlyReport(
            Context context, Contract contract) {

        String[][] reportMetaData = PlainReportTableBuilder.monthlyReport;
        int headerBgClr = PlainReportTableBuilder.headerStyle;
        int cellBgClr = PlainReportTableBuilder.cellStyle;

        ArrayList<TableRow> rows = new ArrayList<>();

        TableRow.LayoutParams firstColumnParams =
                new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        firstColumnParams.setMargins(0, 0, 1, 0);

        PlainReportTableBuilder.buildTable(context, rows, reportMetaData);

        int totalMonths = contract.clauses.size();

        // Month number within the current year; it is reset after each end-of-year row, so it
        // restarts at 1 in the following year.
        int x = 1;

        int year = 1;

        // i is the 1-based position across the whole contract, and it decides when the final
        // partial year is closed.
        for (int i = 1; i <= totalMonths; i++) {

            CompoundInterestRow monthClause = contract.clauses.get(i-1);

            TableRow row = new TableRow(context);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);

            int rowBgClr;

            // Stripes use the in-year number x, so the first month of every year is white.
            if (x % 2 == 0) {
                rowBgClr = cellBgClr;
            } else {
                rowBgClr = Color.WHITE;
            }

            TextView textView;

            for (int column = 0; column < 4; column++) {

                textView = new TextView(context);

                textView.setBackgroundColor(rowBgClr);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.RIGHT);
                textView.setPadding(0, 0, 1, 0);

                switch (column){

                    case 0: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(String.valueOf(x));
                        break;
                    }

                    case 1: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(AmountFormatter.formatAmount(monthClause.monthPrincipal));
                        break;
                    }

                    case 2: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(AmountFormatter.formatAmount(monthClause.monthInterest));
                        break;
                    }

                    case 3: {
                        textView.setText(AmountFormatter.formatAmount(monthClause.balance));
                        break;
                    }
                } //end of switch row records

                row.addView(textView);

            } // end of iterating each row

            rows.add(row);

            // With 30 clauses, end-of-year rows follow months 12, 24 and 30, labelled years 1, 2
            // and 3. A contract of exactly 24 months gets only two, because month 24 satisfies
            // both conditions at once.
            if (x % 12 == 0 || i == totalMonths) {

                row = new TableRow(context);
                row.setBackgroundColor(Color.WHITE);

                TableRow.LayoutParams params = new TableRow.LayoutParams();

                // A span of 4 stretches the single label cell across all four data columns.
                params.span = 4;

                TextView yearEndView = new TextView(context);
                yearEndView.setLayoutParams(params);

                StringBuilder cellValue =
                        UiHelper.styleAndStartBuilder(
                                yearEndView,
                                headerBgClr,
                                Color.WHITE,
                                Gravity.CENTER,
                                "End of Year - ");

                UiHelper.appendIndexToCell(
                        cellValue, year, yearEndView, row, yearEndView);

                // add the end-of-year row to the result
                rows.add(row);

                year++;

                // Set to 0 rather than 1 because the x++ below runs in this same iteration.
                x = 0;
            }

            x++;
        }

        return rows;
    }

    @Override
    public void onPostExecute(Object result) {

        ArrayList<ArrayList<TableRow>> tables = (ArrayList<ArrayList<TableRow>>) result;

        // Dismissal is wrapped so that an exception from the dialog does not stop the tables from
        // being shown.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // do not crash like stupid!
        }

        activity.showTables(tables);
    }

    @Override
    public void onCancelled() {

        super.onCancelled();

        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // do not crash like stupid!
        }
    }
}
