/*
 * Turns the first Projection passed to execute into two lists of table rows off the UI thread,
 * then attaches them to the LoanActivity. doInBackground fills index 0 with the yearly summary:
 * one row per Bracket in scenarios, followed by a Total row. It fills index 1 with the monthly
 * schedule: one row per LoanYearRow in stages, with an End of Year row after every twelve entries
 * and after the last. onPostExecute appends index 0 to yearlyReportTable and index 1 to
 * monthlyReportTable, shows the yearly table and re-enables the activity's buttons and radios.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.LoanActivity;

import app.format.AmountFormatter;
import app.bank.model.Bracket;
import app.bank.model.LoanYearRow;
import app.bank.model.Projection;
import app.report.view.LoanReportTables;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class LoanTableTask extends AsyncTask<Projection, Void, ArrayList<ArrayList<TableRow>>> {
    /**
     * Both phases use this reference: doInBackground uses it as the Context for every new view,
     * and onPostExecute uses it as the owner of the target tables and controls.
     */
    public LoanActivity activity;

    /**
     * Because of the cast, only a LoanActivity can start this task; any other Context throws
     * ClassCastException here.
     */
    public LoanTableTask(Context context) {
        this.activity = (LoanActivity) context;
    }

    @Override
    public ArrayList<ArrayList<TableRow>> doInBackground(Projection[] projectionArr) {
        // Only the first Projection is read, so any further arguments given to execute are
        // ignored.
        Projection projection = projectionArr[0];
        // A raw list of lists, so each row list is fetched back by position: get(0) is the summary
        // and get(1) the schedule, and onPostExecute depends on exactly that order.
        ArrayList arrayList = new ArrayList();
        ArrayList<TableRow> summaryRows = new ArrayList<>();
        // This single params object is reused by every cell in columns 0 to 2 of the summary and
        // Total rows, giving each a one-pixel right margin; column 3 never receives it.
        TableRow.LayoutParams summaryParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        summaryParams.setMargins(0, 0, 1, 0);
        // fillTable is handed the still-empty list, so any rows it adds sit above every data row.
        LoanReportTables.fillTable(this.activity, summaryRows, LoanReportTables.yearlyTable);
        arrayList.add(summaryRows);
        Iterator<Bracket> it = projection.scenarios.iterator();
        int rowNumber = 1;
        while (it.hasNext()) {
            Bracket next = it.next();
            TableRow tableRow = new TableRow(this.activity);
            tableRow.setBackgroundColor(Color.WHITE);
            tableRow.setPadding(0, 0, 0, 1);
            int rowColor;
            // Rows are striped by position: rows 1, 3 and 5 stay white, while rows 2, 4 and 6 take
            // the accent color.
            if (rowNumber % 2 == 0) {
                rowColor = LoanReportTables.accentColor;
            } else {
                rowColor = Color.WHITE;
            }
            // The four cells hold the row number, then the Bracket's firstAmount, secondAmount and
            // fifthAmount, each right-aligned in black.
            for (int column = 0; column < 4; column++) {
                TextView textView = new TextView(this.activity);
                textView.setBackgroundColor(rowColor);
                textView.setPadding(0, 0, 1, 0);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(Color.BLACK);
                if (column != 0) {
                    if (column != 1) {
                        if (column != 2) {
                            if (column == 3) {
                                textView.setText(AmountFormatter.formatAmount(next.fifthAmount));
                            }
                        } else {
                            textView.setLayoutParams(summaryParams);
                            textView.setText(AmountFormatter.formatAmount(next.secondAmount));
                        }
                    } else {
                        textView.setLayoutParams(summaryParams);
                        textView.setText(AmountFormatter.formatAmount(next.firstAmount));
                    }
                } else {
                    textView.setLayoutParams(summaryParams);
                    textView.setText(String.valueOf(rowNumber));
                }
                tableRow.addView(textView);
            }
            ((ArrayList) arrayList.get(0)).add(tableRow);
            rowNumber++;
        }
        // The Total row closes the summary with centered white text on the header color; it is
        // added even when scenarios is empty, so the summary always ends with it.
        TableRow tableRow2 = new TableRow(this.activity);
        tableRow2.setBackgroundColor(Color.WHITE);
        tableRow2.setPadding(0, 0, 0, 1);
        for (int column = 0; column < 4; column++) {
            TextView textView2 = new TextView(this.activity);
            UiHelper.styleTextView(textView2, LoanReportTables.headerColor, Color.WHITE, Gravity.CENTER);
            textView2.setPadding(0, 0, 1, 0);
            if (column != 0) {
                if (column != 1) {
                    if (column != 2) {
                        if (column == 3) {
                            // The last Total cell shows a formatted zero rather than a figure
                            // taken from the Projection.
                            textView2.setText(AmountFormatter.formatAmount(BigDecimal.ZERO));
                        }
                    } else {
                        textView2.setLayoutParams(summaryParams);
                        textView2.setText(AmountFormatter.formatAmount(projection.sixthAmount));
                    }
                } else {
                    textView2.setLayoutParams(summaryParams);
                    textView2.setText(AmountFormatter.formatAmount(projection.thirdAmount));
                }
            } else {
                textView2.setLayoutParams(summaryParams);
                textView2.setText("Total");
            }
            tableRow2.addView(textView2);
        }
        ((ArrayList) arrayList.get(0)).add(tableRow2);
        ArrayList<TableRow> scheduleRows = new ArrayList<>();
        // The schedule gets its own params object, so margin changes on one table's shared object
        // leave the other table alone.
        TableRow.LayoutParams scheduleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        scheduleParams.setMargins(0, 0, 1, 0);
        LoanReportTables.fillTable(this.activity, scheduleRows, LoanReportTables.monthlyTable);
        arrayList.add(scheduleRows);
        ArrayList<LoanYearRow> stages = projection.stages;
        Iterator<LoanYearRow> stageIterator = stages.iterator();
        // entryNumber counts every stage and decides where year breaks fall, while monthInYear
        // restarts each year and is both the number shown and the basis for striping.
        int entryNumber = 1;
        int monthInYear = 1;
        int year = 1;
        while (stageIterator.hasNext()) {
            LoanYearRow loanYearRow = stageIterator.next();
            TableRow tableRow3 = new TableRow(this.activity);
            tableRow3.setBackgroundColor(Color.WHITE);
            tableRow3.setPadding(0, 0, 0, 1);
            int rowColor;
            // Striping follows monthInYear rather than the entry count, so every year starts with
            // a white month 1.
            if (monthInYear % 2 == 0) {
                rowColor = LoanReportTables.accentColor;
            } else {
                rowColor = Color.WHITE;
            }
            for (int column = 0; column < 4; column++) {
                TextView textView3 = new TextView(this.activity);
                textView3.setBackgroundColor(rowColor);
                textView3.setTextColor(Color.BLACK);
                textView3.setGravity(Gravity.RIGHT);
                textView3.setPadding(0, 0, 1, 0);
                if (column != 0) {
                    if (column != 1) {
                        if (column != 2) {
                            if (column == 3) {
                                textView3.setText(AmountFormatter.formatAmount(loanYearRow.fifthAmount));
                            }
                        } else {
                            textView3.setLayoutParams(scheduleParams);
                            textView3.setText(AmountFormatter.formatAmount(loanYearRow.secondAmount));
                        }
                    } else {
                        textView3.setLayoutParams(scheduleParams);
                        textView3.setText(AmountFormatter.formatAmount(loanYearRow.firstAmount));
                    }
                } else {
                    textView3.setLayoutParams(scheduleParams);
                    // This shows the month within the current year, not the running entry number;
                    // with 30 stages, the third year's rows read 1 to 6.
                    textView3.setText(String.valueOf(monthInYear));
                }
                tableRow3.addView(textView3);
            }
            ((ArrayList) arrayList.get(1)).add(tableRow3);
            // year-end row after every twelfth entry and after the last one
            if (entryNumber % 12 == 0 || entryNumber == stages.size()) {
                TableRow tableRow4 = new TableRow(this.activity);
                tableRow4.setBackgroundColor(Color.WHITE);
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
                // A span of 4 lets the single label cell stretch across all four columns.
                layoutParams.span = 4;
                TextView textView4 = new TextView(this.activity);
                textView4.setLayoutParams(layoutParams);
                // The label is built from the prefix and the year counter; year starts at 1 and
                // rises once per break, so breaks read 1, 2, 3 in order.
                UiHelper.appendIndexToCell(UiHelper.styleAndStartBuilder(textView4, LoanReportTables.headerColor, Color.WHITE, Gravity.CENTER, "End of Year - "), year, textView4, tableRow4, textView4);
                ((ArrayList) arrayList.get(1)).add(tableRow4);
                year++;
                // Set to 0 because the increment just below brings it to 1 for the first month of
                // the next year.
                monthInYear = 0;
            }
            monthInYear++;
            entryNumber++;
        }
        // If stages is empty, the schedule list holds only what fillTable added, and no End of
        // Year row is produced.
        return arrayList;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<TableRow>> arrayList) {
        for (TableRow row : arrayList.get(0)) {
            this.activity.yearlyReportTable.addView(row);
        }
        for (TableRow row : arrayList.get(1)) {
            this.activity.monthlyReportTable.addView(row);
        }
        // reportLayout is cleared and given the yearly table, matching the year radio checked
        // below; the monthly table is filled here but not placed in the layout.
        this.activity.reportLayout.removeAllViews();
        this.activity.reportLayout.addView(this.activity.yearlyReportTable);
        this.activity.yearRadio.setChecked(true);
        // Controls are re-enabled only after both tables are filled and the yearly view is in
        // place.
        this.activity.resetButton.setEnabled(true);
        this.activity.calculateButton.setEnabled(true);
        this.activity.emailButton.setEnabled(true);
        this.activity.yearRadio.setEnabled(true);
        this.activity.monthRadio.setEnabled(true);
    }
}
