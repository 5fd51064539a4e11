/*
 * Builds the PORD report from the first Receipt passed to execute. The summary gets one row per
 * Milestone in notes, followed by a Total row taken from the Receipt itself. The schedule gets one
 * row per Deduction in lines, broken into years of twelve entries. Both phases rely on list
 * position alone: doInBackground adds the summary list first and the schedule list second, and
 * onPostExecute sends position 0 to reportTable and position 1 to graphTable. It then shows
 * reportTable and re-enables the PORDActivity's controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PORDActivity;

import app.format.AmountFormatter;
import app.bank.model.Deduction;
import app.bank.model.Milestone;
import app.bank.model.Receipt;
import app.report.view.RdTableBuilder;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds the PORD yearly summary and monthly schedule tables in the background and attaches them
 * on completion. Index 0 of the result holds summary rows and index 1 holds schedule rows.
 */
public class PordTableTask extends AsyncTask<Receipt, Void, ArrayList<ArrayList<TableRow>>> {
    /**
     * This reference supplies the Context for every view created in doInBackground and the tables
     * and controls updated in onPostExecute.
     */
    public PORDActivity activity;

    /**
     * The cast ties this task to PORDActivity; any other Context fails here with
     * ClassCastException.
     */
    public PordTableTask(Context context) {
        this.activity = (PORDActivity) context;
    }

    @Override
    public ArrayList<ArrayList<TableRow>> doInBackground(Receipt[] receiptArr) {
        // Only the first Receipt is used; extra arguments to execute are ignored.
        Receipt receipt = receiptArr[0];
        // The list is raw, so later reads cast each element back to ArrayList; adding the lists in
        // a different order would send rows to the wrong table.
        ArrayList arrayList = new ArrayList();
        ArrayList<TableRow> summaryRows = new ArrayList<>();
        // One shared params object gives a one-pixel right margin to columns 0 to 2 of every
        // summary and Total row; column 3 is left without it.
        TableRow.LayoutParams summaryParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        summaryParams.setMargins(0, 0, 1, 0);
        // buildTable gets the empty list before any Milestone row is added, so its rows come
        // first.
        RdTableBuilder.buildTable(this.activity, summaryRows, RdTableBuilder.yearlyReport);
        arrayList.add(summaryRows);
        Iterator<Milestone> it = receipt.notes.iterator();
        int rowNumber = 1;
        while (it.hasNext()) {
            Milestone next = it.next();
            TableRow tableRow = new TableRow(this.activity);
            tableRow.setBackgroundColor(Color.WHITE);
            tableRow.setPadding(0, 0, 0, 1);
            int rowColor;
            // Alternate rows are shaded: even row numbers get cellStyle and odd ones stay white,
            // so row 1 is white and row 2 shaded.
            if (rowNumber % 2 == 0) {
                rowColor = RdTableBuilder.cellStyle;
            } else {
                rowColor = Color.WHITE;
            }
            // Column order is the row number, then the Milestone's fourthAmount, fifthAmount and
            // thirdAmount; the fields do not appear in declaration order.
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
                                textView.setText(AmountFormatter.formatAmount(next.thirdAmount));
                            }
                        } else {
                            textView.setLayoutParams(summaryParams);
                            textView.setText(AmountFormatter.formatAmount(next.fifthAmount));
                        }
                    } else {
                        textView.setLayoutParams(summaryParams);
                        textView.setText(AmountFormatter.formatAmount(next.fourthAmount));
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
        // The Total row is added even when notes is empty, using header-styled centered white
        // text.
        TableRow tableRow2 = new TableRow(this.activity);
        tableRow2.setBackgroundColor(Color.WHITE);
        tableRow2.setPadding(0, 0, 0, 1);
        for (int column = 0; column < 4; column++) {
            TextView textView2 = new TextView(this.activity);
            UiHelper.styleTextView(textView2, RdTableBuilder.headerStyle, Color.WHITE, Gravity.CENTER);
            textView2.setPadding(0, 0, 1, 0);
            if (column != 0) {
                if (column != 1) {
                    if (column != 2) {
                        if (column == 3) {
                            // The Total row reads sixthAmount, seventhAmount and fourthAmount
                            // straight from the Receipt rather than summing the Milestone rows
                            // above.
                            textView2.setText(AmountFormatter.formatAmount(receipt.fourthAmount));
                        }
                    } else {
                        textView2.setLayoutParams(summaryParams);
                        textView2.setText(AmountFormatter.formatAmount(receipt.seventhAmount));
                    }
                } else {
                    textView2.setLayoutParams(summaryParams);
                    textView2.setText(AmountFormatter.formatAmount(receipt.sixthAmount));
                }
            } else {
                textView2.setLayoutParams(summaryParams);
                textView2.setText("Total");
            }
            tableRow2.addView(textView2);
        }
        ((ArrayList) arrayList.get(0)).add(tableRow2);
        ArrayList<TableRow> scheduleRows = new ArrayList<>();
        // The schedule has its own shared params object, separate from the summary's.
        TableRow.LayoutParams scheduleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        scheduleParams.setMargins(0, 0, 1, 0);
        RdTableBuilder.buildTable(this.activity, scheduleRows, RdTableBuilder.monthlyReport);
        arrayList.add(scheduleRows);
        ArrayList<Deduction> lines = receipt.lines;
        Iterator<Deduction> lineIterator = lines.iterator();
        // entryNumber runs across all deductions and decides the year breaks, while monthInYear
        // restarts at 1 each year and is what column 0 shows.
        int entryNumber = 1;
        int monthInYear = 1;
        int year = 1;
        while (lineIterator.hasNext()) {
            Deduction deduction = lineIterator.next();
            TableRow tableRow3 = new TableRow(this.activity);
            tableRow3.setBackgroundColor(Color.WHITE);
            tableRow3.setPadding(0, 0, 0, 1);
            // White is the default, overwritten with cellStyle for even months, so each year's
            // month 1 is white.
            int rowColor = Color.WHITE;
            if (monthInYear % 2 == 0) {
                rowColor = RdTableBuilder.cellStyle;
            }
            // Schedule columns are the month within the year, then the Deduction's secondAmount,
            // thirdAmount and firstAmount.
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
                                textView3.setText(AmountFormatter.formatAmount(deduction.firstAmount));
                            }
                        } else {
                            textView3.setLayoutParams(scheduleParams);
                            textView3.setText(AmountFormatter.formatAmount(deduction.thirdAmount));
                        }
                    } else {
                        textView3.setLayoutParams(scheduleParams);
                        textView3.setText(AmountFormatter.formatAmount(deduction.secondAmount));
                    }
                } else {
                    textView3.setLayoutParams(scheduleParams);
                    textView3.setText(String.valueOf(monthInYear));
                }
                tableRow3.addView(textView3);
            }
            ((ArrayList) arrayList.get(1)).add(tableRow3);
            // year-end row after every twelfth entry and after the last one
            if (entryNumber % 12 == 0 || entryNumber == lines.size()) {
                TableRow tableRow4 = new TableRow(this.activity);
                tableRow4.setBackgroundColor(Color.WHITE);
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
                // The single label cell spans all four columns.
                layoutParams.span = 4;
                TextView textView4 = new TextView(this.activity);
                textView4.setLayoutParams(layoutParams);
                // The label combines the prefix with the current year counter, which began at 1.
                UiHelper.appendIndexToCell(UiHelper.styleAndStartBuilder(textView4, RdTableBuilder.headerStyle, Color.WHITE, Gravity.CENTER, "End of Year - "), year, textView4, tableRow4, textView4);
                ((ArrayList) arrayList.get(1)).add(tableRow4);
                year++;
                // Zeroed so the increment below restarts the next year at month 1.
                monthInYear = 0;
            }
            monthInYear++;
            entryNumber++;
        }
        // An empty lines list leaves the schedule holding only buildTable's rows.
        return arrayList;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<TableRow>> arrayList) {
        // Runs on the UI thread once doInBackground has returned; the schedule rows go into
        // graphTable.
        for (TableRow row : arrayList.get(0)) {
            this.activity.reportTable.addView(row);
        }
        for (TableRow row : arrayList.get(1)) {
            this.activity.graphTable.addView(row);
        }
        // reportLayout is emptied and shows the summary table, in step with yearRadio being
        // checked.
        this.activity.reportLayout.removeAllViews();
        this.activity.reportLayout.addView(this.activity.reportTable);
        this.activity.yearRadio.setChecked(true);
        // Controls come back only after both tables are fully populated.
        this.activity.resetButton.setEnabled(true);
        this.activity.calculateButton.setEnabled(true);
        this.activity.emailButton.setEnabled(true);
        this.activity.yearRadio.setEnabled(true);
        this.activity.monthRadio.setEnabled(true);
    }
}
