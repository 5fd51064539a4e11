/*
 * Computes a fixed-deposit PPF schedule on a background thread and shows its summary.
 * doInBackground builds one PpfMonthRow per month; interest accrues monthly on the running balance
 * but is credited only in month 12. It then fills quarter and half amounts for each year from
 * earlier year-end balances, writes the totals back into the same FixedAmountData, and builds four
 * summary TableRows kept in tableRows. onPostExecute adds those rows to the activity's table,
 * stores the data and shows the balance. It then starts PpfReportTask and PpfChartTask2 with the
 * same object, so both see the computed fields.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.bank.model.FixedAmountData;
import app.bank.model.PpfMonthRow;
import app.calc.LoanConstants;
import app.report.view.PpfResults;
import app.ui.util.UiHelper;

import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class PpfScheduleTask extends AsyncTask {

	public PPFFixedAmountActivity activity;

    /**
     * Written at the end of doInBackground and read in onPostExecute, which AsyncTask runs after
     * the background step finishes.
     */
    public ArrayList<TableRow> tableRows = new ArrayList<TableRow>();

    public PpfScheduleTask(Context context) {
        activity = (PPFFixedAmountActivity) context;
    }

    @Override
	public Object doInBackground(Object[] objects) {
        // execute must be given a FixedAmountData[]; only its first element is read, and it is
        // updated in place.
        FixedAmountData[] data = (FixedAmountData[]) objects;
		BigDecimal zero = BigDecimal.ZERO;
        ArrayList<PpfMonthRow> rows = new ArrayList<PpfMonthRow>();
        BigDecimal yearlyMonthDeposit = BigDecimal.ZERO;
        BigDecimal yearlyMonthInterest;
        BigDecimal creditedInterest;
        BigDecimal yearlyDeposits;
        BigDecimal yearlyInterest;
        BigDecimal totalDeposits;
        BigDecimal totalInterest;
        BigDecimal balance;
        BigDecimal totalMonthDeposit;
		FixedAmountData fixedAmountData = data[0];
		BigDecimal fixedAmount = fixedAmountData.depositAmount;
		int frequency = fixedAmountData.depositFrequency;
        BigDecimal roi = fixedAmountData.interestRate;
        BigDecimal monthlyROI;

		int years = fixedAmountData.tenureYears;
		BigDecimal eligibleAmount;
		int month;
		int year;
        BigDecimal twelve = new BigDecimal("12");
        BigDecimal hundred = LoanConstants.hundred;
        RoundingMode defaultRoundingMode = LoanConstants.defaultRoundingMode;
		// The annual percentage becomes a fraction and then a monthly rate, both at scale 8; 7.1
		// gives 0.071 and then about 0.0059167.
		roi = roi.divide(hundred, 8, defaultRoundingMode);
		monthlyROI = roi.divide(twelve, 8, defaultRoundingMode);
		totalInterest = totalDeposits = yearlyDeposits = zero;
		balance = totalInterest;
		// yearlyMonthDeposit is still zero here, so every accumulator starts at zero;
		// totalMonthDeposit then holds the interest accrued so far in the current year, not
		// deposits.
		totalMonthDeposit = yearlyInterest = yearlyMonthDeposit;
		PpfMonthRow newRow;
		for(year = 1; year <= years; year++){
			yearlyDeposits = zero;
			for(month = 1; month <= 12; month++){
				boolean addDeposit = false;
				// Deposits fall in the first month of each interval; a frequency outside 0 to 5
				// leaves addDeposit false, so nothing is ever deposited.
				switch(frequency){
					// every month
					case 0:
						addDeposit = true;
						break;
					// every other month
					case 1:
						addDeposit = month == 1 || month == 3 || month == 5 || month == 7 || month == 9 ||
								month == 11;
						break;
					// every three months
					case 2:
						addDeposit = month == 1 || month == 4 || month == 7 || month == 10;
						break;
					// every four months
					case 3:
		            	addDeposit = month == 1 || month == 5 || month == 9;
		            	break;
					// every six months
					case 4:
						addDeposit = month == 1 || month == 7;
		                break;
					// once a year
					case 5:
						addDeposit = month == 1;
		                break;
				}
				// The deposit is added before this month's interest, so a month-1 deposit earns
				// interest for all twelve months of that year.
				if(addDeposit){
					yearlyMonthDeposit = yearlyMonthDeposit.add(fixedAmount);
					yearlyDeposits = yearlyDeposits.add(fixedAmount);
					totalDeposits = totalDeposits.add(fixedAmount);
					balance = balance.add(fixedAmount);
				}
				//Interest calculation
                yearlyMonthInterest = balance.multiply(monthlyROI);

				// Monthly interest stays unrounded, e.g. a balance of 1000 at a monthly rate of
				// 0.005917 adds 5.917; only the year's sum is rounded to 2 places when credited.
				totalMonthDeposit = totalMonthDeposit.add(yearlyMonthInterest);
                // interest accrued over the year is credited at the end of the year
                if(month == 12){
                    creditedInterest = totalMonthDeposit.setScale(2, LoanConstants.roundingMode);
                    yearlyInterest = yearlyInterest.add(creditedInterest);
                    totalInterest = totalInterest.add(creditedInterest);
                    balance = balance.add(creditedInterest);
                    totalMonthDeposit = BigDecimal.ZERO;
                }

				// Each row records its own month's deposit, the unrounded monthly interest,
				// year-to-date deposits, the credited interest (non-zero only in month 12) and
				// running totals. Month m of year y lands at index (y - 1) * 12 + m - 1.
				newRow = new PpfMonthRow();
				newRow.monthDeposit = yearlyMonthDeposit;
				newRow.monthInterest = yearlyMonthInterest;
				newRow.yearDeposits = yearlyDeposits;
				newRow.yearInterest = yearlyInterest;
				newRow.totalDeposits = totalDeposits;
				newRow.totalInterest = totalInterest;
				newRow.balance = balance;
				rows.add(newRow);
				yearlyMonthDeposit = BigDecimal.ZERO;
			}
			// Cleared after month 12, so the next year's rows show zero credited interest until
			// their own month 12.
			yearlyInterest = BigDecimal.ZERO;
		}
        // amounts for years 3 to 6 and from year 7 on, taken from the balance of earlier years
        for(year = 1; year <= years; year++){
            newRow = (PpfMonthRow) UiHelper.getListItemAt(year, 12, 1, rows);
            eligibleAmount = BigDecimal.ZERO;
            if(year == 3 || year == 4 || year == 5 || year == 6){
                // Index (year - 2) * 12 - 1 is the month-12 row of two years earlier: year 3 reads
                // index 11, the end of year 1. Years 1 and 2 get zero for both amounts.
                eligibleAmount = rows.get((year - 2) * 12 - 1).balance.multiply(LoanConstants.quarter);
            }
            newRow.quarterInterest = eligibleAmount;
            eligibleAmount = BigDecimal.ZERO;
            if(year >= 7){
                // Index (year - 4) * 12 - 1 is the month-12 row of four years earlier, so year 7
                // reads index 35, the end of year 3.
                eligibleAmount = rows.get((year - 4) * 12 - 1).balance.multiply(LoanConstants.half);
            }
            newRow.halfInterest = eligibleAmount;
        }


        BigDecimal depositPercent;
        BigDecimal interestPercent;
        // Percentages of the final balance at scale 2: deposits of 15000 in a balance of 20000
        // give 75.00. A zero balance, from no deposits or zero years, makes these divisions throw
        // ArithmeticException.
        depositPercent = totalDeposits.divide(balance, 8, defaultRoundingMode).multiply(
				hundred);
        depositPercent = depositPercent.setScale(2,LoanConstants.roundingMode);
		interestPercent = totalInterest.divide(balance, 8, defaultRoundingMode).multiply(
				hundred);
        interestPercent = interestPercent.setScale(2, LoanConstants.roundingMode);
		fixedAmountData.balance = balance;
		fixedAmountData.totalDeposits = totalDeposits;
		fixedAmountData.totalInterest = totalInterest;
		fixedAmountData.depositPercent = depositPercent;
		fixedAmountData.interestPercent = interestPercent;
		fixedAmountData.monthRows = rows;
        //create rows
        PPFFixedAmountActivity ppfFixedAmountActivity = activity;
        String rowData;
        int dark = PpfResults.headerColor;
        int white = Color.WHITE;

        ArrayList<TableRow> tableRows = new ArrayList<TableRow>();
        TableRow tableRow = null;
        TextView textView = null;
        TableRow.LayoutParams layoutParams =null;

        // The list begins with an empty string, then balance, total deposits and total interest
        // are passed in that order, so data2.get(d) lines up with resultLabels[d] for rows 1 to 3.
        ArrayList<String> data1 = UiHelper.wrapInList("");
        StringBuilder amountBuilder = UiHelper.appendAmountToList(data[0].balance, UiHelper.newBuilderWith(" Rs. "), data1, " Rs. ");
        amountBuilder = UiHelper.appendAmountToList(data[0].totalDeposits, amountBuilder, data1, " Rs. ");
        UiHelper.appendAmountItem(data[0].totalInterest, amountBuilder, data1);
        ArrayList<String> data2 = data1;
        int borderColor =  (Color.LTGRAY);
        int d;
        //Initialize Table
        for(d = 0; d < 4; d++) {
            tableRow = new TableRow(ppfFixedAmountActivity);
            tableRow.setPadding(0, 0, 0, 1);
            if(d == 0) {
                layoutParams = UiHelper.createRowLayoutParams(tableRow, white);
                layoutParams.span = 2;

                textView = new TextView(ppfFixedAmountActivity);
                textView.setLayoutParams(layoutParams);
                UiHelper.styleTextView(textView, dark, white, Gravity.CENTER);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setText(PpfResults.resultLabels[d]);
                tableRow.addView(textView);
            } else {
                layoutParams = UiHelper.createRowLayoutParams(tableRow, borderColor);
                // Width 0 with weight 1 gives the label and value cells equal widths; both cells
                // of the row share this one params object.
                layoutParams.width = 0;
                layoutParams.height = TableRow.LayoutParams.WRAP_CONTENT;
                layoutParams.weight = 1;
                for(int c = 0; c < 2;) {

                    textView = new TextView(ppfFixedAmountActivity);
                    textView.setLayoutParams(layoutParams);
                    textView.setBackgroundColor(white);

                    //Prep Text View
                    textView.setTextColor(PpfResults.titleColor);
                    textView.setTypeface(null, Typeface.BOLD);

                    //Set Text in the Text View
                    if(c == 0) {
                        textView.setGravity(Gravity.RIGHT);
                        rowData = PpfResults.resultLabels[d];
                    } else {
                        textView.setGravity(Gravity.LEFT);
                        rowData = data2.get(d).toString();
                    }
                    // The returned value becomes the next c; the first cell holds the
                    // right-aligned label and the second the left-aligned amount.
                    c = UiHelper.setTextAndAddCell(textView, rowData, tableRow, textView, c, 1);
                }
            }
            tableRows.add(tableRow);
        }

        this.tableRows =tableRows;
		return data[0];
	}

@Override
public void onPostExecute(Object result) {
    FixedAmountData data = (FixedAmountData) result;

    PPFFixedAmountActivity ppfFixedAmountActivity = activity;
    ArrayList<TableRow> tableRows=this.tableRows;
    //Add the result rows
    for(TableRow tr : tableRows) {
        ppfFixedAmountActivity.tablePPFResults.addView(tr);
    }

    ppfFixedAmountActivity.newAccountData = data;
    // The balance is shown rounded to 2 places; the two tasks started next both receive
    // newAccountData, the object just filled in.
    ppfFixedAmountActivity.editExtnAccountBalance.setText(data.balance.setScale(2, LoanConstants.roundingMode).toString());
    new PpfReportTask(ppfFixedAmountActivity).execute(new FixedAmountData[] {
            ppfFixedAmountActivity.newAccountData
    });
    new PpfChartTask2(ppfFixedAmountActivity, ppfFixedAmountActivity.textSize).execute(new FixedAmountData[] {
            ppfFixedAmountActivity.newAccountData
    });
}

}
