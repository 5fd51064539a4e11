/*
 * Runs a month-by-month accrual over a deposit term. Inputs come from a Totals object, and the
 * results are written back into that same object along with a four-row results table.
 * doInBackground copies the inputs into a Summary and splits the term into whole years, leftover
 * months and leftover days. It steps through those in that order, derives two percentages and
 * builds the TableRow views into the rows field. onPostExecute attaches those rows, stores the
 * updated Totals as the activity's report data, and only then starts the report and chart tasks
 * that read it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.BankFDSTDRActivity;

import app.bank.model.Totals;
import app.calc.GeneralConstants;
import app.finance.accrual.Summary;
import app.report.view.MaturityResults;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class BankFdStdrCalcTask extends AsyncTask {


    /**
     * Set by casting the constructor's Context, so any Context that is not a BankFDSTDRActivity
     * fails with ClassCastException.
     */
    public BankFDSTDRActivity activity;

    /**
     * doInBackground replaces this list at its end and onPostExecute reads it, which is how the
     * built rows pass from the background step to the UI step.
     */
    public ArrayList<TableRow> rows = new ArrayList<TableRow>();

    public BankFdStdrCalcTask(Context context) {
        activity = (BankFDSTDRActivity) context;
    }

    @Override
    public Object doInBackground(Object... params) {
        Totals totals = (Totals) params[0];

        Summary summary = new Summary();
        summary.totalTax = totals.secondAmount;
        summary.totalPrincipal = totals.firstAmount;
        summary.periodCount = totals.lineCount;
        summary.monthCount = totals.status;

        // At eight decimal places, the input divided by hundred becomes a fraction. Dividing that
        // again by twelveMonths and by daysPerYear gives the monthly and daily factors used by the
        // loops below.
        summary.totalPrincipal = summary.totalPrincipal.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode);
        summary.periodTotal = summary.totalPrincipal.divide(GeneralConstants.twelveMonths, 8, GeneralConstants.defaultRoundingMode);
        summary.totalInterest = summary.totalPrincipal.divide(GeneralConstants.daysPerYear, 8, GeneralConstants.defaultRoundingMode);
        summary.periodInterest = summary.totalTax;

        // All four fields start from the same input amount. cumulativeInterest is the base that
        // each period's factor multiplies and that both final percentages are divided by.
        summary.cumulativePrincipal = summary.totalTax;
        summary.yearInterest = summary.totalTax;
        summary.cumulativeInterest = summary.totalTax;

        // totals.status selects how periodCount is read: 0 as whole years, 1 as months and 2 as
        // days. Afterwards dayCount holds whole years, quarterCount leftover months and yearCount
        // leftover days; any other status leaves all three as the Summary already holds them.
        switch (summary.monthCount) {
            case 0:
                summary.dayCount = summary.periodCount;
                summary.quarterCount = 0;
                summary.yearCount = 0;
                break;

            case 1:
                // For example, 30 months gives 2 whole years and 6 leftover months.
                summary.dayCount = summary.periodCount / 12;
                summary.quarterCount = summary.periodCount % 12;
                summary.yearCount = 0;
                break;

            case 2:
                // Split the days left after whole years into whole months and remaining days
                summary.dayCount = summary.periodCount / 365;
                int days = summary.periodCount % 365;
                // The thresholds are running day totals at each month's end in a 365-day year. For
                // example, 400 days gives 1 year and 35 leftover days, which falls in 31–58 and so
                // becomes 1 month and 4 days. When the remainder is 0, quarterCount and yearCount
                // are not set here.
                if ( days != 0) {
                    if (days < 31) {
                        summary.quarterCount = 0;
                        summary.yearCount = days;
                    }
                    if (days >= 31 && days < 59) {
                        summary.quarterCount = 1;
                        summary.yearCount = days - 31;  // 28
                    }
                    if (days >= 59 && days < 90) {
                        summary.quarterCount = 2;
                        summary.yearCount = days - 59;  // 31
                    }
                    if (days >= 90 && days < 120) {
                        summary.quarterCount = 3;
                        summary.yearCount = days - 90;  // 30
                    }
                    if (days >= 120 && days < 151) {
                        summary.quarterCount = 4;
                        summary.yearCount = days - 120;  // 31
                    }
                    if (days >= 151 && days < 181) {
                        summary.quarterCount = 5;
                        summary.yearCount = days - 151;  // 30
                    }
                    if (days >= 181 && days < 212) {
                        summary.quarterCount = 6;
                        summary.yearCount = days - 181;  // 31
                    }
                    if (days >= 212 && days < 243) {
                        summary.quarterCount = 7;
                        summary.yearCount = days - 212;  // 31
                    }
                    if (days >= 243 && days < 273) {
                        summary.quarterCount = 8;
                        summary.yearCount = days - 243;  // 30
                    }
                    if (days >= 273 && days < 304) {
                        summary.quarterCount = 9;
                        summary.yearCount = days - 273;  // 31
                    }
                    if (days >= 304 && days < 334) {
                        summary.quarterCount = 10;
                        summary.yearCount = days - 304;  //30
                    }
                    if (days >= 334 && days < 365) {
                        summary.quarterCount = 11;
                        summary.yearCount = days - 334;  // 31
                    }
                }
                break;

        }

        // Each whole year runs twelve monthly steps. Each step adds the base times the monthly
        // factor to accruedInterest and lets the Summary accrue and record the month, and
        // recordYear closes the year.
        for (int year = 1; year <= summary.dayCount; year++) {
            for (int month = 1; month <= 12; month++) {
                summary.periodPrincipal = summary.cumulativeInterest.multiply(summary.periodTotal);
                summary.accruedInterest = summary.accruedInterest.add(summary.periodPrincipal);
                summary.accrueQuarter(month);
                summary.recordPeriod();
            }
            summary.recordYear();
        }

        for (int quarter = 1; quarter <= summary.quarterCount; quarter++) {
            summary.periodPrincipal = summary.cumulativeInterest.multiply(summary.periodTotal);
            summary.accruedInterest = summary.accruedInterest.add(summary.periodPrincipal);
            // Whichever leftover step comes last calls accrueInterest. Here that is the final
            // leftover month when no leftover days follow; a term of whole years only never calls
            // it.
            if (quarter == summary.quarterCount && summary.yearCount == 0) {
                summary.accrueInterest();
            } else
                summary.accrueQuarter(quarter);
            summary.recordPeriod();
        }


        if (summary.yearCount != 0) {
            // All leftover days are handled as one step. The base times the daily factor times the
            // day count gives a single period record, so 4 days adds four days' worth at once.
            summary.periodPrincipal = summary.cumulativeInterest.multiply(summary.totalInterest).multiply(new BigDecimal(summary.yearCount));
            summary.accruedInterest = summary.accruedInterest.add(summary.periodPrincipal);
            summary.accrueInterest();
            summary.recordPeriod();
        }

        // A partial final year is closed only when leftover months or days exist, so a whole-year
        // term is not closed a second time.
        if (summary.quarterCount != 0 || summary.yearCount != 0)
            summary.recordYear();

        // Both results are shares of cumulativeInterest, shown as percentages rounded to two
        // decimals. BigDecimal.divide throws ArithmeticException if cumulativeInterest is zero.
        summary.totalFees = summary.yearInterest.divide(summary.cumulativeInterest, 8, GeneralConstants.defaultRoundingMode);
        summary.totalFees = summary.totalFees.multiply(GeneralConstants.hundred);
        summary.totalFees = summary.totalFees.setScale(2, GeneralConstants.roundingMode);
        summary.totalPaid = summary.quarterInterest.divide(summary.cumulativeInterest, 8, GeneralConstants.defaultRoundingMode);
        summary.totalPaid = summary.totalPaid.multiply(GeneralConstants.hundred);
        summary.totalPaid = summary.totalPaid.setScale(2, GeneralConstants.roundingMode);

        // The results go back into the input Totals, which is also the object returned and later
        // handed to the follow-up tasks.
        totals.fifthAmount = summary.cumulativeInterest;
        totals.firstRate = summary.yearInterest;
        totals.secondRate = summary.quarterInterest;
        totals.thirdAmount = summary.totalFees;
        totals.fourthAmount = summary.totalPaid;
        totals.lines = summary.periodRecords;
        totals.extras = summary.yearRecords;
        
        String[] labels = MaturityResults.resultLabels;
        ArrayList<TableRow> tableRows = new ArrayList<TableRow>();
        // values starts with one empty entry so that values.get(i) lines up with labels[i] for
        // rows 1 to 3. The header row 0 never reads it.
        ArrayList values = UiHelper.wrapInList("");
        String letter = " Rs. ";
        StringBuilder builder = UiHelper.newBuilderWith(letter);
        builder = UiHelper.appendAmountToList(totals.fifthAmount, builder, values, letter);
        builder = UiHelper.appendAmountToList(totals.firstRate, builder, values, letter);
        UiHelper.appendAmountItem(totals.secondRate, builder, values);

        // Row 0 is a bold header spanning both columns, and rows 1 to 3 each pair a right-aligned
        // label with a left-aligned value.
        for (int i = 0; i < 4; i++) {
            TableRow row = new TableRow(activity);
            row.setPadding(0, 0, 0, 1);

            if (i == 0) {
                TableRow.LayoutParams lp = UiHelper.createRowLayoutParams(row, Color.WHITE);
                lp.span = 2;
                TextView tv = new TextView(activity);
                tv.setLayoutParams(lp);
                UiHelper.styleTextView(tv, MaturityResults.headerColor, Color.WHITE, Gravity.CENTER);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setText(labels[i]);
                row.addView(tv);
            } else {
                TableRow.LayoutParams lp = UiHelper.createRowLayoutParams(row, Color.LTGRAY);
                // Width 0 with weight 1 splits the row evenly between the two cells.
                lp.width = 0;
                lp.height = TableRow.LayoutParams.WRAP_CONTENT;
                lp.weight = 1;
                TextView tv;
                String text;
                // The body builds one cell; the update step adds it to the row, and its return
                // value becomes the next column index.
                for (int j = 0; j < 2; j = UiHelper.setTextAndAddCell(tv, text, row, tv, j, 1)) {
                    tv = new TextView(activity);
                    tv.setLayoutParams(lp);
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setTextColor(MaturityResults.titleColor);
                    tv.setTypeface(null, Typeface.BOLD);
                    if (j == 0) {
                        tv.setGravity(Gravity.RIGHT);
                        text = labels[i];
                    } else {
                        tv.setGravity(Gravity.LEFT);
                        text = ((String) values.get(i)).toString();
                    }
                }
            }
            tableRows.add(row);
        }
        
      rows = tableRows;

        return params[0];
    }

    @Override
    public void onPostExecute(Object o) {
        Totals totals = (Totals) o;

        ArrayList<TableRow> rows = this.rows;
        Iterator<TableRow> iterator = rows.iterator();

        while( iterator.hasNext()){
            activity.resultsTable.addView( iterator.next() );
        }

        // reportData is assigned before either task starts, and both tasks receive that same
        // Totals as their single parameter.
        activity.reportData = totals;
        new BankFdReportTask2( activity ).execute( new Totals[]{ activity.reportData } );
        new FdStdrChartTask( activity, activity.textSize ).execute( new Totals[]{ activity.reportData } );
    }
}
