/*
 * Builds three PPF report tables as lists of TableRow views in the background and passes them to
 * activity.showReport on the UI thread. Each table starts with header rows from
 * PpfReportTables.fillTable and then reads ExtensionRow entries from the clauses list of the first
 * Rule, one entry per month. The yearly table takes the last month of each year and ends with a
 * totals row. The monthly table lists every month with a closing row after each twelve. The loan
 * and withdrawal table takes one row per year up to year 15 and ends with a note. The outer list
 * keeps the order yearly, monthly, loan and withdrawal.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import app.bank.model.ExtensionRow;
import app.bank.model.Rule;
import app.calc.LoanConstants;
import app.format.AmountFormatter;
import app.report.view.PpfReportTables;
import app.ui.util.UiHelper;
import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PPFTableTask extends AsyncTask<Object, Void, Object> {

    public PPFFixedAmountActivity activity;
    /**
     * Year labels in all three tables begin at startYear + 1.
     */
    public int startYear;

    /**
     * The Context is cast to PPFFixedAmountActivity, which both the views and the final showReport
     * call need.
     */
    public PPFTableTask(Context context, int startYear) {
        this.activity = (PPFFixedAmountActivity) context;
        this.startYear = startYear;
    }

    @Override
    public Object doInBackground(Object... params) {
        // Needs a Rule[] passed as the whole argument array; only rules[0] is read.
        Rule[] rules = (Rule[]) params;
        ArrayList<ArrayList> list = new ArrayList<ArrayList>();
        BigDecimal amount;
        // Yearly
        // yearlyPrincipal, yearlyInterest, balance
        Rule record = rules[0];
        // This local copy of the field is reset before each table so that each table's year
        // numbering restarts.
        int startYear = this.startYear;

        int year = startYear + 1;
        ArrayList<TableRow> records = new ArrayList<TableRow>();
        // The 1px right margin separates the cells.
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        // The header rows go into records first, so the data rows added below come after them.
        PpfReportTables.fillTable(activity, records, PpfReportTables.yearlyTable);
        ArrayList<ExtensionRow> clauses = record.clauses;
        int maxRows = clauses.size();
        // With 30 clauses: i = 1 reads entry 12 and i = 2 reads entry 24; at i = 3, 36 is at least
        // 30, so entry 30 is read and i becomes 31 to end the loop. That gives three rows. With 5
        // clauses, the single row reads entry 5. An empty list adds no rows.
        for (int i = 1; i <= maxRows; i++) {
            // i is saved before it may be moved past the end, so the row colour still follows the
            // real row number.
            int row = i;
            int monthIndex = 12 * i;
            if (monthIndex >= maxRows) {
                monthIndex = maxRows;
                i = maxRows + 1;
            }
            // monthIndex counts from 1, so the list index is one less.
            ExtensionRow clause = clauses.get(monthIndex - 1);
            TableRow fields = UiHelper.createFixedAmountRow(activity, -1);
            fields.setPadding(0, 0, 0, 1);
            // Even rows get the accent colour so the rows alternate.
            int color = Color.WHITE;
            if (row % 2 == 0) {
                color = PpfReportTables.accentColor;
            }
            // Four cells: year, halfTotal, fullTotal and taxRate. The last cell gets no params2,
            // so it has no 1px right margin.
            for (int j = 0; j < 4; j++) {
                View view = null;
                TextView textView = new TextView(activity);
                textView.setBackgroundColor(color);
                textView.setPadding(0, 0, 1, 0);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(Color.BLACK);
                switch (j) {
                    case 0:
                        view = textView;
                        view.setLayoutParams(params2);
                        ((TextView) view).setText(new StringBuilder().append(year).append("").toString());
                        // Advancing the year inside case 0 moves it forward exactly once per row.
                        year = year + 1;
                        break;
                    case 1:
                        view = textView;
                        view.setLayoutParams(params2);
                        amount = clause.halfTotal;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                    case 2:
                        view = textView;
                        view.setLayoutParams(params2);
                        amount = clause.fullTotal;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                    case 3:
                        view = textView;
                        amount = clause.taxRate;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                }
                fields.addView(view);
            }
            records.add(fields);
        }
        // Total row
        TableRow fields = UiHelper.createFixedAmountRow(activity, -1);
        fields.setPadding(0, 0, 0, 1);
        for (int j = 0; j < 4; j++) {
            View view = null;
            TextView textView = new TextView(activity);
            UiHelper.styleTextView(textView, PpfReportTables.headerColor, Color.WHITE, Gravity.CENTER);
            textView.setPadding(0, 0, 1, 0);
            switch (j) {
                case 0:
                    view = textView;
                    view.setLayoutParams(params2);
                    ((TextView) view).setText("Total");
                    break;
                case 1:
                    view = textView;
                    view.setLayoutParams(params2);
                    amount = record.seventhAmount;
                    ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                    break;
                case 2:
                    view = textView;
                    view.setLayoutParams(params2);
                    amount = record.eighthAmount;
                    ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                    break;
                case 3:
                    view = textView;
                    amount = record.fifthAmount;
                    ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                    break;
            }
            fields.addView(view);
        }
        records.add(fields);

        /// SPACE ADD
        LayoutParams params3 = new LayoutParams();
        // A span of 4 lets the single empty cell cover all four columns and act as a blank spacer
        // line.
        params3.span = 4;
        fields = new TableRow(activity);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(params3);
        fields.addView(textView);
        records.add(fields);
        list.add(records);

        // Monthly
        // principal, interest, balance
        record = rules[0];
        startYear = this.startYear;

        // The monthly table restarts its numbering at startYear + 1 and the first month.
        year = startYear + 1;
        int month = 1;
        int entry = 1;

        records = new ArrayList<TableRow>();
        params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        PpfReportTables.fillTable(activity, records, PpfReportTables.monthlyTable);
        clauses = record.clauses;

        maxRows = clauses.size();
        for (ExtensionRow clause : clauses) {
            int color = Color.WHITE;
            fields = UiHelper.createFixedAmountRow(activity, -1);
            fields.setPadding(0, 0, 0, 1);

            // Colour follows the month within the year: odd months are white and even months get
            // the accent. The pattern starts again after each closing row because month is reset.
            if ((month) % 2 == 0) {
                color = PpfReportTables.accentColor;
            }

            for (int j = 0; j < 4; j++) {
                View view = null;
                textView = new TextView(activity);
                textView.setBackgroundColor(color);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.RIGHT);
                textView.setPadding(0, 0, 1, 0);
                switch (j) {
                    case 0:
                        view = textView;
                        view.setLayoutParams(params2);
                        ((TextView) view).setText(LoanConstants.monthNames[(month - 1)]);
                        break;
                    case 1:
                        view = textView;
                        view.setLayoutParams(params2);
                        amount = clause.dailyTotal;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                    case 2:
                        view = textView;
                        view.setLayoutParams(params2);
                        amount = clause.monthInterest;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                    case 3:
                        view = textView;
                        amount = clause.taxRate;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                }
                fields.addView(view);
            }
            records.add(fields);
            // Year summary row after every 12 entries and after the last one
            if (entry % 12 == 0 || entry == maxRows) {
                fields = UiHelper.createFixedAmountRow(activity, -1);
                params3 = new LayoutParams();
                params3.span = 4;
                textView = new TextView(activity);
                textView.setLayoutParams(params3);
                String str = "End of Financial Year - ";
                // The builder starts with the "End of Financial Year - " text, and the current
                // year value is passed on to complete the spanning cell.
                UiHelper.appendIndexToCell(UiHelper.styleAndStartBuilder(textView, PpfReportTables.headerColor, Color.WHITE, Gravity.CENTER, str), year, textView, fields, textView);

                records.add(fields);
                year++;
                // Set to 0 so that the month++ below starts the next year at 1.
                month = 0;
            }
            month++;
            entry++;
        }

        /// SPACE ADD
        params3 = new LayoutParams();
        params3.span = 4;
        fields = new TableRow(activity);
        textView = new TextView(activity);
        textView.setLayoutParams(params3);
        fields.addView(textView);
        records.add(fields);
        list.add(records);

        // Loan and Withdrawal
        // balance, withdrawal, loanInterest
        record = rules[0];
        startYear = this.startYear;
        String[][] layout = PpfReportTables.loanWithdrawalTable;

        year = startYear + 1;
        int pos = 1;
        records = new ArrayList<TableRow>();
        params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        PpfReportTables.fillTable(activity, records, layout);
        clauses = record.clauses;
        // The limit compares the year label with 15. For example, startYear 0 gives rows for years
        // 1..15, startYear 5 gives years 6..15, and startYear 15 or more gives no rows.
        while (year <= 15) {
            // Each row reads the last month of its year: the first row reads entry 12 (index 11).
            // Fewer clauses than (15 - startYear) * 12 make get throw IndexOutOfBoundsException.
            int start = (year - startYear) * 12;
            ExtensionRow clause = clauses.get(start - 1);
            fields = UiHelper.createFixedAmountRow(activity, -1);
            fields.setPadding(0, 0, 0, 1);
            // Odd rows are white and even rows get the accent, counted from the first data row.
            int color = pos % 2 == 0 ? PpfReportTables.accentColor : Color.WHITE;
            for (int j = 0; j < 4; j++) {
                TextView view = null;
                textView = new TextView(activity);
                textView.setBackgroundColor(color);
                textView.setPadding(0, 0, 1, 0);
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(Color.BLACK);
                switch (j) {
                    case 0:
                        view = textView;
                        view.setLayoutParams(params2);
                        ((TextView) view).setText(year + "");
                        break;
                    case 1:
                        view = textView;
                        view.setLayoutParams(params2);
                        // The columns are year, taxRate, quarterlyInterest and halfYearlyInterest,
                        // in the order the loanWithdrawalTable headers are laid out.
                        amount = clause.taxRate;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                    case 2:
                        view = textView;
                        view.setLayoutParams(params2);
                        amount = clause.quarterlyInterest;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                    case 3:
                        view = textView;
                        amount = clause.halfYearlyInterest;
                        ((TextView) view).setText(AmountFormatter.formatAmount(amount));
                        break;
                }
                fields.addView(view);
            }
            records.add(fields);
            pos = pos + 1;
            year = year + 1;
        }
        /// LOAN ADD
        params3 = new LayoutParams();
        params3.span = 4;
        fields = new TableRow(activity);
        textView = new TextView(activity);
        textView.setLayoutParams(params3);
        textView.setBackgroundColor(PpfReportTables.headerColor);
        fields.addView(textView);
        records.add(fields);
        fields = new TableRow(activity);
        fields.setBackgroundColor(PpfReportTables.highlightColor);
        textView = new TextView(activity);
        textView.setLayoutParams(params3);
        textView.setTextColor(Color.BLACK);
        // The string resource may hold markup, which Html.fromHtml turns into styled text for the
        // note row.
        textView.setText(Html.fromHtml(activity.getString(R.string.text_LAndW_note)));
        fields.addView(textView);
        records.add(fields);
        /// SPACE ADD
        params3 = new LayoutParams();
        params3.span = 4;
        fields = new TableRow(activity);
        textView = new TextView(activity);
        textView.setLayoutParams(params3);
        fields.addView(textView);
        records.add(fields);
        list.add(records);

        return list;
    }

    @Override
    public void onPostExecute(final Object result) {
        // All three tables are passed on together, in the order they were built.
        ArrayList<ArrayList<TableRow>> list = (ArrayList<ArrayList<TableRow>>) result;
        activity.showReport(list);
    }
}
