/*
 * Runs a monthly SIP projection on a background thread. The Budget passed as the first execute
 * argument seeds a ReserveLedger, which is stepped month by month over the term. Its totals,
 * percentages and entry lists are then written back into that same Budget. The same pass builds a
 * four-row summary table and a red note row and stores them in rows, which onPostExecute appends
 * to the activity's resultsTable. onPostExecute then stores the Budget in the activity and starts
 * MfSipTask and SipChartTask with it, so both follow-up tasks receive the computed values.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.MFSIPActivity;

import app.bank.model.Budget;
import app.calc.GeneralConstants;
import app.finance.accrual.ReserveLedger;
import app.report.view.SipResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class MfSipTableTask extends AsyncTask {

    public MFSIPActivity activity;

    /**
     * Written at the end of doInBackground and read in onPostExecute; it holds an empty list until
     * the background work finishes.
     */
    public ArrayList<TableRow> rows = new ArrayList<TableRow>();

    public MfSipTableTask(Context context) {
        // The cast requires an MFSIPActivity; another Context throws ClassCastException here.
        this.activity = (MFSIPActivity) context;
    }

    @Override
    public void onPostExecute(Object result) {
        Budget resultOut = (Budget) result;

        ArrayList<TableRow> reportRows = this.rows;
        for (TableRow reportRow : reportRows) {
            this.activity.resultsTable.addView(reportRow);
        }
        this.activity.reportBudget = resultOut;
        // Both tasks are given the same Budget object that doInBackground filled in.
        new MfSipTask(this.activity).execute(new Budget[]{this.activity.reportBudget});
        new SipChartTask(this.activity, this.activity.defaultTextSize)
            .execute(new Budget[]{this.activity.reportBudget});
    }

    @Override
    public Object doInBackground(Object[] params) {
        Budget budget = (Budget) params[0];

        ReserveLedger ledger = new ReserveLedger();
        ledger.pendingReserve = budget.thirdAmount;
        ledger.dailyRate = budget.sixthAmount;
        ledger.rateMode = budget.firstCount;
        // rate keeps firstAmount as a percentage. principalBalance gets it too, but is overwritten
        // with rate/100 a few lines below.
        BigDecimal rate = ledger.principalBalance = budget.firstAmount;
        int term = budget.secondCount;
        ledger.stepCount = term;
        int termUnit = budget.thirdCount;
        ledger.unitCount = termUnit;
        // Term unit 0 is years, 1 is months
        if (termUnit != 0) {
            if (termUnit == 1) {
                ledger.cycleCount = term / 12;
                ledger.periodCount = term % 12;
            }
        } else {
            ledger.cycleCount = term;
            ledger.periodCount = 0;
        }
        RoundingMode roundingMode = GeneralConstants.defaultRoundingMode;
        // The yearly percentage becomes a monthly fraction at 8 decimals: 12 becomes 0.12, then
        // 0.01 per month.
        ledger.monthRate = (ledger.principalBalance = rate.divide(GeneralConstants.hundred, 8, roundingMode))
            .divide(GeneralConstants.twelveMonths, 8, roundingMode);
        // The installment seeds all four running totals, so the first month's figures already
        // include it.
        BigDecimal installment = ledger.pendingReserve;
        ledger.periodTotal = installment;
        ledger.halfYearTotal = installment;
        ledger.quarterTotal = installment;
        ledger.runningTotal = installment;

        // The two branches differ only in that a nonzero dailyRate calls accrueReserve at the
        // start of every month.
        if (ledger.dailyRate.compareTo(BigDecimal.ZERO) != 0) {
            // Each full cycle runs 12 monthly steps and then closes one reserve entry.
            for (int year = 1; year <= ledger.cycleCount; year++) {
                for (int month = 1; month <= 12; month++) {
                    ledger.accrueReserve(month);
                    ledger.computeReserveInterest();
                    ledger.capitalizeYearly(month);
                    ledger.closeEntry();
                }
                ledger.closeReserveEntry();
            }
            // Leftover months follow the full cycles, and the last one calls addPendingReserve
            // instead of capitalizeYearly. With 6 leftover months, months 1 to 5 capitalize, month
            // 6 adds the pending reserve, and one more reserve entry is closed because
            // remainingMonths ends at 6. With 0 leftover months the loop exits at once and no
            // extra entry is closed.
            int month = 1;
            int remainingMonths;
            while (true) {
                remainingMonths = ledger.periodCount;
                if (month > remainingMonths) {
                    break;
                }
                ledger.accrueReserve(month);
                ledger.computeReserveInterest();
                if (month == ledger.periodCount) {
                    ledger.addPendingReserve();
                } else {
                    ledger.capitalizeYearly(month);
                }
                ledger.closeEntry();
                month++;
            }
            if (remainingMonths != 0) {
                ledger.closeReserveEntry();
            }
        } else {
            // Same stepping as the branch above, without accrueReserve.
            for (int year = 1; year <= ledger.cycleCount; year++) {
                for (int month = 1; month <= 12; month++) {
                    ledger.computeReserveInterest();
                    ledger.capitalizeYearly(month);
                    ledger.closeEntry();
                }
                ledger.closeReserveEntry();
            }
            int month = 1;
            int remainingMonths;
            while (true) {
                remainingMonths = ledger.periodCount;
                if (month > remainingMonths) {
                    break;
                }
                ledger.computeReserveInterest();
                if (month == ledger.periodCount) {
                    ledger.addPendingReserve();
                } else {
                    ledger.capitalizeYearly(month);
                }
                ledger.closeEntry();
                month++;
            }
            if (remainingMonths != 0) {
                ledger.closeReserveEntry();
            }
        }

        // Both results are percentages of runningTotal at 2 decimals: a quarterTotal of 1100
        // against a runningTotal of 2200 gives 50.00. A zero runningTotal makes divide throw
        // ArithmeticException.
        ledger.interestBalance = ledger.quarterTotal.divide(ledger.runningTotal, 8, roundingMode)
            .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
        ledger.reserveTotal = ledger.yearTotal.divide(ledger.runningTotal, 8, roundingMode)
            .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);

        // The results go back into the input Budget, which doInBackground also returns.
        budget.fifthAmount = ledger.runningTotal;
        budget.seventhAmount = ledger.quarterTotal;
        budget.eighthAmount = ledger.yearTotal;
        budget.secondAmount = ledger.interestBalance;
        budget.fourthAmount = ledger.reserveTotal;
        budget.adjustments = ledger.reserveEntries;
        budget.categories = ledger.entries;

        Context context = this.activity;

        // result is the same object as budget, so it already holds the values just written.
        Budget result = (Budget) params[0];

        String[] labels = SipResultLabels.labels;

        String nonWithdrawalText = context
            .getString(R.string.mf_sip_text_note);
        ArrayList<TableRow> reportTable = new ArrayList<TableRow>();
        // Rows 1 to 3 read reportViewData.get(row), so the three amounts appended below must land
        // at indices 1, 2 and 3 in the order fifthAmount, seventhAmount, eighthAmount.
        final ArrayList reportViewData = UiHelper.wrapInList("");
        // One header row plus three label-and-amount rows, so labels needs at least four entries.
        int size = 4;

        StringBuilder totalAmountDisplay = UiHelper.newBuilderWith(" Rs. ");
        totalAmountDisplay = UiHelper.appendAmountToList(result.fifthAmount,
            totalAmountDisplay, reportViewData, " Rs. ");
        totalAmountDisplay = UiHelper.appendAmountToList(result.seventhAmount,
            totalAmountDisplay, reportViewData, " Rs. ");
        UiHelper.appendAmountItem(result.eighthAmount,
            totalAmountDisplay, reportViewData);

        for (int row = 0; row < size; row++) {
            TableRow reportRow = new TableRow(context);
            reportRow.setPadding(0, 0, 0, 1);
            // Row 0 is a single bold header cell spanning both columns.
            if (row == 0) {
                TableRow.LayoutParams param = UiHelper.createRowLayoutParams(reportRow,
                    Color.WHITE);
                param.span = 2;
                TextView reportField = new TextView(context);
                reportField.setLayoutParams(param);
                UiHelper.styleTextView(reportField, SipResultLabels.headerColor, Color.WHITE,
                    Gravity.CENTER);
                reportField.setTypeface(null, Typeface.BOLD);
                reportField.setText(labels[row]);

                reportRow.addView(reportField);
            } else {
                TableRow.LayoutParams param = UiHelper.createRowLayoutParams(reportRow,
                    Color.LTGRAY);
                // Zero width with weight 1 splits each row evenly between the label and the amount
                // column.
                param.width = 0;
                param.height = TableRow.LayoutParams.WRAP_CONTENT;
                param.weight = 1.0f;

                // The loop has no increment of its own; column advances only through the value
                // returned below.
                for (int column = 0; column < 2; ) {
                    TextView reportField = new TextView(context);
                    reportField.setLayoutParams(param);

                    reportField.setBackgroundColor(Color.WHITE);
                    reportField.setTextColor(SipResultLabels.labelColor);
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

        // The note spans both columns, wraps over several lines, and renders the mf_sip_text_note
        // string resource as HTML in red.
        TableRow.LayoutParams noteParam = new TableRow.LayoutParams();
        noteParam.span = 2;
        TableRow reportRow = new TableRow(context);
        reportRow.setPadding(0, 0, 0, 1);

        TextView reportField = new TextView(context);
        reportField.setSingleLine(false);
        reportField.setTypeface(null, Typeface.BOLD);
        reportField.setLayoutParams(noteParam);

        reportField.setTextColor(Color.RED);
        reportField.setText(Html.fromHtml(nonWithdrawalText));

        reportRow.addView(reportField);
        reportTable.add(reportRow);

        this.rows = reportTable;

        // Returns the filled Budget, which onPostExecute receives.
        return budget;
    }
}
