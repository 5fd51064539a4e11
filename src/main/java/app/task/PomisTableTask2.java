/*
 * Works out a five-year monthly-income deposit schedule from the ledger's amounts, writes the
 * results back into that same ledger, and builds the summary table rows shown on screen.
 * doInBackground computes one fixed monthly interest, runs 60 months to build per-month and
 * per-year detail lists, then creates a header row, three label and amount rows, a blank row and a
 * note row, keeping them in the rows field. onPostExecute adds those rows to the activity's
 * results table, stores the filled ledger on the activity, and only then starts the detail table
 * and chart tasks, which read that ledger.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POMISActivity;

import app.bank.model.Ledger;
import app.bank.model.Payment;
import app.bank.model.Rebate;
import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.report.view.MonthlyInterestLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PomisTableTask2 extends AsyncTask<Ledger, Void, Object> {

    /**
     * Written at the end of doInBackground and read in onPostExecute; the local list built there
     * shadows it until that final assignment.
     */
    public ArrayList<TableRow> rows = new ArrayList<TableRow>();
    public POMISActivity activity;

    public PomisTableTask2(Context context) {
        this.activity = (POMISActivity) context;
    }

    @Override
    public Object doInBackground(Ledger... params) {

        int j, k;

        ArrayList<Rebate> detailsList = new ArrayList<Rebate>();
        BigDecimal yearlyInterest = BigDecimal.ZERO;
        Rebate yearlyInterestRow;
        ArrayList<Payment> yearlyInterestList = new ArrayList<Payment>();
        Payment row;
        // This holds the deposit: the note below reports the same secondAmount as the amount
        // returned at term end. Monthly interest is secondAmount × firstAmount / 1200 kept to 8
        // decimals, so 100000 at 7.4 gives 740000 / 1200, about 616.67 a month.
        BigDecimal tempInterest = params[0].secondAmount;
        BigDecimal monthlyInterest = tempInterest.multiply(params[0].firstAmount).divide(GeneralConstants.twelveHundred, 8, GeneralConstants.defaultRoundingMode);
        // The chained assignments start the per-year interest total at zero, and the balance,
        // first-year opening amount and first month's principal at the deposit.
        BigDecimal serviceChargeTotal = yearlyInterest;
        BigDecimal serviceChargeBalance = tempInterest;
        BigDecimal openingBalance = serviceChargeBalance;
        BigDecimal principalRedemptionTotal = openingBalance;
        // yearlyInterest keeps growing over all 60 months, while serviceChargeTotal restarts after
        // each year, so each year row gets 12 × the monthly interest; only the first month row and
        // first year row carry the deposit, later ones show zero.
        for (j = 1; j <= 5; ++j) {
            for (k = 1; k <= 12; ++k) {
                serviceChargeTotal = serviceChargeTotal.add(monthlyInterest);
                yearlyInterest = yearlyInterest.add(monthlyInterest);
                serviceChargeBalance = serviceChargeBalance.add(monthlyInterest);
                yearlyInterestRow = new Rebate();
                yearlyInterestRow.firstAmount = principalRedemptionTotal;
                yearlyInterestRow.secondAmount = monthlyInterest;
                yearlyInterestRow.thirdAmount = yearlyInterest;
                detailsList.add(yearlyInterestRow);
                principalRedemptionTotal = BigDecimal.ZERO;
            }
            row = new Payment();
            row.thirdAmount = openingBalance;
            row.fourthAmount = serviceChargeTotal;
            row.secondAmount = yearlyInterest;
            row.firstAmount = serviceChargeBalance;
            yearlyInterestList.add(row);
            openingBalance = BigDecimal.ZERO;
            serviceChargeTotal = openingBalance;
        }
        // Both ratios divide by the final balance, deposit plus 60 months of interest, scaled to
        // percent with 2 decimals; 100000 with about 37000 interest gives about 72.99 and 27.01. A
        // zero deposit with a zero rate leaves the balance at zero, and BigDecimal.divide then
        // throws ArithmeticException.
        BigDecimal yearlyRoi = tempInterest.divide(serviceChargeBalance, 8, GeneralConstants.defaultRoundingMode).multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
        BigDecimal monthlyRoi = yearlyInterest.divide(serviceChargeBalance, 8, GeneralConstants.defaultRoundingMode).multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
        // These writes change the caller's ledger in place; the same instance is returned and
        // handed on to the follow-up tasks.
        params[0].fifthAmount = monthlyInterest;
        params[0].total = yearlyInterest;
        params[0].sixthAmount = serviceChargeBalance;
        params[0].thirdAmount = yearlyRoi;
        params[0].fourthAmount = monthlyRoi;
        params[0].postings = detailsList;
        params[0].details = yearlyInterestList;
        Ledger report = params[0];
        BigDecimal fifthAmount = report.fifthAmount;
        BigDecimal ninthAmount = report.total;
        BigDecimal sixthAmount = report.sixthAmount;
        String[] string = MonthlyInterestLabels.labels;
        ArrayList<TableRow> rows = new ArrayList<TableRow>();
        TableRow.LayoutParams layoutParams;
        TextView amountCell;
        // The empty first entry makes the three amount texts appended below sit at indexes 1 to 3,
        // matching label rows 1 to 3; row 0 is a single header cell and never reads it.
        ArrayList<String> strings = UiHelper.wrapInList("");
        StringBuilder builder = UiHelper.newBuilderWith(" Rs. ");
        builder = UiHelper.appendAmountToList(fifthAmount, builder, strings, " Rs. ");
        builder = UiHelper.appendAmountToList(ninthAmount, builder, strings, " Rs. ");
        UiHelper.appendAmountItem(sixthAmount, builder, strings);
        for (j = 0; j < 4; ++j) {
            TableRow row2 = new TableRow(activity);
            row2.setPadding(0, 0, 0, 1);
            if (j == 0) {
                layoutParams = UiHelper.createRowLayoutParams(row2, -1);
                layoutParams.span = 2;
                amountCell = new TextView(activity);
                amountCell.setLayoutParams(layoutParams);
                UiHelper.styleTextView(amountCell, MonthlyInterestLabels.resultStyle, Color.WHITE, Gravity.CENTER);
                amountCell.setTypeface(null, Typeface.BOLD);
                amountCell.setText(string[j]);
                row2.addView(amountCell);
            } else {
                layoutParams = UiHelper.createRowLayoutParams(row2, Color.LTGRAY);
                // Width 0 with weight 1 makes the label and amount cells share the row width
                // equally, and -2 is WRAP_CONTENT; one params object serves both cells.
                layoutParams.width = 0;
                layoutParams.height = -2;
                layoutParams.weight = 1.0f;
                for (k = 0; k < 2; ++k) {
                    amountCell = new TextView(activity);
                    amountCell.setLayoutParams(layoutParams);
                    amountCell.setBackgroundColor(Color.WHITE);
                    amountCell.setTextColor(MonthlyInterestLabels.labelStyle);
                    amountCell.setTypeface(null, Typeface.BOLD);
                    String amountText;
                    switch (k) {
                        case 0 /* 0 */:
                            amountCell.setGravity(Gravity.RIGHT);
                            amountText = string[j];
                            break;
                        default:
                            amountCell.setGravity(Gravity.LEFT);
                            amountText = strings.get(j).toString();
                            break;
                    }

                    amountCell.setText(amountText);
                    row2.addView(amountCell);
                }
            }
            rows.add(row2);
        }
        // This span-2 params object is shared by the blank spacer cell and the note cell, so each
        // stretches across both columns.
        layoutParams = new TableRow.LayoutParams();
        layoutParams.span = 2;
        TableRow blankRow = new TableRow(activity);
        blankRow.setBackgroundColor(Color.LTGRAY);
        blankRow.setPadding(0, 0, 0, 1);
        TextView blankCell = new TextView(activity);
        blankCell.setTypeface(null, Typeface.BOLD);
        blankCell.setLayoutParams(layoutParams);
        blankRow.addView(blankCell);
        rows.add(blankRow);

        // Creating 'note' row.
        TableRow bottomRow = new TableRow(activity);
        bottomRow.setBackgroundColor(Color.LTGRAY);
        bottomRow.setPadding(0, 0, 0, 1);
        TextView bottomView = new TextView(activity);
        bottomView.setBackgroundColor(Color.WHITE);
        bottomView.setSingleLine(false);
        bottomView.setTypeface(null, Typeface.BOLD);
        bottomView.setLayoutParams(layoutParams);
        bottomView.setTextColor(GeneralConstants.headerColor);
        bottomView.setText(new StringBuilder()
                .append("You will receive interest Rs. ")
                .append(AmountFormatter.formatAmount(report.fifthAmount))
                .append(" every month. At the end of the term, you")
                .append(" will get your deposit amount Rs. ")
                .append(AmountFormatter.formatAmount(report.secondAmount))
                .append(" back.")
                .toString());
        bottomRow.addView(bottomView);
        rows.add(bottomRow);
        this.rows = rows;
        return params[0];
    }

	@Override
	public void onPostExecute(Object result) {
		Ledger report = (Ledger) result;
		for (TableRow row : rows) {
			this.activity.tablePoMISResults.addView(row);
		}
		this.activity.report = report;
		// These start only after the ledger is stored, since both read activity.report, which now
		// holds the computed schedule.
		new PomisTableTask(activity).execute(new Ledger[]{activity.report});
		new PomisChartTask(activity, activity.textSize).execute(new Ledger[]{activity.report});
	}
}
