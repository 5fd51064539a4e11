/*
 * Computes a five-year Post Office recurring deposit schedule on a background thread, writes the
 * totals and the schedule back into the given Receipt, and prepares the rows of a small summary
 * table. doInBackground stores the built rows in the rows field. onPostExecute adds them to
 * activity.resultsTable, stores the Receipt as activity.input, and then starts PordTableTask and
 * PordChartTask with it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.bank.model.Deduction;
import app.bank.model.Milestone;
import app.bank.model.Receipt;
import app.calc.GeneralConstants;
import app.report.view.PpfResultLabels2;
import app.ui.util.UiHelper;

import com.galdanex.financialcalculatorindia.ui.PORDActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PordReportTask extends AsyncTask<Receipt, Void, Receipt> {

	public PORDActivity activity;
	/**
	 * Filled in doInBackground and read in onPostExecute, which AsyncTask runs afterwards.
	 */
	public ArrayList<TableRow> rows = new ArrayList<TableRow>();
	public PordReportTask(Context context) {
		this.activity = (PORDActivity) context;
	}

	@Override
	public Receipt doInBackground(Receipt... params) {
		
		BigDecimal maturityAmount = BigDecimal.ZERO;
		ArrayList<Deduction> deductions = new ArrayList<Deduction>();
		BigDecimal totalInvestment = BigDecimal.ZERO;
		BigDecimal totalInterest = BigDecimal.ZERO;
		BigDecimal quarterInterest = BigDecimal.ZERO;
		ArrayList<Milestone> milestones = new ArrayList<Milestone>();
		BigDecimal deposit = params[0].fifthAmount;
		// firstAmount is an annual percentage; dividing by 100 and then by 12, each at scale 8,
		// gives the monthly rate. For example, 12 becomes 0.01.
		BigDecimal interestRate = params[0].firstAmount.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode)
				.divide(GeneralConstants.twelveMonths, 8, GeneralConstants.defaultRoundingMode);

		int years = 5;
		int months = 12;

		for (int year =1;year<=years;year++) {
			BigDecimal yearlyDeposit = BigDecimal.ZERO;
			BigDecimal yearlyInterest = BigDecimal.ZERO;

			for (int month =1;month <= months;month++) {
				totalInvestment = totalInvestment.add(deposit);
				yearlyDeposit = yearlyDeposit.add(deposit);
				maturityAmount = maturityAmount.add(deposit);
				// Each month's interest is on the whole running balance, including this month's
				// deposit. It accrues in quarterInterest and is added to the balance only at the
				// quarter end.
				BigDecimal monthlyInterest = maturityAmount.multiply(interestRate);
				quarterInterest = quarterInterest.add(monthlyInterest);

				// Example with a deposit of 1000 at 12%: months 1 to 3 earn 10, 20 and 30, so
				// quarterInterest is 60 and the balance becomes 3000 + 60 = 3060.
				if( month == 3 || month == 6|| month == 9 || month == 12) {
					//interest is addable after every quarter
					yearlyInterest = yearlyInterest.add(quarterInterest);
					totalInterest = totalInterest.add(quarterInterest);
					maturityAmount = maturityAmount.add(quarterInterest);
					quarterInterest = BigDecimal.ZERO;
				}
				// One Deduction per month, 60 in all, records that month's deposit and interest
				// and the running totals after any quarter credit.
				Deduction deduction = new Deduction();
				deduction.secondAmount = deposit;
				deduction.thirdAmount = monthlyInterest;
				deduction.fourthAmount = totalInvestment;
				deduction.fifthAmount = totalInterest;
				deduction.firstAmount = maturityAmount;
				deductions.add(deduction);
			}
			// One Milestone per year holds that year's deposits and credited interest plus the
			// running totals.
			Milestone milestone = new Milestone();
			milestone.fourthAmount = yearlyDeposit;
			milestone.fifthAmount = yearlyInterest;
			milestone.firstAmount = totalInvestment;
			milestone.secondAmount = totalInterest;
			milestone.thirdAmount = maturityAmount;
			milestones.add(milestone);
		}

		// Shares of the maturity amount, as percentages with 2 decimals. A zero deposit leaves
		// maturityAmount at zero, and the division then throws ArithmeticException.
		BigDecimal investmentPercentage = totalInvestment.divide(maturityAmount, 8, GeneralConstants.defaultRoundingMode)
				.multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
		BigDecimal interestPercentage = totalInterest.divide(maturityAmount, 8, GeneralConstants.defaultRoundingMode)
				.multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);

		params[0].fourthAmount = maturityAmount;
		params[0].sixthAmount = totalInvestment;
		params[0].seventhAmount = totalInterest;
		params[0].secondAmount = investmentPercentage;
		params[0].thirdAmount = interestPercentage;
		params[0].lines = deductions;
		params[0].notes = milestones;
		
		final PORDActivity Activity =activity;
		Receipt entity =params[0];
		final String[] labels = PpfResultLabels2.labels;
		ArrayList<TableRow> rows1 = new ArrayList<TableRow>();
		// value column texts, index 0 belongs to the header row
		final ArrayList<Object> entries = UiHelper.wrapInList("");
		final StringBuilder b = UiHelper.newBuilderWith(" Rs. ");
		final StringBuilder investmentBuilder = UiHelper.appendAmountToList(entity.fourthAmount, b, entries, " Rs. ");
		final StringBuilder interestBuilder = UiHelper.appendAmountToList(entity.sixthAmount, investmentBuilder, entries, " Rs. ");
		UiHelper.appendAmountItem(entity.seventhAmount, interestBuilder, entries);
		final int rowCount = 4;
		for (int i1 = 0; i1 < rowCount; i1++) {
			final TableRow row = new TableRow(Activity);
			row.setPadding(0, 0, 0, 1); //bottom 1 px bold line

			// Row 0 is a header cell spanning both columns; rows 1 to 3 pair a label with its
			// value from entries.
			if (i1 ==0) {
				TableRow.LayoutParams params1 = UiHelper.createRowLayoutParams(row, Color.WHITE);
				params1.span = 2;
				final TextView cell = new TextView(Activity);
				cell.setLayoutParams(params1);
				UiHelper.styleTextView(cell, PpfResultLabels2.headerColor, Color.WHITE, Gravity.CENTER);
				cell.setTypeface(null, Typeface.BOLD);
				cell.setText(labels[i1]);
				row.addView(cell);
			}
			else {
				final TableRow.LayoutParams params1 = UiHelper.createRowLayoutParams(row, Color.LTGRAY);
				// Width 0 with weight 1 splits each row equally between the label cell and the
				// value cell.
				params1.width = 0;
				params1.height= LinearLayout.LayoutParams.WRAP_CONTENT;
				params1.weight = 1.0f;
				int count = 2;
				for (int i = 0; i < count;) {	
					final TextView textView = new TextView(Activity);
					textView.setLayoutParams(params1);
					textView.setBackgroundColor(Color.WHITE);
					textView.setTextColor(PpfResultLabels2.labelColor);
					textView.setTypeface(null, Typeface.BOLD);
					String data = "";
					if (i ==0) {
						textView.setGravity(Gravity.RIGHT);
						data = labels[i1];
					}
					else {
						textView.setGravity(Gravity.LEFT);
						data = entries.get(i1).toString();
					}
					// The loop advances by the index that setTextAndAddCell returns, so that call
					// controls when the row is complete.
					i = UiHelper.setTextAndAddCell(textView, data, row, textView, i, 1);
				}
			}
			rows1.add(row);
		}
		rows = rows1;
		
		return params[0];
	}

	@Override
	public void onPostExecute(Receipt result) {
		for (TableRow row : rows)
			activity.resultsTable.addView(row);
		// input is set before the two follow-up tasks start because both are given activity.input.
		activity.input = result;
		new PordTableTask(activity).execute(activity.input);
		new PordChartTask(activity, activity.textSize).execute(activity.input);
	}

}
