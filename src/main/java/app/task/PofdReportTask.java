/*
 * Builds two tables off the UI thread and then installs them into the POFD activity's views. The
 * first table has one numbered row per adjustment followed by a totals row. The second has one row
 * per entry, with an "End of Year - n" row after every twelfth entry and after the last. Only the
 * first Balances passed to execute is read. onPostExecute adds the first list to tableGrowth and
 * the second to tablePercentage, shows tableGrowth in layoutReport, selects the yearly radio
 * button, and re-enables the activity's controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import app.format.AmountFormatter;
import app.bank.model.Balances;
import app.bank.model.Charge;
import app.bank.model.Item;
import app.report.view.FdTableBuilder;

import com.galdanex.financialcalculatorindia.ui.POFDActivity;

import java.util.ArrayList;

import app.ui.util.UiHelper;

public class PofdReportTask extends AsyncTask {

    /**
     * Cast from the constructor's Context, so the task must be created with a POFDActivity.
     */
    public POFDActivity activity;

    public PofdReportTask(Context context) {
        this.activity = (POFDActivity) context;
    }

    @Override
    public Object doInBackground(Object[] params) {

        // An empty params array makes the reads below throw ArrayIndexOutOfBoundsException.
        Balances[] fiBalances = (Balances[]) params;

        ArrayList<ArrayList<TableRow>> tables = new ArrayList<>();

        // yearly report
        tables.add(buildAdjustmentsTable(activity, fiBalances[0]));

        // month report
        tables.add(buildPeriodTable(activity, fiBalances[0]));

        // onPostExecute puts index 0 into tableGrowth and index 1 into tablePercentage, so keep
        // this order.
        return tables;
    }

    /**
     * Numbers rows from 1 in the order of the adjustments list. An empty list leaves only the
     * metadata rows and the totals row.
     */
    private static ArrayList<TableRow> buildAdjustmentsTable(
            Context context, Balances balances) {

        String[][] reportMetaData = FdTableBuilder.yearlyTable;
        int headerBgClr = FdTableBuilder.headerColor;
        int cellBgClr = FdTableBuilder.accentColor;

        ArrayList<TableRow> rows = new ArrayList<>();

        TableRow.LayoutParams firstColumnParams =
                new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        firstColumnParams.setMargins(0, 0, 1, 0);

        // Called on the empty list so the metadata rows come first; data rows are appended after
        // them.
        FdTableBuilder.buildTable(context, rows, reportMetaData);

        TableRow row;

        int x = 1;

        for (Charge chargesBalance : balances.adjustments) {

            row = new TableRow(context);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);

            TextView textView;

            int rowBgClr;

            // Odd-numbered rows are white and even-numbered rows use the accent colour.
            if (x % 2 == 0) {
                rowBgClr = cellBgClr;
            } else {
                rowBgClr = Color.WHITE;
            }

            for (int column = 0; column < 4; column++) {

                textView = new TextView(context);
                textView.setBackgroundColor(rowBgClr);
                textView.setPadding(0, 0, 1, 0);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(Color.BLACK);

                switch (column){

                    case 0: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(String.valueOf(x));
                        break;
                    }

                    case 1: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(AmountFormatter.formatAmount(chargesBalance.thirdAmount));
                        break;
                    }

                    case 2: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(AmountFormatter.formatAmount(chargesBalance.fourthAmount));
                        break;
                    }

                    // The last column shows secondAmount, while columns 1 and 2 show thirdAmount
                    // and fourthAmount.
                    case 3: {
                        textView.setText(AmountFormatter.formatAmount(chargesBalance.secondAmount));
                        break;
                    }
                } //end of switch row records

                row.addView(textView);

            } // end of iterating each row

            rows.add(row);

            x++;

        } // end of adjustments

        // The totals cells use the header colour with white centred text, as the header does, so
        // the totals row stands out from the striped data rows.
        row = new TableRow(context);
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
                    textView.setText(AmountFormatter.formatAmount(balances.secondAmount));
                    break;
                }

                case 2: {
                    textView.setLayoutParams(firstColumnParams);
                    textView.setText(AmountFormatter.formatAmount(balances.rate));
                    break;
                }

                case 3: {
                    textView.setText(AmountFormatter.formatAmount(balances.rate));
                    break;
                }
            } // end of switch row records

            row.addView(textView);
        } // end of iterating each row

        rows.add(row);

        return rows;
    }

    /**
     * Two counters run through the loop. currentMonth counts entries across the whole list and
     * decides where years end, while x restarts within each year and supplies both the row number
     * and the stripe.
     */
    private static ArrayList<TableRow> buildPeriodTable(
            Context context, Balances fiBalances) {

        String[][] reportMetaData = FdTableBuilder.monthlyTable;
        int headerBgClr = FdTableBuilder.headerColor;
        int cellBgClr = FdTableBuilder.accentColor;

        ArrayList<TableRow> rows = new ArrayList<>();

        TableRow.LayoutParams firstColumnParams =
                new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        firstColumnParams.setMargins(0, 0, 1, 0);

        FdTableBuilder.buildTable(context, rows, reportMetaData);

        // main loop

        int currentMonth = 1;

        // Read once before the loop so that the last entry can be recognised and given a closing
        // year row even when the year is partial.
        int totalMonths = fiBalances.entries.size();

        int x = 1;

        int year = 1;

        for (Item entryBalance : fiBalances.entries) {

            TableRow row = new TableRow(context);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(0, 0, 0, 1);

            TextView textView;

            int rowBgClr;

            if (x % 2 == 0) {
                rowBgClr = cellBgClr;
            } else {
                rowBgClr = Color.WHITE;
            }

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
                        textView.setText(AmountFormatter.formatAmount(entryBalance.firstAmount));
                        break;
                    }

                    case 2: {
                        textView.setLayoutParams(firstColumnParams);
                        textView.setText(AmountFormatter.formatAmount(entryBalance.secondAmount));
                        break;
                    }

                    case 3: {
                        textView.setText(AmountFormatter.formatAmount(entryBalance.thirdAmount));
                        break;
                    }
                } //end of switch row records

                row.addView(textView);

            } // end of iterating each row

            rows.add(row);

            // With 18 entries, year rows follow entries 12 and 18, and the second one is labelled
            // year 2.
            if (currentMonth % 12 == 0 || currentMonth == totalMonths) {

                row = new TableRow(context);
                row.setBackgroundColor(Color.WHITE);

                TableRow.LayoutParams params = new TableRow.LayoutParams();
                // The single cell spans all four columns.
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

                // Reset to 0 so that the x++ below makes the next entry number 1.
                x = 0;
            }

            x++;
            currentMonth++;

        } // end of main loop

        return rows;
    }

    @Override
    public void onPostExecute(Object result) {

        ArrayList<ArrayList<TableRow>> tables = (ArrayList<ArrayList<TableRow>>) result;

        for (TableRow row : tables.get(0)) {
            activity.tableGrowth.addView(row);
        }

        for (TableRow row : tables.get(1)) {
            activity.tablePercentage.addView(row);
        }

        // Clearing first detaches tableGrowth if it is already shown here, because adding a view
        // that still has a parent throws IllegalStateException.
        activity.layoutReport.removeAllViews();

        activity.layoutReport.addView(activity.tableGrowth);

        // Checking the yearly option matches the table just placed in layoutReport.
        activity.radioYear.setChecked(true);

        // These controls are switched back on only here, after both tables are filled.
        activity.buttonEmail.setEnabled(true);
        activity.buttonCalculate.setEnabled(true);
        activity.buttonReset.setEnabled(true);
        activity.radioYear.setEnabled(true);
        activity.radioMonth.setEnabled(true);
    }
}
