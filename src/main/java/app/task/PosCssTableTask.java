/*
 * Works out a quarterly interest payout on a fixed deposit over five years on a background thread.
 * calculate reads the deposit and yearly rate from the Forecast passed as the first execute
 * argument. It writes the quarterly interest, totals, percentage shares and month and year
 * breakdowns back into that Forecast. doInBackground then builds a four-row summary table and two
 * note rows from those values and keeps them in rows. onPostExecute appends the rows to the
 * activity's resultsTable, stores the Forecast as the activity's input, and starts PosCssTask and
 * PosScssChartTask with it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POSCSSActivity;

import app.bank.model.Bucket;
import app.bank.model.Forecast;
import app.bank.model.Sample;
import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.report.view.QuarterlyResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PosCssTableTask extends AsyncTask {

    public POSCSSActivity activity;

    /**
     * Filled at the end of doInBackground and read by onPostExecute.
     */
    public ArrayList<TableRow> rows = new ArrayList<TableRow>();

    public PosCssTableTask(Context context) {
        // The cast requires a POSCSSActivity; another Context throws ClassCastException here.
        this.activity = (POSCSSActivity) context;
    }

    /**
     * Calculates the quarterly interest, the totals and the monthly and yearly
     * breakdown over five years for the deposit amount and rate of the input.
     *
     * @param inputData deposit details; also receives the results.
     */
    private void calculate(Forecast inputData) {
        BigDecimal interest = BigDecimal.ZERO;
        ArrayList<Bucket> monthlyReport = new ArrayList<Bucket>();
        BigDecimal totalInterest = BigDecimal.ZERO;
        ArrayList<Sample> yearlyReport = new ArrayList<Sample>();

        // Get the input details
        BigDecimal depositAmount = inputData.secondAmount;
        // The yearly percentage divided by 400 gives one quarter's interest, kept at 8 decimals.
        // For example, 100000 at 8 gives 100000 × 8 / 400 = 2000.
        BigDecimal quarterlyInterest = depositAmount.multiply(inputData.firstAmount).
            divide(GeneralConstants.fourHundred, 8, GeneralConstants.defaultRoundingMode);
        // yearInterest starts at zero. monthDeposit and yearDeposit start at the deposit, so only
        // the first month and the first year show it.
        BigDecimal yearInterest = totalInterest;
        BigDecimal totalAmount = depositAmount;
        BigDecimal monthDeposit = totalAmount;
        BigDecimal yearDeposit = monthDeposit;

        // The term is fixed at five years, giving 60 monthly and 5 yearly entries.
        for (int y = 1; y <= 5; y++) {
            for (int m = 1; m <= 12; m++) {
                // Interest is credited only in months 3, 6, 9 and 12, so 20 times over the term.
                // At 2000 per quarter that is 8000 a year, 40000 in total, and a final totalAmount
                // of 140000.
                if (m == 3 || m == 6 || m == 9 || m == 12) {
                    yearInterest = yearInterest.add(quarterlyInterest);
                    totalInterest = totalInterest.add(quarterlyInterest);
                    totalAmount = totalAmount.add(quarterlyInterest);
                    interest = quarterlyInterest;
                }

                // Monthly Report
                Bucket monthlyReportModel = new Bucket();
                monthlyReportModel.firstAmount = monthDeposit; // Deposit
                monthlyReportModel.secondAmount = interest; // Interest
                monthlyReportModel.thirdAmount = totalInterest;
                monthlyReport.add(monthlyReportModel);

                // Resetting here makes non-quarter months show zero interest and every month after
                // the first show zero deposit.
                interest = BigDecimal.ZERO;
                monthDeposit = interest;
            }

            // Yearly report
            Sample quad = new Sample();
            quad.thirdAmount = yearDeposit;
            quad.fourthAmount = yearInterest;
            quad.secondAmount = totalInterest;
            quad.firstAmount = totalAmount;
            yearlyReport.add(quad);

            // Zeroing both means the next year's entry counts only its own interest and no
            // deposit.
            yearDeposit = BigDecimal.ZERO;
            yearInterest = yearDeposit;
        }

        // Both shares are taken of totalAmount at 2 decimals, so 100000 and 40000 out of 140000
        // give about 71.43 and 28.57. A zero deposit leaves totalAmount at zero, and divide then
        // throws ArithmeticException.
        BigDecimal returnOut = depositAmount.
            divide(totalAmount, 8, GeneralConstants.defaultRoundingMode).
            multiply(GeneralConstants.hundred).setScale(2,
            GeneralConstants.roundingMode);
        BigDecimal interestOut = totalInterest
            .divide(totalAmount, 8, GeneralConstants.defaultRoundingMode).
                multiply(GeneralConstants.hundred).
                setScale(2, GeneralConstants.roundingMode);
        // The Forecast given as input also carries every result.
        inputData.fifthAmount = quarterlyInterest;
        inputData.total = totalInterest;
        inputData.sixthAmount = totalAmount;
        inputData.thirdAmount = returnOut;
        inputData.fourthAmount = interestOut;
        inputData.months = monthlyReport;
        inputData.scenarios = yearlyReport;
    }


    @Override
    public void onPostExecute(Object result) {
        Forecast resultOut = (Forecast) result;

        ArrayList<TableRow> reportRows = this.rows;
        for (TableRow reportRow : reportRows) {
            this.activity.resultsTable.addView(reportRow);
        }
        // input is stored before both follow-up tasks start, so they receive the same model.
        this.activity.input = resultOut;
        new PosCssTask(this.activity).execute(new Forecast[]{this.activity.input});
        new PosScssChartTask(this.activity, this.activity.textSize)
            .execute(new Forecast[]{this.activity.input});
    }

    @Override
    public Object doInBackground(Object[] params) {
        Forecast posCss = (Forecast) params[0];

        // calculate must run before the rows are built, since they read the amounts it writes.
        calculate(posCss);

        Context context = this.activity;

        // result is the same object as posCss.
        Forecast result = (Forecast) params[0];

        String[] labels = QuarterlyResultLabels.labels;

        ArrayList<TableRow> reportTable = new ArrayList<TableRow>();
        // Rows 1 to 3 read reportViewData.get(row). The quarterly interest, total interest and
        // final amount must therefore be appended in that order to land at indices 1 to 3.
        final ArrayList reportViewData = UiHelper.wrapInList("");
        int size = 4;

        StringBuilder totalAmountDisplay = UiHelper.newBuilderWith(" Rs. ");
        totalAmountDisplay = UiHelper.appendAmountToList(result.fifthAmount,
            totalAmountDisplay, reportViewData, " Rs. ");
        totalAmountDisplay = UiHelper.appendAmountToList(result.total, totalAmountDisplay,
            reportViewData, " Rs. ");
        UiHelper.appendAmountItem(result.sixthAmount,
            totalAmountDisplay, reportViewData);

        for (int row = 0; row < size; row++) {
            TableRow reportRow = new TableRow(context);
            reportRow.setPadding(0, 0, 0, 1);
            // Row 0 is a single bold header cell spanning both columns. The other rows pair a
            // right-aligned label with a left-aligned amount, each taking half the width through
            // weight 1.
            if (row == 0) {
                TableRow.LayoutParams param = UiHelper.createRowLayoutParams(reportRow,
                    Color.WHITE);
                param.span = 2;
                TextView reportField = new TextView(context);
                reportField.setLayoutParams(param);
                UiHelper.styleTextView(reportField, QuarterlyResultLabels.headerColor,
                    Color.WHITE, Gravity.CENTER);
                reportField.setTypeface(null, Typeface.BOLD);
                reportField.setText(labels[row]);

                reportRow.addView(reportField);
            } else {
                TableRow.LayoutParams param = UiHelper.createRowLayoutParams(reportRow,
                    Color.LTGRAY);
                param.width = 0;
                param.height = TableRow.LayoutParams.WRAP_CONTENT;
                param.weight = 1.0f;

                // column advances only through the value returned by setTextAndAddCell.
                for (int column = 0; column < 2; ) {
                    TextView reportField = new TextView(context);
                    reportField.setLayoutParams(param);

                    reportField.setBackgroundColor(Color.WHITE);
                    reportField.setTextColor(QuarterlyResultLabels.labelColor);
                    reportField.setTypeface(null, Typeface.BOLD);

                    String cellText;
                    if (column == 0) {
                        reportField.setGravity(Gravity.RIGHT);
                        cellText = labels[row];
                    } else {
                        reportField.setGravity(Gravity.LEFT);
                        cellText = reportViewData.get(row)
                            .toString();
                    }
                    // Sets the text, adds the cell to the row and moves to the next column
                    column = UiHelper.setTextAndAddCell(reportField, cellText, reportRow, reportField,
                        column, 1);
                }
            }
            reportTable.add(reportRow);
        }

        // noteParam spans both columns and is shared by both note rows. The first note row has no
        // text set, so it shows as a bold, empty grey row.
        TableRow.LayoutParams noteParam = new TableRow.LayoutParams();
        noteParam.span = 2;
        TableRow reportRow = new TableRow(context);
        reportRow.setBackgroundColor(Color.LTGRAY);
        reportRow.setPadding(0, 0, 0, 1);

        TextView reportField = new TextView(context);
        reportField.setTypeface(null, Typeface.BOLD);
        reportField.setLayoutParams(noteParam);
        reportRow.addView(reportField);
        reportTable.add(reportRow);

        TableRow reportRow2 = new TableRow(context);
        reportRow2.setBackgroundColor(Color.LTGRAY);
        reportRow2.setPadding(0, 0, 0, 1);

        TextView reportField2 = new TextView(context);
        reportField2.setBackgroundColor(Color.WHITE);
        reportField2.setSingleLine(false);
        reportField2.setTypeface(null, Typeface.BOLD);
        reportField2.setLayoutParams(noteParam);
        reportField2.setTextColor(GeneralConstants.headerColor);
        // The sentence uses fifthAmount, the quarterly interest, and secondAmount, the deposit.
        // For the example above it names 2000 and 100000, as formatted by AmountFormatter.
        reportField2.setText("You will receive interest Rs. " + AmountFormatter.formatAmount(result.fifthAmount) +
            " every quarter. At the end of the term, you will" +
            " get your deposit amount Rs. " + AmountFormatter.formatAmount(result.secondAmount) + " back.");
        reportRow2.addView(reportField2);
        reportTable.add(reportRow2);


        this.rows = reportTable;

        // Returns the filled Forecast, which onPostExecute receives.
        return posCss;
    }
}
