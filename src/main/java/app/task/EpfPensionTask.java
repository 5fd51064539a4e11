/*
 * Computes a monthly pension figure from the first Sum passed in, stores it on that Sum, and
 * builds the table rows that show it along with two notes. doInBackground does the arithmetic and
 * creates every TableRow, keeping them in the rows field. onPostExecute then appends that list to
 * the activity's pension results table. The two methods share state only through that field, so
 * the rows appear only after doInBackground has replaced it. The constructor needs an EPFActivity,
 * which supplies both the strings and the target table.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.EPFActivity;

import app.bank.model.Sum;
import app.calc.GeneralConstants;
import app.calc.RateConstants;
import app.format.AmountFormatter;
import app.report.view.ThemeColors;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EpfPensionTask extends AsyncTask {

    /**
     * Starts empty and is replaced as a whole at the end of doInBackground. onPostExecute reads
     * it.
     */
    public ArrayList<TableRow> rows = new ArrayList<>();
    public EPFActivity activity;

    @Override
    public Object doInBackground(Object[] objArr) {
        // Only the first element is read. Its amount and count are the inputs, and its
        // runningTotal receives the result.
        Sum[] results = (Sum[]) objArr;
        BigDecimal sum = BigDecimal.ZERO;
        Sum initialSum = results[0];
        BigDecimal amount = initialSum.amount;
        int noOfYears = initialSum.count;
        // BigDecimal.compareTo returns 1 when amount is larger, so any amount above
        // RateConstants.thresholdAmount is capped at it.
        if (amount.compareTo(RateConstants.thresholdAmount) == 1) {
            amount = RateConstants.thresholdAmount;
        }
        // Counts of 20 or more get two extra years before the cap below: 20 becomes 22, while 19
        // stays 19.
        if (noOfYears >= 20) {
            noOfYears += 2;
        }
        // Applied after the bonus, so 34 becomes 36 and is then cut to 35.
        if (noOfYears > 35) {
            noOfYears = 35;
        }
        BigDecimal multipliedByYears = amount.multiply(new BigDecimal(String.valueOf(noOfYears)));
        // Divides amount × years by GeneralConstants.seventy at 8 decimal places with the default
        // rounding mode. For example, 35 capped years give 35 × amount / seventy.
        BigDecimal pensionResult = multipliedByYears.divide(GeneralConstants.seventy, 8, GeneralConstants.defaultRoundingMode);
        // Results below RateConstants.stepAmount are raised to it, so stepAmount is the smallest
        // value this method can produce.
        if (pensionResult.compareTo(RateConstants.stepAmount) == -1) {
            pensionResult = RateConstants.stepAmount;
        }
        // sumObj below is this same object, so the header row reads the pension back from
        // runningTotal.
        initialSum.runningTotal = pensionResult;

        Context context = activity;
        Sum sumObj = results[0];
        int backgroundColor = ThemeColors.headerColor;
        int row = 0;

        String epfPensionNote = context.getString(R.string.text_retirement_epf_pension_note);
        String epfPensionSchemeNote = context.getString(R.string.text_retirement_epf_pension_scheme_note);
        ArrayList<TableRow> rows = new ArrayList<>();
        // Two rows come from this list: the "Results" heading first, then the formatted monthly
        // pension line.
        ArrayList<String> headers = UiHelper.wrapInList("Results");
        headers.add(UiHelper.newBuilderWith("Monthly Pension : Rs. ").append(AmountFormatter.formatAmount(sumObj.runningTotal)).toString());
        for (String value : headers) {
            TableRow tableRow = new TableRow(context);
            tableRow.setPadding(0, 0, 0, 1);        // left, top, right, bottom padding
            TextView view;
            int foregroundColor;
            // row is 0 only for the first entry, which gets header styling. Later rows alternate
            // grid colour and white by parity.
            if (row == 0) {
                tableRow.setBackgroundColor(Color.WHITE);
                view = new TextView(context);
                view.setBackgroundColor(ThemeColors.headerColor);
                foregroundColor = Color.WHITE;        // header text color
            } else {
                tableRow.setBackgroundColor(Color.LTGRAY);

                view = new TextView(context);
                view.setBackgroundColor((row % 2 == 0) ? GeneralConstants.gridColor : Color.WHITE);
                view.setSingleLine(false);
                foregroundColor = ThemeColors.backupColor;        // data text color
            }
            view.setTextColor(foregroundColor);
            view.setGravity(Gravity.CENTER);
            view.setTypeface(null, Typeface.BOLD);
            // The returned value becomes the next row index, which drives both the header test and
            // the even/odd background above.
            row = UiHelper.setTextAndAddCell(view, value, tableRow, view, row, 1);
            rows.add(tableRow);
        }

        // row 1 of notice
        TableRow noteRow = new TableRow(context);
        noteRow.setPadding(0, 0, 0, 1);        // left, top, right, bottom padding
        TextView view = new TextView(context);
        view.setTypeface(null, Typeface.BOLD);
        // The empty bold TextView gives a blank spacer row before the first note.
        noteRow.addView(view);
        rows.add(noteRow);

        // row 2 of notice
        noteRow = new TableRow(context);
        noteRow.setPadding(0, 0, 0, 1);        // left, top, right, bottom padding
        noteRow.setBackgroundColor(Color.LTGRAY);

        view = new TextView(context);
        view.setBackgroundColor(Color.WHITE);
        view.setSingleLine(false);
        view.setTypeface(null, Typeface.BOLD);
        view.setTextColor(ThemeColors.backupColor);
        view.setText(epfPensionNote);
        noteRow.addView(view);
        rows.add(noteRow);

        // row 1 of scheme notice
        noteRow = new TableRow(context);
        noteRow.setPadding(0, 0, 0, 1);        // left, top, right, bottom padding
        view = new TextView(context);
        view.setTypeface(null, Typeface.BOLD);
        // Another empty spacer row, this one separating the two notes.
        noteRow.addView(view);
        rows.add(noteRow);

        // row 2 of scheme notice
        noteRow = new TableRow(context);
        noteRow.setPadding(0, 0, 0, 1);        // left, top, right, bottom padding
        // The scheme note uses the highlight colour instead of the grey border used for the first
        // note.
        noteRow.setBackgroundColor(GeneralConstants.highlightColor);

        view = new TextView(context);
        view.setSingleLine(false);
        view.setTextColor(Color.BLACK);  // data text color
        view.setText(epfPensionSchemeNote);
        noteRow.addView(view);
        rows.add(noteRow);

        // The field is assigned only once all rows are built, so it holds either the initial empty
        // list or the full set.
        this.rows = rows;
        return results[0];
    }

    @Override
    public void onPostExecute(Object result) {
        Sum sumObj = (Sum) result;
        EPFActivity epfActivity = activity;
        ArrayList<TableRow> rows = this.rows;
        for (TableRow row : rows) {
            // addView appends, so each executed task adds its rows after whatever the table
            // already holds.
            epfActivity.pensionResultsTable.addView(row);
        }

    }

    public EpfPensionTask(Context context) {
        // The cast throws ClassCastException unless the context is an EPFActivity.
        this.activity = (EPFActivity) context;
    }
}
