/*
 * Runs a compound-interest simulation for one Agreement off the UI thread, then builds a small
 * summary table from the results. doInBackground copies the agreement's inputs into a LoanLedger
 * and turns the yearly percentage into rates. It then steps the ledger through full years and then
 * leftover months, day by day or month by month depending on the two mode fields and the daily
 * increment. It writes the ledger totals and two percentage shares back onto the same Agreement
 * and builds four TableRows into the rows field. onPostExecute appends those rows to the activity,
 * stores the agreement there and starts the report and chart tasks with it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

import app.bank.model.Agreement;
import app.calc.GeneralConstants;
import app.finance.accrual.LoanLedger;
import app.format.AmountFormatter;
import app.report.view.NscResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Raw AsyncTask: params[0] must be an Agreement, and the returned Object is that same Agreement,
 * which onPostExecute casts back.
 */
public class CompoundInterestTableTask extends AsyncTask {

	public CompoundInterestActivity activity;

	@Override
	public Object doInBackground(Object[] params) {
		Agreement[] reports = new Agreement[] { (Agreement) params[0] };

		// FIND INTERSET
		LoanLedger transactionLedger = new LoanLedger();
		{
			// day counter
			int counter = 0;

			// initialising all field variables to process calculation
			transactionLedger.principal = reports[0].thirdAmount;
			transactionLedger.dailyIncrement = reports[0].sixthAmount;
			transactionLedger.compoundMode = reports[0].roundingMode;
			// variable fields
			transactionLedger.reserveInterest = reports[0].firstAmount;
			transactionLedger.cycleCount = reports[0].cycles;
			transactionLedger.periodCount = reports[0].periods;
			transactionLedger.accrualMode = reports[0].precision;
			// formulae fields
			BigDecimal noOfMonths = new BigDecimal("12");
			BigDecimal noOfDays = new BigDecimal("360");
			// Turns the percentage into a fraction at 8 decimals, e.g. 7.5 becomes 0.075.
			transactionLedger.reserveInterest = transactionLedger.reserveInterest
					.divide(GeneralConstants.hundred,
							8,
							GeneralConstants.defaultRoundingMode);
			// The fraction divided by 12, e.g. 0.075 gives 0.00625.
			transactionLedger.interestFactor = transactionLedger.reserveInterest
					.divide(noOfMonths, 8,
							GeneralConstants.defaultRoundingMode);
			// The fraction divided by a 360-day year, e.g. 0.075 gives 0.00020833 after rounding
			// to 8 places.
			transactionLedger.monthlyRate = transactionLedger.reserveInterest
					.divide(noOfDays, 8,
							GeneralConstants.defaultRoundingMode);
			// All four balances start equal to the principal before any stepping runs.
			transactionLedger.cycleInterest = transactionLedger.principal;
			transactionLedger.halfYearAccrual = transactionLedger.principal;
			transactionLedger.quarterAccrual = transactionLedger.principal;
			transactionLedger.runningInterest = transactionLedger.principal;
			boolean isIncrement = false;
			// Any non-zero increment, positive or negative, selects month stepping with
			// accrueByMonth, but only when the daily branch is not taken.
			if ((transactionLedger.dailyIncrement.compareTo(BigDecimal.ZERO) != 0))
				isIncrement = true;

			// The two groups are joined by OR, so a value of 0, 1 or 2 in either mode picks day
			// stepping; e.g. compoundMode 5 with accrualMode 1 still takes this branch.
			if ((((transactionLedger.compoundMode == 0)
					|| (transactionLedger.compoundMode == 1) || (transactionLedger.compoundMode == 2)) || ((transactionLedger.accrualMode == 0)
					|| (transactionLedger.accrualMode == 1) || (transactionLedger.accrualMode == 2)))) {
				// Full years: cycleCount passes of 12 months of 30 days, with closePeriod after
				// each month and resetTotals after each year; zero cycles goes straight to the
				// leftover months.
				for (int p = 1; p <= transactionLedger.cycleCount; p++) {
					// Reset each year, so the day index passed to the ledger runs 1 to 360 within
					// each year.
					counter = 0;
					for (int q = 1; q <= 12; q++) {
						for (int r = 1; r <= 30; r++) {
							counter += 1;
							// Each day calls the ledger in a fixed order: accrue, add to the
							// month, then apply capitalization by month, day and day index.
							transactionLedger
									.accrueByDay(q, r, counter);
							transactionLedger.addMonthlyInterest();
							transactionLedger.capitalizeByRule(q, r, counter);
						}
						transactionLedger.closePeriod();
					}
					transactionLedger.resetTotals();
				}
				// Reset only once here, so across the leftover months the index keeps rising; e.g.
				// 3 months give indexes 1 to 90.
				counter = 0;
				for (int p = 1; p <= transactionLedger.periodCount; p++) {
					for (int q = 1; q <= 30; q++) {
						counter += 1;
						transactionLedger.accrueByDay(p, q, counter);
						transactionLedger.addMonthlyInterest();
						// The final day of the last leftover month is passed as month 12, day 30,
						// the same arguments as the last day of a full year; every other day
						// passes its real month and day.
						if ((p == transactionLedger.periodCount)
								&& (q == 30)) {
							transactionLedger.capitalizeByRule(12, 30,
									counter);
						} else {
							transactionLedger.capitalizeByRule(p, q, counter);
						}
					}
					transactionLedger.closePeriod();
				}
			} else if (isIncrement) {
				for (int p = 1; p <= transactionLedger.cycleCount; p++) {
					for (int q = 1; q <= 12; q++) {
						transactionLedger.accrueByMonth(q);
						transactionLedger.computeMonthInterest();
						transactionLedger.postMonthlyInterest(q);
						transactionLedger.closePeriod();
					}
					transactionLedger.resetTotals();
				}
				for (int p = 1; p <= transactionLedger.periodCount; p++) {
					transactionLedger.accrueByMonth(p);
					transactionLedger.computeMonthInterest();
					// As in the daily branch, the last leftover month posts as month 12.
					if (p == transactionLedger.periodCount) {
						transactionLedger.postMonthlyInterest(12);
					} else {
						transactionLedger.postMonthlyInterest(p);
					}
					transactionLedger.closePeriod();
				}
			} else {
				// Month stepping without accrueByMonth; each month's interest is only computed,
				// posted and closed.
				for (int p = 1; p <= transactionLedger.cycleCount; p++) {
					for (int q = 1; q <= 12; q++) {
						transactionLedger.computeMonthInterest();
						transactionLedger.postMonthlyInterest(q);
						transactionLedger.closePeriod();
					}
					transactionLedger.resetTotals();
				}
				for (int p = 1; p <= transactionLedger.periodCount; p++) {
					transactionLedger.computeMonthInterest();
					// The last leftover month skips postMonthlyInterest. Its interest is added by
					// hand to totalAccrual and yearAccrual, and also to runningInterest unless
					// accrualMode is 9, and periodInterest is then cleared.
					if (p == transactionLedger.periodCount) {
						if (transactionLedger.accrualMode == 9) {
							transactionLedger.totalAccrual = transactionLedger.totalAccrual
									.add(transactionLedger.periodInterest);
							transactionLedger.yearAccrual = transactionLedger.yearAccrual
									.add(transactionLedger.periodInterest);
						} else {
							transactionLedger.totalAccrual = transactionLedger.totalAccrual
									.add(transactionLedger.periodInterest);
							transactionLedger.yearAccrual = transactionLedger.yearAccrual
									.add(transactionLedger.periodInterest);
							transactionLedger.runningInterest = transactionLedger.runningInterest
									.add(transactionLedger.periodInterest);
						}
						transactionLedger.periodInterest = BigDecimal.ZERO;
					} else {
						transactionLedger.postMonthlyInterest(p);
					}
					transactionLedger.closePeriod();
				}
			}
		}

		// SETTER
		{
			// With accrualMode 9, the year accrual is folded into runningInterest here, before
			// runningInterest becomes the divisor below.
			if (transactionLedger.accrualMode == 9) {
				transactionLedger.runningInterest = transactionLedger.runningInterest
						.add(transactionLedger.yearAccrual);
			}
			// quarterAccrual as a percentage of runningInterest, rounded to 2 places, e.g. 1000 of
			// 1250 gives 80.00; a zero runningInterest makes divide throw ArithmeticException.
			transactionLedger.pendingInterest = transactionLedger.quarterAccrual
					.divide(transactionLedger.runningInterest,
							8,
							GeneralConstants.defaultRoundingMode);
			transactionLedger.pendingInterest = transactionLedger.pendingInterest
					.multiply(GeneralConstants.hundred);
			transactionLedger.pendingInterest = transactionLedger.pendingInterest
					.setScale(2, GeneralConstants.roundingMode);
			// The same share for yearAccrual, e.g. 250 of 1250 gives 20.00.
			transactionLedger.carryInterest = transactionLedger.yearAccrual
					.divide(transactionLedger.runningInterest,
							8,
							GeneralConstants.defaultRoundingMode);
			transactionLedger.carryInterest = transactionLedger.carryInterest
					.multiply(GeneralConstants.hundred);
			transactionLedger.carryInterest = transactionLedger.carryInterest
					.setScale(2, GeneralConstants.roundingMode);
			// Results go back onto the input agreement, which is what the follow-up tasks receive.
			reports[0].fifthAmount = transactionLedger.runningInterest;
			reports[0].seventhAmount = transactionLedger.quarterAccrual;
			reports[0].eighthAmount = transactionLedger.yearAccrual;
			reports[0].secondAmount = transactionLedger.pendingInterest;
			reports[0].fourthAmount = transactionLedger.carryInterest;
			reports[0].clauses = transactionLedger.entries;
		}

		// Interest Table
		{
			CompoundInterestActivity panel = this.activity;
			Agreement report = reports[0];
			int labelStyle = NscResultLabels.resultStyle;
			ArrayList<TableRow> panelContents = new ArrayList<TableRow>();
			// Rows 1 to 3 read indexes 1 to 3, so the three amounts must follow exactly one
			// leading entry, which row 0 never reads.
			ArrayList<String> columnsZero = UiHelper.wrapInList("");
			columnsZero.add(AmountFormatter.formatAmount(report.fifthAmount));
			columnsZero.add(AmountFormatter.formatAmount(report.seventhAmount));
			columnsZero.add(AmountFormatter.formatAmount(report.eighthAmount));

			// Row 0 is a bold header spanning two columns; rows 1 to 3 each hold a label and its
			// amount.
			for (int i = 0; i < 4; i++) {
				TableRow row = new TableRow(panel);
				row.setPadding(0, 0, 0, 1);
				if (i == 0) {
					TableRow.LayoutParams columnParams = UiHelper.createRowLayoutParams(
							row, Color.WHITE);
					columnParams.span = 2;

					TextView cell = new TextView(panel);
					cell.setLayoutParams(columnParams);
					UiHelper.styleTextView(cell, NscResultLabels.resultStyle,
							Color.WHITE, Gravity.CENTER);
					cell.setTypeface(null, Typeface.BOLD);
					cell.setText(NscResultLabels.labels[i]);
					row.addView(cell);
				}
				else {
					TableRow.LayoutParams columnParams = UiHelper.createRowLayoutParams(
							row, Color.LTGRAY);
					// Width 0 with weight 1 splits each row evenly between label and value; one
					// params object is shared by both cells.
					columnParams.width = 0;
					columnParams.height = TableRow.LayoutParams.WRAP_CONTENT;
					columnParams.weight = 1;
					// j is not incremented in the loop header; it advances only through the value
					// setTextAndAddCell returns.
					for (int j = 0; j < 2;) {
						TextView cell = new TextView(panel);
						cell.setLayoutParams(columnParams);
						cell.setBackgroundColor(Color.WHITE);
						cell.setTextColor(NscResultLabels.labelStyle);
						cell.setTypeface(null, Typeface.BOLD);

						String value = "";
						if (j == 0) {
							value = NscResultLabels.labels[i];
							cell.setGravity(Gravity.RIGHT);
						} else {
							cell.setGravity(Gravity.LEFT);
							value = columnsZero.get(i).toString();
						}
						j = UiHelper.setTextAndAddCell(cell, value, row, cell, j, 1);
					}
				}
				panelContents.add((TableRow) row);
			}
			// The rows reach onPostExecute through this field, because the return value carries
			// the agreement.
			this.rows=panelContents;
		}
		return reports[0];
	}
	@Override
	public void onPostExecute(Object object) {
		Agreement report = (Agreement)object;
		CompoundInterestActivity panel = this.activity;

		ArrayList<TableRow> rows = this.rows;
		{
			for (TableRow row : rows) {
				// Rows are appended to resultsTable, never cleared first.
				panel.resultsTable.addView(row);
			}

			// UPDATE PANEL REPORT
			panel.basicInput = report;

			// execute output asynk task
			new CompoundReportTask(panel).execute(new Agreement[] {	panel.basicInput	});
			// Both tasks get the same agreement instance that was stored on the activity just
			// above.
			new CompoundInterestChartTask2(panel, panel.textSize).execute(new Agreement[] {	panel.basicInput	});
		}
	}
	@Override
	public void onPreExecute() {
	}
	public ArrayList<TableRow> rows;
	public CompoundInterestTableTask(Context context) {
		this.rows = new ArrayList<TableRow>();
		// The context must be a CompoundInterestActivity, otherwise the cast throws
		// ClassCastException.
		this.activity = (CompoundInterestActivity) context;
	}
}
