/*
 * Builds the three variable-monthly PPF report tables on a background thread and hands them to the
 * PPFVariableMonthlyActivity that created the task. doInBackground takes the yearly and monthly
 * rows from the first PpfDatabaseHelper argument and always lays out a fixed 16-year term. That
 * term yields a yearly table with a total row, a 192-month table with an end-of-year row after
 * every twelve months, and a loan and withdrawal table that ends with a note. The three row lists
 * are returned in that order. onPostExecute attaches them by position to the activity's tables,
 * shows the first table and enables the controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

import app.calc.LoanConstants;
import app.ppf.db.PpfDatabaseHelper;
import app.format.AmountFormatter;
import app.bank.model.MonthlyDepositRecord;
import app.bank.model.Parameters;
import app.report.view.PpfTableBuilder2;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class PpfMonthlyTableTask extends AsyncTask {
    /**
     * Supplies the Context for every view created in doInBackground, and receives the finished
     * tables in onPostExecute.
     */
    public PPFVariableMonthlyActivity activity;

    public PpfMonthlyTableTask(Context context) {
        // The cast throws ClassCastException unless the task is created with a
        // PPFVariableMonthlyActivity.
        this.activity = (PPFVariableMonthlyActivity) context;
    }

    @Override
    public Object doInBackground(Object[] args) {
        // Only element 0 is used.
        PpfDatabaseHelper[] argArray = (PpfDatabaseHelper[]) args;
        ArrayList<ArrayList<TableRow>> tableRows = new ArrayList<>();
        ArrayList<TableRow> yearRows;
        ArrayList<TableRow> monthRows;
        ArrayList<TableRow> lAndWRows;
        Parameters yCon;
        TableRow yTableRow;
        TextView yTextView;
        Parameters consolidatedRow;
        TableRow row;
        int i2;
        TableRow.LayoutParams lenParams;
        MonthlyDepositRecord record;
        TextView textView;
        int i;

        // The helper must supply at least 16 yearly rows and 192 monthly rows. The loops below
        // index these lists directly and would throw IndexOutOfBoundsException on shorter lists.
        ArrayList<Parameters> yearlyRows = argArray[0].getYearlyRows();
        ArrayList<MonthlyDepositRecord> monthlyRows = argArray[0].getMonthlyRows();

        //Year first Table
        TableRow gapRow;
        yearRows = new ArrayList<>();
        TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, 0, 1, 0);
        // buildTable receives the list before any data row is added, so its rows lead the yearly
        // table.
        PpfTableBuilder2.buildTable(this.activity, yearRows, PpfTableBuilder2.yearlyReport);
        // Year i4 shows yearlyRows entry i4 - 1, so year 1 reads index 0 and year 16 reads index
        // 15.
        for (int i4 = 1; i4 <= 16; i4++) {
            yCon = yearlyRows.get(i4 - 1);
            yTableRow = UiHelper.createVariableMonthlyRow(this.activity, -1);
            yTableRow.setPadding(0, 0, 0, 1);
            // Even years get cellStyle shading,
            // so year 1 is white and year 2 is shaded.
            int bgColor = Color.WHITE;
            if (i4 % 2 == 0) {
                bgColor = PpfTableBuilder2.cellStyle;
            }
            for (int j = 0; j < 4; j++) {
                yTextView = new TextView(this.activity);
                yTextView.setBackgroundColor(bgColor);
                yTextView.setPadding(0, 0, 1, 0);
                yTextView.setGravity(Gravity.RIGHT);
                yTextView.setTextColor(Color.BLACK);
                switch (j) {
                    case 0:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(String.valueOf(i4));
                        break;
                    case 1:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(yCon.tenthAmount));
                        break;
                    case 2:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(yCon.eleventhAmount));
                        break;
                    case 3:
                        yTextView.setText(AmountFormatter.formatAmount(yCon.ninthAmount));
                        break;
                }
                yTableRow.addView(yTextView);
            }
            yearRows.add(yTableRow);
        }

        //Year total row, taken from the last year
        consolidatedRow = yearlyRows.get(15);
        // The total cells show the seventh, eighth and ninth amounts of year 16. Its last column
        // therefore repeats the ninth amount already shown in year 16's last column.
        yTableRow = UiHelper.createVariableMonthlyRow(this.activity, -1);
        yTableRow.setPadding(0, 0, 0, 1);
        for (int j = 0; j < 4; j++) {
            yTextView = new TextView(this.activity);
            UiHelper.styleTextView(yTextView, PpfTableBuilder2.headerStyle, Color.WHITE, Gravity.CENTER);
            yTextView.setPadding(0, 0, 1, 0);
            switch (j) {
                case 0:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText("Total");
                    break;
                case 1:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.seventhAmount));
                    break;
                case 2:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.eighthAmount));
                    break;
                case 3:
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.ninthAmount));
                    break;
            }
            yTableRow.addView(yTextView);
        }
        yearRows.add(yTableRow);

        // Gap Row
        lenParams = new TableRow.LayoutParams();
        // With a span of 4, the single empty cell covers all four columns, giving a blank spacer
        // row after the total.
        lenParams.span = 4;
        gapRow = new TableRow(this.activity);
        TextView emptyTextView = new TextView(this.activity);
        emptyTextView.setLayoutParams(lenParams);
        gapRow.addView(emptyTextView);
        yearRows.add(gapRow);

        tableRows.add(yearRows);

        //Month second table
        monthRows = new ArrayList<>();
        textViewParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, 0, 1, 0);
        PpfTableBuilder2.buildTable(this.activity, monthRows, PpfTableBuilder2.monthlyReport);
        // i is the running index into monthlyRows across all years and advances once per month
        // row. Year y, month m reads index (y - 1) * 12 + m - 1, so year 3, month 1 reads index
        // 24.
        i = 0;
        for (int i5 = 1; i5 <= 16; i5++) {
            int m;
            for (m = 1; m <= 12; m++) {
                record = monthlyRows.get(i);
                i++;
                row = UiHelper.createVariableMonthlyRow(this.activity, -1);
                row.setPadding(0, 0, 0, 1);
                int bgColor = Color.WHITE;

                // Striping follows the month number within the year, so each year's first month
                // row is white and its twelfth is shaded.
                if (m % 2 == 0) {
                    bgColor = PpfTableBuilder2.cellStyle;
                }

                for (int j = 0; j < 5; j++) {
                    textView = new TextView(this.activity);
                    textView.setBackgroundColor(bgColor);
                    textView.setTextColor(Color.BLACK);
                    textView.setGravity(Gravity.RIGHT);
                    textView.setPadding(0, 0, 1, 0);
                    switch (j) {
                        case 0:
                            textView.setLayoutParams(textViewParams);
                            // m runs from 1 to 12, so the index into monthNames stays within 0 to
                            // 11.
                            textView.setText(LoanConstants.monthNames[m - 1]);
                            break;
                        case 1:
                            textView.setLayoutParams(textViewParams);
                            textView.setText(AmountFormatter.formatAmount(record.monthlyDeposit));
                            break;
                        case 2:
                            textView.setLayoutParams(textViewParams);
                            textView.setText(AmountFormatter.formatAmount(record.monthlyInterestRate));
                            break;
                        case 3:
                            textView.setLayoutParams(textViewParams);
                            textView.setText(AmountFormatter.formatAmount(record.monthlyInterest));
                            break;
                        case 4:
                            textView.setText(AmountFormatter.formatAmount(record.monthEndBalance));
                            break;
                    }
                    row.addView(textView);
                }
                monthRows.add(row);
            }

            TableRow lastRow = UiHelper.createVariableMonthlyRow(this.activity, -1);
            TableRow.LayoutParams layParams = new TableRow.LayoutParams();
            // A span of 5 stretches the year-end label across all five month columns.
            layParams.span = 5;

            TextView mTextView = new TextView(this.activity);
            mTextView.setLayoutParams(layParams);
            // The label starts with the fixed prefix. The year number i5 and the row are then
            // passed to appendIndexToCell, and that row is added to the list next.
            StringBuilder tempBuilder = UiHelper.styleAndStartBuilder(mTextView, PpfTableBuilder2.headerStyle, Color.WHITE, Gravity.CENTER, "End of Financial Year - ");
            UiHelper.appendIndexToCell(tempBuilder, i5, mTextView, lastRow, mTextView);
            monthRows.add(lastRow);
        }
        // A blank spacer row spanning the five columns closes the month table.
        TableRow.LayoutParams params2 = new TableRow.LayoutParams();
        params2.span = 5;
        TableRow emptyRow = new TableRow(this.activity);
        TextView emptyTextView2 = new TextView(this.activity);

        emptyTextView2.setLayoutParams(params2);
        emptyRow.addView(emptyTextView2);
        monthRows.add(emptyRow);
        tableRows.add(monthRows);

        //3rd Table for loan and withdrawal
        lAndWRows = new ArrayList<>();
        textViewParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, 0, 1, 0);
        PpfTableBuilder2.buildTable(this.activity, lAndWRows, PpfTableBuilder2.loanWithdrawalReport);
        // This table reuses the yearly rows with the same year-to-index mapping and striping as
        // the first table, but shows the ninth, third and fourth amounts.
        for (i2 = 1; i2 <= 16; i2++) {
            yCon = yearlyRows.get(i2 - 1);
            yTableRow = UiHelper.createVariableMonthlyRow(this.activity, -1);
            yTableRow.setPadding(0, 0, 0, 1);
            int bgColor = Color.WHITE;
            if (i2 % 2 == 0) {
                bgColor = PpfTableBuilder2.cellStyle;
            }
            for (int j = 0; j < 4; j++) {
                yTextView = new TextView(this.activity);
                yTextView.setBackgroundColor(bgColor);
                yTextView.setPadding(0, 0, 1, 0);
                yTextView.setGravity(Gravity.RIGHT);
                yTextView.setTextColor(Color.BLACK);
                switch (j) {
                    case 0:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(String.valueOf(i2));
                        break;
                    case 1:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(yCon.ninthAmount));
                        break;
                    case 2:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(yCon.thirdAmount));
                        break;
                    case 3:
                        yTextView.setText(AmountFormatter.formatAmount(yCon.fourthAmount));
                        break;
                }
                yTableRow.addView(yTextView);
            }
            lAndWRows.add(yTableRow);
        }
        //Gap Row
        params2 = new TableRow.LayoutParams();
        params2.span = 4;
        gapRow = new TableRow(this.activity);
        emptyTextView2 = new TextView(this.activity);
        emptyTextView2.setLayoutParams(params2);
        // This spacer takes the header colour, unlike the plain gap rows elsewhere.
        emptyTextView2.setBackgroundColor(PpfTableBuilder2.headerStyle);
        gapRow.addView(emptyTextView2);
        lAndWRows.add(gapRow);
        //Note Row, sharing the gap row's layout params
        yTableRow = new TableRow(this.activity);
        yTableRow.setBackgroundColor(PpfTableBuilder2.highlightColor);
        yTextView = new TextView(this.activity);
        yTextView.setLayoutParams(params2);
        yTextView.setTextColor(Color.BLACK);
        // Html.fromHtml renders the markup held in the note string resource, so the tags are not
        // shown as text.
        yTextView.setText(Html.fromHtml(this.activity.getString(R.string.text_LAndW_note)));
        yTableRow.addView(yTextView);
        lAndWRows.add(yTableRow);
        //Gap Row 2
        params2 = new TableRow.LayoutParams();
        params2.span = 4;
        gapRow = new TableRow(this.activity);
        emptyTextView2 = new TextView(this.activity);
        emptyTextView2.setLayoutParams(params2);
        gapRow.addView(emptyTextView2);
        lAndWRows.add(gapRow);
        tableRows.add(lAndWRows);

        return tableRows;
    }

    @Override
    public void onPostExecute(Object result) {
        // The cast relies on doInBackground returning three lists in the order yearly, monthly,
        // loan and withdrawal.
        ArrayList<ArrayList<TableRow>> tableRows = (ArrayList<ArrayList<TableRow>>) result;
        // List 0 goes to monthlyInputTable, list 1 to monthlyPercentageTable and list 2 to
        // monthlyGrowthTable.
        Iterator<TableRow> it = tableRows.get(0).iterator();
        while (it.hasNext()) {
            this.activity.monthlyInputTable.addView(it.next());
        }
        it = tableRows.get(1).iterator();
        while (it.hasNext()) {
            this.activity.monthlyPercentageTable.addView(it.next());
        }
        it = tableRows.get(2).iterator();
        while (it.hasNext()) {
            this.activity.monthlyGrowthTable.addView(it.next());
        }
        // The scroll area is cleared and then shows monthlyInputTable followed by
        // extnPercentageTable, which matches the year radio button checked next.
        this.activity.reportScrollLayout.removeAllViews();
        this.activity.reportScrollLayout.addView(this.activity.monthlyInputTable);
        this.activity.reportScrollLayout.addView(this.activity.extnPercentageTable);
        this.activity.yearRadio.setChecked(true);
        // Once the tables are filled, this enables the email, calculate and reset buttons and the
        // year, month and loan-and-withdrawal radio buttons.
        this.activity.emailButton.setEnabled(true);
        this.activity.calculateButton.setEnabled(true);
        this.activity.resetButton.setEnabled(true);
        this.activity.yearRadio.setEnabled(true);
        this.activity.monthRadio.setEnabled(true);
        this.activity.loanAndWithdrawalRadio.setEnabled(true);
    }
}
