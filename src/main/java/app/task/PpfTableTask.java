/*
 * Computes a PPF account's figures off the UI thread, builds a small summary table from them and
 * then starts the follow-up table and chart tasks. doInBackground copies the inputs of the Rule
 * passed as the first parameter into a TaxLedger and runs the ledger month by month. It then
 * writes the totals and ledger entries back into that same Rule and prepares four TableRows in the
 * rows field. onPostExecute adds those rows to the activity and stores the updated Rule as
 * existingAccountData. Only after that does it launch PPFTableTask and PpfGrowthChartTask with the
 * Rule, so both see the computed values.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import app.bank.model.ExtensionRow;
import app.bank.model.Rule;
import app.calc.GeneralConstants;
import app.calc.LoanConstants;
import app.finance.accrual.TaxLedger;
import app.report.view.MaturityResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PpfTableTask extends AsyncTask {
	/**
	 * Filled at the end of doInBackground and read in onPostExecute, which runs after it.
	 */
	public ArrayList<TableRow> rows = new ArrayList<>();
	public PPFFixedAmountActivity objPPFFixedAmountActivity;

	public PpfTableTask(Context ctx) {

		objPPFFixedAmountActivity = (PPFFixedAmountActivity) ctx;

	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public Object doInBackground(Object[] params) {

		// Only the first element is used; its fields are the input here and, further down, the
		// place the results are written back to.
		Rule carrierRecord = ((Rule[]) params)[0];

		Rule car = carrierRecord;

		TaxLedger vo = new TaxLedger();
		vo.principalTotal = car.thirdAmount;
		vo.increment = car.sixthAmount;
		vo.compoundMode = car.roundingMode;
		vo.carryTotal = car.firstAmount;
		vo.cycleCount = car.cycles;
		vo.periodCount = car.periods;
		vo.accrualMode = car.precision;

		// carryTotal is replaced by the annual fraction and twelve splits it into a monthly one,
		// both at 8 decimal places. For example, a firstAmount of 7.1 becomes 0.07100000, and
		// monthFactor becomes about 0.00591667 depending on defaultRoundingMode.
		BigDecimal twelve = new BigDecimal("12");
		BigDecimal threeSixty = new BigDecimal("360");

		// The annual rate becomes a fraction, the monthly rate is derived from it
		vo.monthFactor = (vo.carryTotal = vo.carryTotal.divide(GeneralConstants.hundred, 8,
				GeneralConstants.defaultRoundingMode)).divide(
				twelve, 8, GeneralConstants.defaultRoundingMode);

		vo.carryTotal.divide(threeSixty, 8, GeneralConstants.defaultRoundingMode);

		// These four ledger fields all start from principalTotal, copied from thirdAmount, so the
		// ledger opens on that amount.
		vo.dailyTotal = vo.principalTotal;
		vo.halfTotal = vo.principalTotal;
		vo.quarterTotal = vo.principalTotal;
		vo.taxRate = vo.principalTotal;

		// A non-zero increment, taken from sixthAmount, calls accrueTax every month; a zero
		// increment skips accrueTax, so the months only compute and capitalise interest.
		if (vo.increment.compareTo(BigDecimal.ZERO) != 0) {

			// Each full cycle runs twelve months of accrueTax, computeTaxInterest, capitalizeTax
			// and closeTaxEntry. These calls share the ledger's state, so their order within a
			// month decides what each one sees.
			for (int i = 1; i <= vo.cycleCount; i++) {

				for (int j = 1; j <= 12; j++) {
					vo.accrueTax(j);
					vo.computeTaxInterest();
					vo.capitalizeTax(j);
					vo.closeTaxEntry();
				}

				// fullTotal and halfTotal restart at zero at the end of each twelve-month cycle.
				vo.fullTotal = vo.halfTotal = BigDecimal.ZERO;
			}

			// After the full cycles come periodCount further months; the last of them is
			// capitalised with 12 instead of its own index.
			for (int i = 1; i <= vo.periodCount; i++) {
				vo.accrueTax(i);
				vo.computeTaxInterest();
				if (i == vo.periodCount) {
					vo.capitalizeTax(12);
				} else {
					vo.capitalizeTax(i);
				}
				vo.closeTaxEntry();
			}
		}

		else {

			for (int i = 1; i <= vo.cycleCount; i++) {

				for (int j = 1; j <= 12; j++) {
					vo.computeTaxInterest();
					vo.capitalizeTax(j);
					vo.closeTaxEntry();
				}

				vo.fullTotal = vo.halfTotal = BigDecimal.ZERO;
			}

			for (int i = 1; i <= vo.periodCount; i++) {
				vo.computeTaxInterest();

				if (i == vo.periodCount) {

					// In the zero-increment path the last month adds pendingInterest directly
					// instead of calling capitalizeTax. When accrualMode is 9 it goes into
					// fullTotal and yearTotal only; otherwise it also goes into taxRate.
					if (vo.accrualMode == 9) {

						vo.fullTotal = vo.fullTotal.add
								(vo.pendingInterest);
						vo.yearTotal = vo.yearTotal.add
								(vo.pendingInterest);
					}
					else {

						vo.fullTotal = vo.fullTotal.add
								(vo.pendingInterest);
						vo.yearTotal = vo.yearTotal.add
								(vo.pendingInterest);
						vo.taxRate = vo.taxRate.add
								(vo.pendingInterest);
					}

					// Cleared once added so the same interest cannot be added again.
					vo.pendingInterest = BigDecimal.ZERO;
				} else {
					vo.capitalizeTax(i);
				}

				vo.closeTaxEntry();
			}
		}

		// Year-end rows get amounts based on the closing balance of earlier years
		int offset = 15 - vo.cycleCount;
		// offset places the computed cycles at the end of a 15-year span: with cycleCount 5 it is
		// 10, so i runs from 11 to 15 while yrCount runs from 1 to 5.
		int yrCount = 1;
		for (int i = offset + 1; i <= 15; i++, yrCount++) {
			BigDecimal qIntr = BigDecimal.ZERO;
			BigDecimal hIntr = BigDecimal.ZERO;

			// Index yrCount * 12 - 1 is the twelfth entry of cycle yrCount, for example 11 for the
			// first cycle and 23 for the second.
			ExtensionRow yearEndRow = vo.entries.get(yrCount * 12 - 1);

			int quarter = 0;
			int half = 0;

			// Years 3 to 6 take a quarter of the taxRate from the year-end entry two years
			// earlier. Years 7 and later take a half of the one four years earlier. Both apply
			// only when that earlier year lies inside the computed cycles. With cycleCount 5 only
			// i = 15 gets a half: 15 - 4 = 11 > 10 points to entry (11 - 10) * 12 - 1 = 11.
			if (i == 3 || i == 4 || i == 5 || i == 6) {
				quarter = 1;
			}

			if (quarter == 1
					&& (i - 2) > offset) {
				qIntr = vo.entries.get((i - 2 - offset)
						* 12 - 1)
						.taxRate
						.multiply(LoanConstants.quarter);
			}

			yearEndRow.quarterlyInterest = qIntr;
			if (i >= 7) {
				half = 1;
			}
			if (half == 1
					&& (i - 4) > offset) {
				hIntr = vo.entries.get((i - 4 - offset)
						* 12 - 1)
						.taxRate.multiply(LoanConstants.half);
			}

			yearEndRow.halfYearlyInterest = hIntr;
		}

		// balance and periodTotal express quarterTotal and yearTotal as percentages of the final
		// taxRate, rounded to 2 places; a zero taxRate makes divide throw ArithmeticException.
		vo.balance = vo.quarterTotal.divide(vo.taxRate, 8,
				GeneralConstants.defaultRoundingMode);

		vo.balance = vo.balance.multiply(GeneralConstants.hundred);
		vo.balance = vo.balance.setScale(2,
				GeneralConstants.roundingMode);

		vo.periodTotal = vo.yearTotal
				.divide(vo.taxRate, 8,
						GeneralConstants.defaultRoundingMode);

		vo.periodTotal = vo.periodTotal
				.multiply(GeneralConstants.hundred);

		vo.periodTotal = vo.periodTotal.setScale(2,
				GeneralConstants.roundingMode);

		// Results go back into the same Rule, which is what doInBackground returns and
		// onPostExecute stores.
		car.fifthAmount   = vo.taxRate;
		car.seventhAmount = vo.quarterTotal;
		car.eighthAmount  = vo.yearTotal;
		car.secondAmount  = vo.balance;
		car.fourthAmount  = vo.periodTotal;
		car.clauses       = vo.entries;

		PPFFixedAmountActivity bac = objPPFFixedAmountActivity;
		Rule ppfObject = carrierRecord;

		int headerColor = MaturityResultLabels.headerColor;
		ArrayList<TableRow> rows = new ArrayList<>();

		// The empty first entry stands for the header row, so that rows 1 to 3 each read their own
		// amount with amounts.get(i).
		ArrayList<String> amounts = UiHelper.wrapInList("");

		StringBuilder sb = UiHelper.newBuilderWith(" Rs. ");
		sb = UiHelper.appendAmountToList(ppfObject.fifthAmount, sb, amounts, " Rs. ");
		sb = UiHelper.appendAmountToList(ppfObject.seventhAmount, sb, amounts, " Rs. ");
		UiHelper.appendAmountItem(ppfObject.eighthAmount, sb, amounts);

		for (int i = 0; i < 4; i++) {
			TableRow tableRow = new TableRow(bac);
			tableRow.setPadding(0, 0, 0, 1);
			// Row 0 is one bold header cell spanning both columns; rows 1 to 3 each pair a label
			// with its amount.
			if (i == 0) {
				TableRow.LayoutParams relativeLayoutParams = UiHelper.createRowLayoutParams(
						tableRow, Color.WHITE);
				relativeLayoutParams.span = 2;
				TextView amountTextView = new TextView(bac);
				amountTextView.setLayoutParams(relativeLayoutParams);
				UiHelper.styleTextView(amountTextView, MaturityResultLabels.headerColor,
						Color.WHITE, Gravity.CENTER);
				amountTextView.setTypeface(null, Typeface.BOLD);
				amountTextView.setText(MaturityResultLabels.labels[i]);
				tableRow.addView(amountTextView);
			} else {

				TableRow.LayoutParams layoutParams = UiHelper.createRowLayoutParams(
						tableRow, Color.LTGRAY);

				// Zero width with weight 1 splits each row equally between its two cells.
				layoutParams.width = 0;
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				layoutParams.weight = 1.0F;

				TextView relativeLayoutParams;
				String text;
				// The update step hands the prepared cell and text to setTextAndAddCell, and its
				// return value becomes the next j. Cell 0 is the right-aligned label and cell 1
				// the left-aligned amount.
				for (int j = 0; j < 2; j = UiHelper.setTextAndAddCell(relativeLayoutParams, text, tableRow, relativeLayoutParams, j, 1)) {
					relativeLayoutParams = new TextView(bac);
					relativeLayoutParams.setLayoutParams(layoutParams);
					relativeLayoutParams.setBackgroundColor(Color.WHITE);
					relativeLayoutParams.setTextColor(MaturityResultLabels.labelColor);
					relativeLayoutParams.setTypeface(null, Typeface.BOLD);
					if (j == 0) {
						relativeLayoutParams.setGravity(Gravity.RIGHT);
						text = MaturityResultLabels.labels[i];
					} else {
						relativeLayoutParams.setGravity(Gravity.LEFT);
						text = amounts.get(i).toString();
					}
				}

			}
			rows.add(tableRow);
		}

		this.rows = rows;
		return carrierRecord;
	}

	@Override
	public void onPostExecute(Object result) {
		Rule car = (Rule) result;
		// GUI Update
		PPFFixedAmountActivity bac = objPPFFixedAmountActivity;
		ArrayList<TableRow> rows = this.rows;
		for (TableRow tblRow : rows)
			bac.tablePPFResults.addView(tblRow);
		// Stored before the two tasks start, so both receive the updated Rule.
		bac.existingAccountData = car;
		// fifthAmount now holds the ledger's final taxRate, shown to 2 decimal places.
		bac.editExtnAccountBalance.setText(bac.existingAccountData.fifthAmount
				.setScale(2, LoanConstants.roundingMode).toString());
		// The spinner position is 0-based, so its first entry gives an offset of 1.
		int PeriodOffset = bac.spinnerCompletedYears.getSelectedItemPosition() + 1;
		new PPFTableTask(bac, PeriodOffset)
				.execute(new Rule[] { bac.existingAccountData });
		new PpfGrowthChartTask(bac, bac.textSize)
				.execute(new Rule[] { bac.existingAccountData });
	}
}
