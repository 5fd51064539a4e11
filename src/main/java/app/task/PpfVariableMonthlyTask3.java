/*
 * Runs a sixteen-year deposit and interest schedule over yearly and monthly rows read through
 * PpfDatabaseHelper, writes the results back, and builds a four-row summary table. doInBackground
 * walks twelve monthly records per year in list order. It accumulates deposits, monthly interest
 * and a running balance, and credits each year's interest in its twelfth month. It then derives
 * the eligible amounts and the final percentages before updating table_ppf_yearly,
 * table_ppf_monthly and table_ppf_extn_summary. onPostExecute adds the summary rows to the
 * activity's resultsTable and only then starts PpfMonthlyTableTask and PpfGrowthTask on the same
 * database helper.
 */
package app.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

import app.bank.model.MonthlyDepositRecord;
import app.bank.model.Parameters;
import app.calc.LoanConstants;
import app.format.AmountFormatter;
import app.ppf.db.PpfDatabaseHelper;
import app.report.view.PpfResultLabels;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class PpfVariableMonthlyTask3 extends AsyncTask
{
	/**
	 * Owning screen, which supplies resultsTable, showOpeningBalance, textSize and the database
	 * helper that onPostExecute passes on.
	 */
	public PPFVariableMonthlyActivity activity;

	// Constructor.
	public PpfVariableMonthlyTask3(Context context)
	{
		// The cast throws ClassCastException unless the context is a PPFVariableMonthlyActivity.
		this.activity = (PPFVariableMonthlyActivity) context;
	}

	// Computes the yearly and monthly figures, saves them to the database and builds the result rows.
	@Override
	public Object doInBackground(Object[] arg0)
	{
		// amount1 is the running balance, amount3 this year's deposits, amount4 interest accrued
		// but not yet credited, amount5 this year's credited interest, amount6 total deposits and
		// amount8 total interest.
		BigDecimal amount1 = BigDecimal.ZERO;
		BigDecimal amount2 = BigDecimal.ZERO;
		BigDecimal amount3 = BigDecimal.ZERO;
		
		BigDecimal amount4 = BigDecimal.ZERO;
		BigDecimal amount5 = BigDecimal.ZERO;
		BigDecimal amount6 = BigDecimal.ZERO;
		
		BigDecimal amount7 = BigDecimal.ZERO;
		BigDecimal amount8 = BigDecimal.ZERO;

		BigDecimal amount10;
		BigDecimal amount11;

		int rowId0 = 0;
		int rowId1 = 0;
		int rowId2 = 0;
		int rowId3 = 0;
		
		// execute must be passed a PpfDatabaseHelper array, and only element 0 is used.
		PpfDatabaseHelper database = ((PpfDatabaseHelper[]) arg0)[0];

		// Fetch values from database.
		ArrayList parametersArray = database.getYearlyRows();
		// parametersArray is read by index 0 to 15 and monthlyList in order 0 to 191. So at least
		// 16 yearly and 192 monthly rows in year-then-month order are needed, or get throws
		// IndexOutOfBoundsException.
		ArrayList monthlyList = database.getMonthlyRows();

		// Commence computations.
		for (int id = 1; id <= 16; ++id, amount3 = BigDecimal.ZERO)
		{
			Parameters parameters = (Parameters) parametersArray.get(id - 1);
			// Each year's sixthAmount is added to the balance before that year's first deposit.
			amount1 = amount1.add(parameters.sixthAmount);

			for (int i = 1; i <= 12; ++i)
			{
				MonthlyDepositRecord monthlyRecord = (MonthlyDepositRecord) monthlyList.get(rowId0);
				// rowId0 is never reset, so month i of year id reads element (id-1)*12+i-1. For
				// example, year 2, month 1 reads element 12.
				++rowId0;

				amount10 = monthlyRecord.monthlyDeposit;

				amount2 = amount2.add(amount10);

				amount3 = amount3.add(amount10);
				amount6 = amount6.add(amount10);

				amount1 = amount1.add(amount10);

				amount11 = BigDecimal.ZERO;

				// Interest is taken on the balance after this month's deposit: balance × rate /
				// 100 / LoanConstants.termMonths, with each division kept to 8 decimal places.
				BigDecimal amount12 = amount1.multiply(monthlyRecord.monthlyInterestRate.divide(LoanConstants.hundred, 8, LoanConstants.defaultRoundingMode).divide(LoanConstants.termMonths, 8, LoanConstants.defaultRoundingMode));
				amount11 = amount11.add(amount12);

				// Monthly interest builds up only in amount4 and does not enter the balance until
				// month 12, so it does not compound within the year.
				amount4 = amount4.add(amount12);

				// Interest accrued during the year is credited in the last month.
				if (i == 12)
				{
					amount5 = amount5.add(amount4);
					amount8 = amount8.add(amount4);
					amount1 = amount1.add(amount4);
					// Clearing amount4 after crediting keeps one year's interest from being
					// credited twice.
					amount4 = BigDecimal.ZERO;
				}

				// Initialize the updated amounts to respective fields.
				monthlyRecord.yearlyDeposit = amount3;
				monthlyRecord.totalDeposit = amount6;
				monthlyRecord.monthlyInterest = amount11;
				// amount5 is zero for months 1 to 11 because it is reset at each year end. So only
				// a year's twelfth record shows that year's interest, and only that record's
				// monthEndBalance includes the credited interest.
				monthlyRecord.yearlyInterest = amount5;
				monthlyRecord.totalInterest = amount8;
				monthlyRecord.monthEndBalance = amount1;
			}

			// Initialize the updated amounts to respective fields.
			parameters.tenthAmount = amount3;
			parameters.seventhAmount = amount6;
			parameters.eleventhAmount = amount5;
			parameters.eighthAmount = amount8;
			parameters.ninthAmount = amount1;
			// amount5 is reset after the year's fields are set so the next year starts at zero;
			// amount3 is reset by the for statement instead.
			amount5 = BigDecimal.ZERO;
		}

		rowId1 = 1;

		// Populate eligible amounts from the year end balance of an earlier year.
		while (rowId1 <= 16)
		{
			Parameters parameters = (Parameters) parametersArray.get(rowId1 - 1);

			boolean b0 = false;

			// Years 3 to 6 get thirdAmount from the year-end balance two years earlier times
			// LoanConstants.quarter. For example, year 5 reads year 3 at index 2.
			if ((rowId1 == 3) || (rowId1 == 4) || (rowId1 == 5) || (rowId1 == 6))
				b0 = true;

			if (b0)
				parameters.thirdAmount = ((Parameters) parametersArray.get(rowId1 - 2 - 1)).ninthAmount.multiply(LoanConstants.quarter);
			else
				parameters.thirdAmount = amount7;

			boolean b1 = false;

			// From year 7 on, fourthAmount is the year-end balance four years earlier times
			// LoanConstants.half, so year 7 reads year 3. Other years get amount7, which is still
			// zero.
			if (rowId1 >= 7)
				b1 = true;

			if (b1)
				parameters.fourthAmount = ((Parameters) parametersArray.get(rowId1 - 4 - 1)).ninthAmount.multiply(LoanConstants.half);
			else
				parameters.fourthAmount = amount7;

			++rowId1;
		}

		BigDecimal amount13;
		BigDecimal amount14;

		// Check for Division by zero condition.
		if (amount1.compareTo(BigDecimal.ZERO) == 0)
		{
			amount13 = BigDecimal.ZERO.setScale(2, LoanConstants.roundingMode);
			amount14 = BigDecimal.ZERO.setScale(2, LoanConstants.roundingMode);
		}
		
		else
		{
			// These are deposits and interest as percentages of the final balance. For example,
			// 150000 deposited out of a 200000 balance gives 75.00 after rounding to 2 places.
			BigDecimal amount15 = amount6.divide(amount1, 8, LoanConstants.defaultRoundingMode).multiply(LoanConstants.hundred);
			BigDecimal amount16 = amount8.divide(amount1, 8, LoanConstants.defaultRoundingMode).multiply(LoanConstants.hundred);

			amount13 = amount15.setScale(2, LoanConstants.roundingMode);
			amount14 = amount16.setScale(2, LoanConstants.roundingMode);
		}

		// Set values in the last year.
		Parameters parameters1 = (Parameters) parametersArray.get(15);
		// Only the sixteenth year receives the percentages; other years keep the secondAmount and
		// fifthAmount they were loaded with.
		parameters1.secondAmount = amount13;
		parameters1.fifthAmount = amount14;

		// Update yearly records in database with calculated values.
		SQLiteDatabase db = database.getWritableDatabase();
		ContentValues values1;

		// The update sits in the for statement's step, so it runs after each body. Every yearly
		// row is therefore written with the values just put, matched on financial_year taken from
		// that Parameters' multiplier.
		for (Iterator iterator0 = parametersArray.iterator(); iterator0.hasNext(); db.update("table_ppf_yearly", values1, "financial_year = ? ", new String[]
		{ String.valueOf(parameters1.multiplier) }))
		{
			parameters1 = (Parameters) iterator0.next();
			
			values1 = new ContentValues();
			
			values1.put("opening_balance", parameters1.sixthAmount.toString());
			values1.put("total_deposit", parameters1.seventhAmount.toString());
			values1.put("yearly_interest", parameters1.eleventhAmount.toString());
			values1.put("total_interest", parameters1.eighthAmount.toString());
			values1.put("year_end_balance", parameters1.ninthAmount.toString());
			values1.put("eligible_loan_amount", parameters1.thirdAmount.toString());
			values1.put("eligible_withdrawal_amount", parameters1.fourthAmount.toString());
			values1.put("deposit_percentage", parameters1.secondAmount.toString());
			values1.put("interest_percentage", parameters1.fifthAmount.toString());
		}

		db.close();

		// The database is closed after each batch, and a writable handle is opened again for the
		// next.
		db = database.getWritableDatabase();
		ContentValues values2;
		MonthlyDepositRecord monthlyRecord0;

		// Monthly rows are matched on both financial_year and month, and, as in the yearly loop,
		// the update runs in the step after the body fills values2.
		for (Iterator iterator1 = monthlyList.iterator(); iterator1.hasNext(); db.update("table_ppf_monthly", values2, "financial_year = ? and month = ?", new String[]
		{ String.valueOf(monthlyRecord0.financialYear), String.valueOf(monthlyRecord0.month) }))
		{
			monthlyRecord0 = (MonthlyDepositRecord) iterator1.next();
			values2 = new ContentValues();
			// openingBalance is not changed by the loops above, so it is written back as loaded.
			values2.put("opening_balance", monthlyRecord0.openingBalance.toString());
			values2.put("yearly_deposit", monthlyRecord0.yearlyDeposit.toString());
			values2.put("total_deposit", monthlyRecord0.totalDeposit.toString());
			values2.put("monthly_interest", monthlyRecord0.monthlyInterest.toString());
			values2.put("yearly_interest", monthlyRecord0.yearlyInterest.toString());
			values2.put("total_interest", monthlyRecord0.totalInterest.toString());
			values2.put("month_end_balance", monthlyRecord0.monthEndBalance.toString());
		}

		db.close();

		rowId2 = 0;
		Parameters parameters2 = (Parameters) parametersArray.get(15);

		TableRow.LayoutParams params0;
		TextView textView0;
		TableRow tableRow;

		ArrayList tableRows = new ArrayList();

		ArrayList amountArray = new ArrayList();
		// The empty entry at index 0 keeps amountArray aligned with PpfResultLabels.labels, whose
		// index 0 is the title row that has no amount.
		amountArray.add("");
		
		StringBuilder builderItem = new StringBuilder();
		
		builderItem.append(" Rs. ");
		builderItem.append(AmountFormatter.formatAmount(parameters2.ninthAmount));
		amountArray.add(builderItem.toString());

		builderItem = new StringBuilder();
		
		builderItem.append(" Rs. ");
		builderItem.append(AmountFormatter.formatAmount(parameters2.seventhAmount));
		amountArray.add(builderItem.toString());

		builderItem = new StringBuilder();
		
		builderItem.append(" Rs. ");
		builderItem.append(AmountFormatter.formatAmount(parameters2.eighthAmount));
		amountArray.add(builderItem.toString());

		// Loop to display data.
		while (rowId2 < 4)
		{
			// rowId2 picks both label and amount. Row 0 is a title spanning both columns, and rows
			// 1 to 3 pair labels with the final balance, total deposit and total interest.
			tableRow = new TableRow(this.activity);
			tableRow.setPadding(0, 0, 0, 1);

			// If first row, then only one column details.
			// Else two column details.
			if (rowId2 != 0)
			{
				rowId3 = 0;
				
				tableRow.setBackgroundColor(Color.LTGRAY);

				params0 = new TableRow.LayoutParams();
				params0.setMargins(0, 0, 1, 0);
				// A width of 0 with a weight of 1 makes the two cells share the row width equally.
				params0.width = 0;
				params0.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				params0.weight = 1.0F;

				// Two column details.
				while (rowId3 < 2)
				{
					textView0 = new TextView(this.activity);
					textView0.setLayoutParams(params0);
					textView0.setBackgroundColor(Color.WHITE);
					textView0.setTextColor(PpfResultLabels.labelStyle);
					textView0.setTypeface(null, Typeface.BOLD);

					// If first, then use first column else results.
					if (rowId3 == 0)
					{
						textView0.setGravity(Gravity.RIGHT);
						textView0.setText(PpfResultLabels.labels[rowId2]);
					}

					else
					{
						textView0.setGravity(Gravity.LEFT);
						textView0.setText(amountArray.get(rowId2).toString());
					}

					tableRow.addView(textView0);

					++rowId3;
				}

				tableRows.add(tableRow);

				++rowId2;
			}

			else
			{
				// One column formatting.
				tableRow.setBackgroundColor(Color.WHITE);

				params0 = new TableRow.LayoutParams();
				params0.span = 2;
				params0.setMargins(0, 0, 1, 0);

				textView0 = new TextView(this.activity);
				textView0.setLayoutParams(params0);

				textView0.setBackgroundColor(PpfResultLabels.resultStyle);
				textView0.setTextColor(Color.WHITE);

				textView0.setGravity(Gravity.CENTER);
				textView0.setTypeface(null, Typeface.BOLD);
				textView0.setText(PpfResultLabels.labels[rowId2]);

				tableRow.addView(textView0);

				tableRows.add(tableRow);

				// rowId2 is advanced in both branches, so the loop ends after exactly four rows.
				++rowId2;
			}
		}

		// Year end balance of the last year.
		BigDecimal amount17 = BigDecimal.ZERO;
		BigDecimal amount18 = parameters2.ninthAmount;

		// Save it as the extension opening balance.
		db = database.getWritableDatabase();

		// The null where clause below applies the update to every row of table_ppf_extn_summary.
		ContentValues values = new ContentValues();
		// The sixteenth year's year-end balance becomes the extension opening balance.
		values.put("extn_opening_balance", amount18.toString());

		// Perform update.
		db.update("table_ppf_extn_summary", values, null, new String[0]);
		db.close();

		return tableRows;
	}

	// Method which displays the computed data to the UI.
	@Override
	public void onPostExecute(Object arg0)
	{
		ArrayList tableRows = (ArrayList) arg0;

		Iterator iterator = tableRows.iterator();

		// Iterate through the array list to display each row one by one to the UI.
		while (iterator.hasNext())
			this.activity.resultsTable.addView((View) iterator.next());

		this.activity.showOpeningBalance();

		// Both follow-up tasks start only here, after doInBackground has issued all its updates
		// and closed the database. Each is given the activity's own helper.
		PpfMonthlyTableTask task0 = new PpfMonthlyTableTask(this.activity);
		task0.execute(new PpfDatabaseHelper[] { this.activity.database });

		PpfGrowthTask task1 = new PpfGrowthTask(this.activity, this.activity.textSize);
		task1.execute(new PpfDatabaseHelper[] { this.activity.database });
	}
}
