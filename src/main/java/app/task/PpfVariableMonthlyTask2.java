/*
 * Recalculates the PPF extension schedule from stored rows, writes it back to the database and
 * builds summary table rows, all in doInBackground. Yearly rows are read in groups of five, and
 * each yearly row consumes the next twelve monthly rows. Totals run across the whole schedule,
 * while yearly figures reset after each yearly row. A second pass sets the eligible withdrawal on
 * the last yearly row of each group, and the final yearly row gets deposit and interest
 * percentages. onPostExecute adds the rows to the results table and then starts two more tasks on
 * the same database.
 */
package app.task;

import static java.math.BigDecimal.ZERO;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import app.bank.model.Profile;
import app.bank.model.Sensitivity;
import app.calc.LoanConstants;
import app.ppf.db.PpfDatabaseHelper;
import app.report.view.PpfExtensionResults;
import app.ui.util.UiHelper;

import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PpfVariableMonthlyTask2 extends AsyncTask {

   public PPFVariableMonthlyActivity activity;

   public PpfVariableMonthlyTask2(Context context) {
      activity = (PPFVariableMonthlyActivity) context;
   }

   @Override
   public Object doInBackground(Object[] arg0) {
      // The cast needs execute to be given a PpfDatabaseHelper array; its first element supplies
      // the rows and receives the updates.
      PpfDatabaseHelper database = ((PpfDatabaseHelper[]) arg0)[0];

      ArrayList<Profile> extnYearlyRows = database.getExtnYearlyRows();
      ArrayList<Sensitivity> extnMonthlyRows = database.getExtnMonthlyRows();

      BigDecimal extnTotalDeposit = ZERO;
      BigDecimal extnTotalInterest = ZERO;

      // The opening balance seeds the running balance. It is also used for the first group's
      // withdrawal and for the deposit percentage.
      BigDecimal balance = database.getExtnSummary().amount;

      BigDecimal extnYearDeposit = ZERO;
      BigDecimal extnYearInterest = ZERO;
      BigDecimal extnYearNextWithdraw = ZERO;
      BigDecimal extnYearBalance = balance;
      // interest earned during the year, credited to the balance after the twelfth month
      BigDecimal accruedInterest = ZERO;

      int yearRowIndex = 0;
      int monthRowIndex = 0;

      // This is integer division: 12 yearly rows give 2 groups, and the loops then need at least 2
      // × 5 × 12 = 120 monthly rows or get throws. Yearly rows past the last full group of five
      // are not visited by these loops.
      int totalYears = extnYearlyRows.size() / 5;

      for (int year = 1; year <= totalYears; year++) {

         for (int inner = 1; inner <= 5; inner++) {

            Profile tenYearBlock = extnYearlyRows.get(yearRowIndex);
            yearRowIndex++;

            for (int month = 1; month <= 12; month++) {

               Sensitivity monthlyRow = extnMonthlyRows.get(monthRowIndex);
               monthRowIndex++;

               // Each month's deposit is added to the running balance before interest is worked
               // out, so that month's deposit earns interest for the month.
               BigDecimal monthVal = monthlyRow.thirdAmount;

               extnTotalDeposit = extnTotalDeposit.add(monthVal);
               extnYearDeposit = extnYearDeposit.add(monthVal);
               extnYearNextWithdraw = extnYearNextWithdraw.add(monthVal);
               extnYearBalance = extnYearBalance.add(monthVal);

               BigDecimal interestRate = monthlyRow.firstAmount;
               // Monthly interest is balance × (rate / 100) / termMonths, with each division
               // rounded to 8 places. For a rate of 12, the first division gives 0.12 before the
               // division by termMonths.
               BigDecimal interestVal =
                  extnYearBalance.multiply(
                     (interestRate.divide(LoanConstants.hundred, 8, LoanConstants.defaultRoundingMode))
                        .divide(LoanConstants.termMonths, 8, LoanConstants.defaultRoundingMode));

               // Interest is held in accruedInterest and added to the balance only in month 12.
               // Interest for months 1 to 11 is therefore figured on a balance that leaves out
               // interest earned earlier that year.
               accruedInterest = accruedInterest.add(interestVal);
               if (month == 12) {
                  extnYearInterest = extnYearInterest.add(accruedInterest);
                  extnTotalInterest = extnTotalInterest.add(accruedInterest);
                  extnYearBalance = extnYearBalance.add(accruedInterest);
                  accruedInterest = ZERO;
               }

               // Each monthly row keeps a snapshot of the running figures after this month; in
               // month 12 these include the year's credited interest.
               monthlyRow.fourthAmount = interestVal;
               monthlyRow.fifthAmount = extnTotalDeposit;
               monthlyRow.sixthAmount = extnTotalInterest;
               monthlyRow.seventhAmount = extnYearDeposit;
               monthlyRow.eighthAmount = extnYearInterest;
               monthlyRow.secondAmount = extnYearBalance;
            }

            // The yearly row gets the totals and balance as they stand after its twelfth month.
            tenYearBlock.sixthAmount = extnTotalDeposit;
            tenYearBlock.eighthAmount = extnYearBalance;
            tenYearBlock.ninthAmount = extnYearDeposit;
            tenYearBlock.tenthAmount = extnYearInterest;
            tenYearBlock.seventhAmount = extnTotalInterest;

            // Both yearly accumulators return to zero before the next yearly row; the second line
            // sets extnYearDeposit from the just-zeroed extnYearInterest.
            extnYearInterest = ZERO;
            extnYearDeposit = extnYearInterest;
         }
      }

      // eligible withdrawal for the last year of each five-year block
      for (int year = 1; year <= totalYears; year++) {

         // Group 1 uses the opening balance, and later groups use the last yearly row of the
         // previous group. For year 2, currYearIdx is 4, so row 9 gets row 4's year-end balance
         // times lowRate.
         if (year == 1) {
            extnYearlyRows.get(4).fourthAmount = balance.multiply(LoanConstants.lowRate);
         } else {
            int currYearIdx = ((year - 1) * 5) - 1;
            extnYearlyRows.get(currYearIdx + 5).fourthAmount = extnYearlyRows.get(currYearIdx).eighthAmount.multiply(LoanConstants.lowRate);
         }
      }

      BigDecimal depositPercentage = ZERO;
      BigDecimal interestPercentage = ZERO;
      // BigDecimal.divide throws ArithmeticException on a zero divisor, so a zero final balance
      // yields 0.00 for both percentages instead.
      if (extnYearBalance.compareTo(ZERO) == 0) {
         depositPercentage = ZERO.setScale(2, LoanConstants.roundingMode);
         interestPercentage = ZERO.setScale(2, LoanConstants.roundingMode);
      } else {
         // For example, an opening balance of 100000, deposits of 50000 and a final balance of
         // 200000 give a deposit share of 75.00. Total interest of 50000 gives an interest share
         // of 25.00.
         depositPercentage = balance.add(extnTotalDeposit).divide(extnYearBalance, 8, LoanConstants.defaultRoundingMode).multiply(LoanConstants.hundred).setScale(2, LoanConstants.roundingMode);
         interestPercentage = extnTotalInterest.divide(extnYearBalance, 8, LoanConstants.defaultRoundingMode).multiply(LoanConstants.hundred)
                                 .setScale(2, LoanConstants.roundingMode);
      }

      // Index totalYears × 5 − 1 is the last yearly row the loops covered, so this step needs at
      // least five yearly rows.
      Profile lastYear = extnYearlyRows.get((totalYears * 5) - 1);
      lastYear.secondAmount = depositPercentage;
      lastYear.fifthAmount = interestPercentage;

      {
         // Each yearly row is updated by its extn_block and financial_year keys.
         // eligible_loan_amount is written from thirdAmount, which this task leaves as read.
         SQLiteDatabase db = database.getWritableDatabase();

         for (Profile row : extnYearlyRows) {
            ContentValues values = new ContentValues();
            values.put("total_deposit", row.sixthAmount.toString());
            values.put("yearly_interest", row.tenthAmount.toString());
            values.put("total_interest", row.seventhAmount.toString());
            values.put("year_end_balance", row.eighthAmount.toString());
            values.put("eligible_loan_amount", row.thirdAmount.toString());
            values.put("eligible_withdrawal_amount", row.fourthAmount.toString());
            values.put("deposit_percentage", row.secondAmount.toString());
            values.put("interest_percentage", row.fifthAmount.toString());
            db.update("table_ppf_extn_yearly", values, "extn_block = ? and financial_year = ? ", new String[]{
                       String.valueOf(row.firstCount), String.valueOf(row.secondCount)});
         }
         db.close();
      }

      {
         // A separate writable handle is opened for the monthly rows, each matched on block, year
         // and month.
         SQLiteDatabase db = database.getWritableDatabase();

         for (Sensitivity row : extnMonthlyRows) {
            ContentValues values = new ContentValues();
            values.put("yearly_deposit", row.seventhAmount.toString());
            values.put("total_deposit", row.fifthAmount.toString());
            values.put("monthly_interest", row.fourthAmount.toString());
            values.put("yearly_interest", row.eighthAmount.toString());
            values.put("total_interest", row.sixthAmount.toString());
            values.put("month_end_balance", row.secondAmount.toString());
            db.update("table_ppf_extn_monthly", values, "extn_block = ? and financial_year = ? and month = ?", new String[]{
                       String.valueOf(row.firstFactor), String.valueOf(row.secondFactor), String.valueOf(row.thirdFactor)});
         }
         db.close();
      }

      // The summary shows this row's year-end balance, total deposit and total interest.
      Profile lastRow = extnYearlyRows.get(extnYearlyRows.size() - 1);

      int headColor = PpfExtensionResults.headerColor;
      ArrayList<Object> rows = new ArrayList<Object>();
      // content starts with an empty entry, so indexes 1 to 3 line up with table rows 1 to 3 and
      // row 0 is the header.
      ArrayList<String> content = UiHelper.wrapInList("");

      StringBuilder amountBuilder = UiHelper.newBuilderWith(" Rs. ");
      amountBuilder = UiHelper.appendAmountToList(lastRow.eighthAmount, amountBuilder, content, " Rs. ");
      amountBuilder = UiHelper.appendAmountToList(lastRow.sixthAmount, amountBuilder, content, " Rs. ");
      UiHelper.appendAmountItem(lastRow.seventhAmount, amountBuilder, content);

      // Row 0 is a single header cell spanning both columns. Rows 1 to 3 each hold a right-aligned
      // label and a left-aligned amount, and both cells share one LayoutParams object.
      for (int row = 0; row < 4; row++) {
         TableRow tableRow = new TableRow(activity);
         tableRow.setPadding(0, 0, 0, 1);
         if (row == 0) {
            TableRow.LayoutParams lParams = UiHelper.createRowLayoutParams(tableRow, -1);
            lParams.span = 2;

            TextView labTextView = new TextView(activity);
            labTextView.setLayoutParams(lParams);
            UiHelper.styleTextView(labTextView, headColor, Color.WHITE, Gravity.CENTER);
            labTextView.setTypeface(null, Typeface.BOLD);
            labTextView.setText(PpfExtensionResults.resultLabels[row]);
            tableRow.addView(labTextView);
         } else {
            TableRow.LayoutParams lParams = UiHelper.createRowLayoutParams(tableRow, Color.LTGRAY);
            lParams.width = 0;
            lParams.height = TableRow.LayoutParams.WRAP_CONTENT;
            lParams.weight = 1;

            // column moves only through setTextAndAddCell's return value.
            for (int column = 0; column < 2; ) {
               TextView tView = new TextView(activity);
               tView.setLayoutParams(lParams);
               tView.setBackgroundColor(Color.WHITE);
               tView.setTextColor(PpfExtensionResults.titleColor);
               tView.setTypeface(null, Typeface.BOLD);

               String text = null;
               if (column == 0) {
                  tView.setGravity(Gravity.RIGHT);
                  text = PpfExtensionResults.resultLabels[row];

               } else {
                  tView.setGravity(Gravity.LEFT);
                  text = content.get(row).toString();
               }

               column = UiHelper.setTextAndAddCell(tView, text, tableRow, tView, column, 1);
            }
         }
         rows.add(tableRow);
      }
      return rows;

   }

   @SuppressWarnings("unchecked")
   @Override
   public void onPostExecute(Object result) {
      ArrayList<View> views = (ArrayList<View>) result;
      for (View view : views) {
         activity.extnResultsTable.addView(view);
      }
      // Both follow-up tasks start here, after doInBackground has finished its database writes, so
      // they read the updated rows.
      new PpfVariableMonthlyTask(activity).execute(new PpfDatabaseHelper[]{activity.database});
      new PpfChartTask3(activity, activity.textSize).execute(new PpfDatabaseHelper[]{activity.database});
   }
}
