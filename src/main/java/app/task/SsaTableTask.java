/*
 * Builds three SSA report tables from the first Group passed to execute, off the UI thread, and
 * attaches them to the SSAActivity on completion. Index 0 is a summary with one row per Discount
 * in notes plus a Total row, and index 1 is a monthly schedule from children with an End of Year
 * row after every twelve entries and after the last. Index 2 walks notes again to list
 * withdrawals, then closes with a header-colored band and a note row. onPostExecute relies on that
 * index order to fill yearTable, monthTable and growthTable, shows yearTable and re-enables the
 * controls, including withdrawRadio.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.SSAActivity;

import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.bank.model.Credit;
import app.bank.model.Discount;
import app.bank.model.Group;
import app.report.view.SsaTableBuilder;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class SsaTableTask extends AsyncTask<Group, Void, ArrayList<ArrayList<TableRow>>> {
    /**
     * doInBackground uses this as the Context for every view, and onPostExecute uses it for the
     * target tables and controls.
     */
    public SSAActivity activity;

    /**
     * Only an SSAActivity can be passed; any other Context fails the cast with ClassCastException.
     */
    public SsaTableTask(Context context) {
        this.activity = (SSAActivity) context;
    }

    @Override
    public ArrayList<ArrayList<TableRow>> doInBackground(Group[] groupArr) {
        // Any Group after the first is ignored.
        Group group = groupArr[0];
        // A raw list whose positions carry meaning: 0 summary, 1 schedule, 2 withdrawals; each is
        // cast back to ArrayList when rows are added.
        ArrayList arrayList = new ArrayList();
        ArrayList<TableRow> summaryRows = new ArrayList<>();
        // This one params object is shared by every cell
        // in columns 0 to 2, so changing it later changes all of them. Column 3 never gets it and
        // so has no right margin.
        TableRow.LayoutParams summaryParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        summaryParams.setMargins(0, 0, 1, 0);
        // buildTable fills the empty list first, so its rows head the summary.
        SsaTableBuilder.buildTable(this.activity, summaryRows, SsaTableBuilder.yearlyReport);
        arrayList.add(summaryRows);
        // notes feeds both this summary and the withdrawal table below, so both tables have one
        // data row per Discount, numbered the same way.
        Iterator<Discount> it = group.notes.iterator();
        int rowNumber = 1;
        while (it.hasNext()) {
            Discount next = it.next();
            TableRow tableRow = new TableRow(this.activity);
            tableRow.setBackgroundColor(Color.WHITE);
            tableRow.setPadding(0, 0, 0, 1);
            // Odd row numbers stay white and even ones take cellStyle, so rows 1, 2, 3 come out
            // white, shaded, white.
            int rowColor = rowNumber % 2 == 0 ? SsaTableBuilder.cellStyle : Color.WHITE;
            // Columns are the row number, then the Discount's fifthAmount, sixthAmount and
            // fourthAmount.
            for (int column = 0; column < 4; column++) {
                TextView textView = new TextView(this.activity);
                textView.setBackgroundColor(rowColor);
                textView.setPadding(0, 0, 1, 0);
                // Figures line up on their right edge.
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(Color.BLACK);
                if (column != 0) {
                    if (column != 1) {
                        if (column != 2) {
                            if (column == 3) {
                                textView.setText(AmountFormatter.formatAmount(next.fourthAmount));
                            }
                        } else {
                            textView.setLayoutParams(summaryParams);
                            textView.setText(AmountFormatter.formatAmount(next.sixthAmount));
                        }
                    } else {
                        textView.setLayoutParams(summaryParams);
                        textView.setText(AmountFormatter.formatAmount(next.fifthAmount));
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
        // The Total row is always added, even when notes is empty, in the header style with
        // centered white text.
        TableRow tableRow2 = new TableRow(this.activity);
        tableRow2.setBackgroundColor(Color.WHITE);
        tableRow2.setPadding(0, 0, 0, 1);
        for (int column = 0; column < 4; column++) {
            TextView textView2 = new TextView(this.activity);
            UiHelper.styleTextView(textView2, SsaTableBuilder.headerStyle, Color.WHITE, Gravity.CENTER);
            textView2.setPadding(0, 0, 1, 0);
            if (column != 0) {
                if (column != 1) {
                    if (column != 2) {
                        if (column == 3) {
                            // Total cells read fifthAmount, sixthAmount and seventhAmount from the
                            // Group, shown in the order sixth, seventh, fifth.
                            textView2.setText(AmountFormatter.formatAmount(group.fifthAmount));
                        }
                    } else {
                        textView2.setLayoutParams(summaryParams);
                        textView2.setText(AmountFormatter.formatAmount(group.seventhAmount));
                    }
                } else {
                    textView2.setLayoutParams(summaryParams);
                    textView2.setText(AmountFormatter.formatAmount(group.sixthAmount));
                }
            } else {
                textView2.setLayoutParams(summaryParams);
                textView2.setText("Total");
            }
            tableRow2.addView(textView2);
        }
        ((ArrayList) arrayList.get(0)).add(tableRow2);
        ArrayList<TableRow> scheduleRows = new ArrayList<>();
        // The schedule's own shared params object, kept apart from the summary's.
        TableRow.LayoutParams scheduleParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        scheduleParams.setMargins(0, 0, 1, 0);
        SsaTableBuilder.buildTable(this.activity, scheduleRows, SsaTableBuilder.monthlyReport);
        arrayList.add(scheduleRows);
        ArrayList<Credit> credits = group.children;
        Iterator<Credit> creditIterator = credits.iterator();
        // monthInYear selects the month label and the shading and restarts each year; entryNumber
        // counts all credits and sets where breaks fall.
        int monthInYear = 1;
        int entryNumber = 1;
        int year = 1;
        while (creditIterator.hasNext()) {
            Credit credit = creditIterator.next();
            TableRow tableRow3 = new TableRow(this.activity);
            tableRow3.setBackgroundColor(Color.WHITE);
            tableRow3.setPadding(0, 0, 0, 1);
            // Shading follows the month within the year, so every year opens with a white first
            // row.
            int rowColor = monthInYear % 2 == 0 ? SsaTableBuilder.cellStyle : Color.WHITE;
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
                                // Schedule columns are the month label, then the Credit's
                                // secondAmount, thirdAmount and firstAmount.
                                textView3.setText(AmountFormatter.formatAmount(credit.firstAmount));
                            }
                        } else {
                            textView3.setLayoutParams(scheduleParams);
                            textView3.setText(AmountFormatter.formatAmount(credit.thirdAmount));
                        }
                    } else {
                        textView3.setLayoutParams(scheduleParams);
                        textView3.setText(AmountFormatter.formatAmount(credit.secondAmount));
                    }
                } else {
                    textView3.setLayoutParams(scheduleParams);
                    // monthInYear stays between 1 and 12 because it resets after each twelfth
                    // entry, so the index stays between 0 and 11.
                    textView3.setText(GeneralConstants.shiftedMonthNames[monthInYear - 1]);
                }
                tableRow3.addView(textView3);
            }
            ((ArrayList) arrayList.get(1)).add(tableRow3);
            // year-end row after every twelfth entry and after the last one
            if (entryNumber % 12 == 0 || entryNumber == credits.size()) {
                TableRow tableRow4 = new TableRow(this.activity);
                tableRow4.setBackgroundColor(Color.WHITE);
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
                // Spanning four columns lets the year label fill the row.
                layoutParams.span = 4;
                TextView textView4 = new TextView(this.activity);
                textView4.setLayoutParams(layoutParams);
                UiHelper.appendIndexToCell(UiHelper.styleAndStartBuilder(textView4, SsaTableBuilder.headerStyle, Color.WHITE, Gravity.CENTER, "End of Year - "), year, textView4, tableRow4, textView4);
                ((ArrayList) arrayList.get(1)).add(tableRow4);
                year++;
                // Zeroed so that the increment below sets month 1 for the next year.
                monthInYear = 0;
            }
            monthInYear++;
            entryNumber++;
        }
        // The withdrawal table has its own list and params object, added third so onPostExecute
        // sends it to growthTable.
        ArrayList<TableRow> withdrawalRows = new ArrayList<>();
        TableRow.LayoutParams withdrawalParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        withdrawalParams.setMargins(0, 0, 1, 0);
        SsaTableBuilder.buildTable(this.activity, withdrawalRows, SsaTableBuilder.withdrawalReport);
        arrayList.add(withdrawalRows);
        int withdrawalNumber = 1;
        // The withdrawal numbering starts again at 1, independent of the summary counter above.
        for (Discount discount : group.notes) {
            TableRow tableRow5 = new TableRow(this.activity);
            tableRow5.setBackgroundColor(Color.WHITE);
            tableRow5.setPadding(0, 0, 0, 1);
            // The same odd-white, even-shaded pattern as the summary.
            int rowColor = withdrawalNumber % 2 == 0 ? SsaTableBuilder.cellStyle : Color.WHITE;
            for (int column = 0; column < 4; column++) {
                TextView textView5 = new TextView(this.activity);
                textView5.setBackgroundColor(rowColor);
                textView5.setPadding(0, 0, 1, 0);
                textView5.setGravity(Gravity.RIGHT);
                textView5.setTextColor(Color.BLACK);
                // Columns are the withdrawal number, kind, fourthAmount and firstAmount, with
                // column 3 again left without the shared margin.
                if (column != 0) {
                    if (column != 1) {
                        if (column != 2) {
                            if (column == 3) {
                                textView5.setText(AmountFormatter.formatAmount(discount.firstAmount));
                            }
                        } else {
                            textView5.setLayoutParams(withdrawalParams);
                            textView5.setText(AmountFormatter.formatAmount(discount.fourthAmount));
                        }
                    } else {
                        textView5.setLayoutParams(withdrawalParams);
                        // The age is shown as a plain number, not through AmountFormatter.
                        textView5.setText(String.valueOf(discount.kind));
                    }
                } else {
                    textView5.setLayoutParams(withdrawalParams);
                    textView5.setText(String.valueOf(withdrawalNumber));
                }
                tableRow5.addView(textView5);
            }
            ((ArrayList) arrayList.get(2)).add(tableRow5);
            withdrawalNumber++;
        }
        // This params object is shared by the two closing cells so each spans all four columns.
        TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams();
        layoutParams2.span = 4;
        // A separator band: a single empty cell filled with the header color.
        TableRow tableRow6 = new TableRow(this.activity);
        TextView textView6 = new TextView(this.activity);
        textView6.setLayoutParams(layoutParams2);
        textView6.setBackgroundColor(SsaTableBuilder.headerStyle);
        tableRow6.addView(textView6);
        ((ArrayList) arrayList.get(2)).add(tableRow6);
        // The closing row's background uses highlightColor while its text is black, setting the
        // note apart from the data rows.
        TableRow tableRow7 = new TableRow(this.activity);
        tableRow7.setBackgroundColor(SsaTableBuilder.highlightColor);
        TextView textView7 = new TextView(this.activity);
        textView7.setLayoutParams(layoutParams2);
        textView7.setTextColor(Color.BLACK);
        // The text comes from a string resource, so the note follows the app's resources and
        // locale.
        textView7.setText(this.activity.getString(R.string.ssa_text_withdrawal_note));
        tableRow7.addView(textView7);
        ((ArrayList) arrayList.get(2)).add(tableRow7);
        // The band and note are added even when notes is empty, so the withdrawal table always
        // ends with them.
        return arrayList;
    }

    @Override
    public void onPostExecute(ArrayList<ArrayList<TableRow>> arrayList) {
        // Runs on the UI thread after doInBackground; each list goes to its table in the order the
        // rows were built.
        for (TableRow row : arrayList.get(0)) {
            this.activity.yearTable.addView(row);
        }
        for (TableRow row : arrayList.get(1)) {
            this.activity.monthTable.addView(row);
        }
        for (TableRow row : arrayList.get(2)) {
            this.activity.growthTable.addView(row);
        }
        // Only yearTable is placed in reportLayout, matching the checked year radio; monthTable
        // and growthTable are filled but left out of the layout.
        this.activity.reportLayout.removeAllViews();
        this.activity.reportLayout.addView(this.activity.yearTable);
        this.activity.yearRadio.setChecked(true);
        this.activity.resetButton.setEnabled(true);
        this.activity.calculateButton.setEnabled(true);
        this.activity.emailButton.setEnabled(true);
        this.activity.yearRadio.setEnabled(true);
        this.activity.monthRadio.setEnabled(true);
        // Unlike the other report tasks, this one also re-enables withdrawRadio, which selects the
        // third table.
        this.activity.withdrawRadio.setEnabled(true);
    }
}
