/*
 * Computes the interest payouts of a fixed deposit paid out monthly or quarterly and turns the
 * figures into result table rows. doInBackground reads the deposit, rate, payout frequency and
 * tenure from the first Schedule, splits the tenure into whole years, leftover months and leftover
 * days, and accrues interest on a Ledger, calling recordPeriod and recordYear. The totals go back
 * onto that same Schedule, and the rows are built from it into the result field. onPostExecute
 * adds those rows to the activity's table, stores the Schedule as reportData and only then starts
 * the two follow-up tasks that read it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.BankFDTDRActivity;

import app.bank.model.Schedule;
import app.calc.FrequencyLimits;
import app.calc.GeneralConstants;
import app.finance.accrual.Ledger;
import app.format.AmountFormatter;
import app.report.view.FdResults;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Task which calculates the FD (Fixed deposit) in a background thread and builds the result rows.
 * 		This is class having logic to calculate the FD. Please refer the in-line comments to understand the algorithm/logic in detail.
 */
public class BankFdTdrTask extends AsyncTask {
    /**
     * Rows built by doInBackground; onPostExecute adds these to the table rather than anything
     * taken from its parameter, so this field must be filled before doInBackground returns.
     */
    public ArrayList<TableRow> result = new ArrayList<TableRow>();
    public BankFDTDRActivity activity;

    /**
     * The context must be a BankFDTDRActivity; any other context fails this cast.
     */
    public BankFdTdrTask(Context activity) {
        this.activity = (BankFDTDRActivity) activity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Only the first element is read, and that same object receives the results and is
        // returned.
        Schedule[] input = (Schedule[]) params;
        Ledger ledger = new Ledger();

        // secondAmount is the deposit and firstAmount the rate; startIndex is the tenure value and
        // endIndex picks its unit in the switch below.
        ledger.principal = input[0].secondAmount;
        ledger.balance = input[0].firstAmount;
        ledger.frequencyIndex = input[0].period;
        ledger.monthCount = input[0].startIndex;
        ledger.yearCount = input[0].endIndex;
        // periodInterest starts at the deposit, so after each interest step it holds the deposit
        // plus all interest so far, the maturity amount later written to sixthAmount.
        ledger.periodPrincipal = ledger.principal;
        ledger.quarterInterest = ledger.principal;
        ledger.periodInterest = ledger.principal;

        ledger.totalPaid = BigDecimal.ZERO;
        // Monthly payout: totalPaid is principal times rate divided by the sum of twelveHundred
        // and the rate, kept at scale 8, and each monthly payout equals it.
        if (ledger.frequencyIndex == 0) {
            ledger.totalPaid = (ledger.principal.multiply(ledger.balance)).divide(GeneralConstants.twelveHundred.add(ledger.balance), 8, GeneralConstants.defaultRoundingMode);
            ledger.yearlyInterest = ledger.totalPaid;
        }

        // Quarterly payout: totalPaid is one month of interest, principal times rate over
        // twelveHundred, and a quarterly payout is three of those; totalPaid stays the one-month
        // figure used for a trailing part quarter.
        if (ledger.frequencyIndex == 1) {
            ledger.totalPaid = ledger.principal.multiply(ledger.balance).divide(GeneralConstants.twelveHundred, 8, GeneralConstants.defaultRoundingMode);
            ledger.yearlyInterest = ledger.totalPaid.multiply(new BigDecimal("3"));
        }
        // Calculating the years, remaining months and remaining days from the tenure
        switch (ledger.yearCount) {
            // endIndex 0 takes the tenure as whole years, 1 as months and 2 as days. paymentCount
            // gets the whole years, dayCount the leftover months and quarterCount the leftover
            // days; any other endIndex assigns none of the three.
            case 0:
                ledger.paymentCount = ledger.monthCount;
                ledger.dayCount = 0;
                ledger.quarterCount = 0;
                break;

            case 1:
                // For example 30 months give 2 years in paymentCount and 6 leftover months in
                // dayCount.
                ledger.paymentCount = ledger.monthCount / 12;
                ledger.dayCount = ledger.monthCount % 12;
                ledger.quarterCount = 0;
                break;

            case 2:
                // Years count as 365 days. The rest is compared with the running month lengths of
                // a non-leap year from January (31, 59, 90 up to 334), so dayCount gets the whole
                // months and quarterCount the days past the last one; 400 days give 1 year and 35
                // days, hence 1 month and 4 days.
                ledger.paymentCount = ledger.monthCount / 365;

                int remainingDays = ledger.monthCount % 365;
                if (remainingDays != 0) {

                    // split the remaining days into whole months and leftover days
                    if (remainingDays < 31) {
                        ledger.dayCount = 0;
                        ledger.quarterCount = remainingDays;
                    }

                    if (remainingDays >= 31 && remainingDays < 59) {
                        ledger.dayCount = 1;
                        ledger.quarterCount = remainingDays - 31;
                    }

                    if (remainingDays >= 59 && remainingDays < 90) {
                        ledger.dayCount = 2;
                        ledger.quarterCount = remainingDays - 59;
                    }

                    if (remainingDays >= 90 && remainingDays < 120) {
                        ledger.dayCount = 3;
                        ledger.quarterCount = remainingDays - 90;
                    }

                    if (remainingDays >= 120 && remainingDays < 151) {
                        ledger.dayCount = 4;
                        ledger.quarterCount = remainingDays - 120;
                    }

                    if (remainingDays >= 151 && remainingDays < 181) {
                        ledger.dayCount = 5;
                        ledger.quarterCount = remainingDays - 151;
                    }

                    if (remainingDays >= 181 && remainingDays < 212) {
                        ledger.dayCount = 6;
                        ledger.quarterCount = remainingDays - 181;
                    }

                    if (remainingDays >= 212 && remainingDays < 243) {
                        ledger.dayCount = 7;
                        ledger.quarterCount = remainingDays - 212;
                    }

                    if (remainingDays >= 243 && remainingDays < 273) {
                        ledger.dayCount = 8;
                        ledger.quarterCount = remainingDays - 243;
                    }

                    if (remainingDays >= 273 && remainingDays < 304) {
                        ledger.dayCount = 9;
                        ledger.quarterCount = remainingDays - 273;
                    }

                    if (remainingDays >= 304 && remainingDays < 334) {
                        ledger.dayCount = 10;
                        ledger.quarterCount = remainingDays - 304;
                    }

                    if (remainingDays >= 334 && remainingDays < 365) {
                        ledger.dayCount = 11;
                        ledger.quarterCount = remainingDays - 334;
                    }

                }
                break;
        }

        for (int k = 1; k <= ledger.paymentCount; k++) {    // For Total income every Years
            // Each full year walks all 12 months and records a period for every month, paid or
            // not, then one year record; at quarterly payout interest is added only in months 3,
            // 6, 9 and 12.
            for (int i = 1; i <= 12; i++) {
                if (ledger.frequencyIndex == 0) {    // IF Frequency is Monthly
                    ledger.periodTotal = ledger.yearlyInterest;

                    ledger.cumulativePrincipal = ledger.cumulativePrincipal.add(ledger.periodTotal);
                    ledger.cumulativeInterest = ledger.cumulativeInterest.add(ledger.yearlyInterest);
                    ledger.periodInterest = ledger.periodInterest.add(ledger.yearlyInterest);
                }

                if (ledger.frequencyIndex == 1) {    // IF Frequency is Quarterly
                    if (i == 3 || i == 6 || i == 9 || i == 12) {
                        ledger.periodTotal = ledger.yearlyInterest;

                        ledger.cumulativePrincipal = ledger.cumulativePrincipal.add(ledger.periodTotal);
                        ledger.cumulativeInterest = ledger.cumulativeInterest.add(ledger.yearlyInterest);
                        ledger.periodInterest = ledger.periodInterest.add(ledger.yearlyInterest);
                    }
                }

                ledger.recordPeriod();

            }
            ledger.recordYear();

        }
        // Calculate Interests for Remaining months.
        for (int l = 1; l <= ledger.dayCount; l++) {    // For Remaining Months
            if (ledger.frequencyIndex == 0) {    // IF Frequency is Monthly
                ledger.periodTotal = ledger.yearlyInterest;

                ledger.cumulativePrincipal = ledger.cumulativePrincipal.add(ledger.periodTotal);
                ledger.cumulativeInterest = ledger.cumulativeInterest.add(ledger.yearlyInterest);
                ledger.periodInterest = ledger.periodInterest.add(ledger.yearlyInterest);

            }

            // At quarterly payout leftover months 3, 6 and 9 add a full quarter; if the last
            // leftover month is not one of them, it adds totalPaid for each month past the last
            // full quarter. For example 5 leftover months add a quarter at month 3 and two months
            // of interest at month 5, while 3 leftover months add just the quarter because month 3
            // takes the first branch.
            if (ledger.frequencyIndex == 1) {    // IF Frequency is Quarterly
                if (l == 3 || l == 6 || l == 9) {
                    ledger.periodTotal = ledger.yearlyInterest;
                    ledger.cumulativePrincipal = ledger.cumulativePrincipal.add(ledger.periodTotal);
                    ledger.cumulativeInterest = ledger.cumulativeInterest.add(ledger.yearlyInterest);
                    ledger.periodInterest = ledger.periodInterest.add(ledger.yearlyInterest);

                } else if (l == ledger.dayCount) {    // Interests for last remaining months
                    ledger.periodTotal = ledger.totalPaid.multiply(new BigDecimal(ledger.dayCount % 3));
                    ledger.cumulativePrincipal = ledger.cumulativePrincipal.add(ledger.periodTotal);
                    ledger.cumulativeInterest = ledger.cumulativeInterest.add(ledger.periodTotal);
                    ledger.periodInterest = ledger.periodInterest.add(ledger.periodTotal);

                }
            }
            ledger.recordPeriod();

        }

        // Calculating for remaining days
        if (ledger.quarterCount != 0) {
            // Leftover days earn simple interest: principal times the rate over daysTimesHundred,
            // kept at scale 8, for each day, times the day count; the sum goes into all three
            // totals as one extra period.
            ledger.periodTotal = ledger.principal.multiply(ledger.balance.divide(GeneralConstants.daysTimesHundred, 8, GeneralConstants.defaultRoundingMode));

            ledger.periodTotal = ledger.periodTotal.multiply(new BigDecimal(ledger.quarterCount));

            ledger.cumulativePrincipal = ledger.cumulativePrincipal.add(ledger.periodTotal);

            ledger.cumulativeInterest = ledger.cumulativeInterest.add(ledger.periodTotal);
            ledger.periodInterest = ledger.periodInterest.add(ledger.periodTotal);
            ledger.recordPeriod();

        }

        // A partial year of leftover months or days gets one more year record; a tenure of whole
        // years adds none.
        if (ledger.dayCount != 0 || ledger.quarterCount != 0) {

            ledger.recordYear();

        }

        // The periodic interest never exceeds the total interest earned.
        if (ledger.cumulativeInterest.compareTo(ledger.yearlyInterest) == -1) {
            // For example 20 days at quarterly payout pay no full quarter, so the total interest,
            // just the 20 days of simple interest, is below one quarter's payout and becomes the
            // shown per-period interest.
            ledger.yearlyInterest = ledger.cumulativeInterest;
        }

        ledger.frequencyLabel = FrequencyLimits.frequencyNames[ledger.frequencyIndex];
        // interest becomes the deposit's share of the maturity amount in percent and
        // startingBalance below the interest's share, each divided at scale 8 and rounded to 2
        // places; a deposit of 100000 with 8000 interest gives about 92.59 and 7.41. The divisor
        // starts at the deposit, so it is non-zero whenever the deposit is.
        ledger.interest = ledger.principal.divide(ledger.periodInterest, 8, GeneralConstants.defaultRoundingMode);

        ledger.interest = ledger.interest.multiply(GeneralConstants.hundred);
        ledger.interest = ledger.interest.setScale(2, GeneralConstants.roundingMode);

        ledger.startingBalance = ledger.cumulativeInterest.divide(ledger.periodInterest, 8, GeneralConstants.defaultRoundingMode);
        ledger.startingBalance = ledger.startingBalance.multiply(GeneralConstants.hundred);
        ledger.startingBalance = ledger.startingBalance.setScale(2, GeneralConstants.roundingMode);

        // Set values to reportData
        input[0].fifthAmount = ledger.yearlyInterest;
        // fifthAmount holds the per-payout interest, seventhAmount the total interest, and
        // thirdAmount and fourthAmount the two percentages; the rows below and the follow-up tasks
        // read these fields from this Schedule.
        input[0].seventhAmount = ledger.cumulativeInterest;
        input[0].sixthAmount = ledger.periodInterest; // Maturity amount
        input[0].thirdAmount = ledger.interest;
        input[0].fourthAmount = ledger.startingBalance;
        input[0].steps = ledger.periodRecords;
        input[0].phases = ledger.yearRecords;

        //
        // prepare for ui.
        //
        Schedule out = input[0];
        int monthlyIdx = 0;
        int yearlyIdx = 1;

        String text;
        // out.period equals the frequencyIndex used above. This writes into the shared
        // FdResults.resultLabels array, so the label of row 1 stays changed for later readers;
        // text names the payout period in the closing sentence and is empty for any other period.
        if (out.period == monthlyIdx) {
            FdResults.resultLabels[1] = "Monthly Interest : ";
            text = "Month";
        } else if (out.period == yearlyIdx) {
            FdResults.resultLabels[1] = "Quarterly Interest : ";
            text = "Quarter";
        } else {
            text = "";
        }

        ArrayList<TableRow> rowList = new ArrayList<TableRow>();

        // Entry 0 is empty so that list indexes match row indexes: row 0 is the header, and rows 1
        // to 3 read list.get(rowIdx) and expect the per-payout interest, total interest and
        // maturity amount in the order appended below.
        ArrayList<String> list = UiHelper.wrapInList("");

        StringBuilder builder = UiHelper.newBuilderWith(" Rs. ");

        BigDecimal value = out.fifthAmount;
        builder = UiHelper.appendAmountToList(value, builder, list, " Rs. ");

        value = out.seventhAmount;
        builder = UiHelper.appendAmountToList(value, builder, list, " Rs. ");

        value = out.sixthAmount;
        UiHelper.appendAmountItem(value, builder, list);

        int rowIdx;
        for (rowIdx = 0; rowIdx < 4; rowIdx++) {
            TableRow row = new TableRow(activity);
            row.setPadding(0, 0, 0, 1);

            TableRow.LayoutParams tableRowParams;
            TextView textView;

            if (rowIdx == 0) {
                tableRowParams = UiHelper.createRowLayoutParams(row, Color.WHITE);

                tableRowParams.span = 2;

                textView = new TextView(activity);
                textView.setLayoutParams(tableRowParams);
                textView.setBackgroundColor(FdResults.headerColor);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setText(FdResults.resultLabels[rowIdx]);

                row.addView(textView);

            } else {
                tableRowParams = UiHelper.createRowLayoutParams(row, Color.LTGRAY);
                // Zero width with weight 1 on both cells splits the row evenly between label and
                // value; both cells share this params object.
                tableRowParams.width = 0;
                tableRowParams.height = TableRow.LayoutParams.WRAP_CONTENT;
                tableRowParams.weight = 1f;

                for (int colIdx = 0; colIdx < 2; colIdx++) {
                    textView = new TextView(activity);

                    textView.setLayoutParams(tableRowParams);
                    textView.setBackgroundColor(Color.WHITE);

                    textView.setTextColor(FdResults.titleColor);
                    textView.setTypeface(null, Typeface.BOLD);
                    if (colIdx == 0) {
                        textView.setGravity(Gravity.RIGHT);

                        textView.setText(FdResults.resultLabels[rowIdx]);
                    } else {
                        textView.setGravity(Gravity.LEFT);
                        String chars = list.get(rowIdx);
                        textView.setText(chars.toString());
                    }
                    row.addView(textView);
                }
            }
            rowList.add(row);
        }

        // Shared by the spacer row and the sentence row so each one-cell row spans both columns.
        TableRow.LayoutParams spanRight = new TableRow.LayoutParams();
        spanRight.span = 2;

        TableRow row = new TableRow(activity);
        row.setPadding(0, 0, 0, 1);
        TextView tv = new TextView(activity);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setLayoutParams(spanRight);
        row.addView(tv);
        rowList.add(row);

        row = new TableRow(activity);
        row.setBackgroundColor(Color.LTGRAY);
        row.setPadding(0, 0, 0, 1);
        tv = new TextView(activity);
        tv.setBackgroundColor(Color.WHITE);
        tv.setSingleLine(false);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setLayoutParams(spanRight);
        tv.setTextColor(GeneralConstants.headerColor);
        tv.setText("You will receive interest Rs. " + AmountFormatter.formatAmount(out.fifthAmount) + " every " + text
                + ". At the end of the term, you will get your deposit amount Rs. " + AmountFormatter.formatAmount(out.secondAmount) + " back.");

        row.addView(tv);

        rowList.add(row);

        // onPostExecute reads this field on the UI thread and adds the rows there.
        result = rowList;

        return input[0];
    }

    @Override
    public void onPostExecute(Object result) {
        Schedule schedule = (Schedule) result;

        for (TableRow t : this.result) {
            activity.resultsTable.addView(t);
        }
        // reportData is set before the two tasks start, since each is handed activity.reportData.
        activity.reportData = schedule;

        new FdTdrTableTask(activity).execute(new Schedule[]{activity.reportData});
        new FdTdrTask(activity, activity.textSize).execute(new Schedule[]{activity.reportData});
    }
}
