/*
 * Computes an equal-monthly-instalment loan schedule from a Projection and prepares a four-row
 * summary table. It stores the totals, percentages, per-month rows and per-year rows back into
 * that same Projection. doInBackground does the arithmetic in BigDecimal and builds TableRow
 * views, which it keeps in the rows field. onPostExecute adds those rows to the activity's results
 * table and stores the Projection on the activity. Only then does it start LoanTableTask and
 * LoanChartTask with it, so both follow-up tasks see the filled-in results.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.LoanActivity;

import app.bank.model.Bracket;
import app.bank.model.LoanYearRow;
import app.bank.model.Projection;
import app.calc.LoanConstants;
import app.report.view.LoanResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LoanScheduleTask extends AsyncTask{
	
	/**
	 * Filled by doInBackground and read by onPostExecute; it stays empty until the background work
	 * finishes.
	 */
	public ArrayList<TableRow> rows = new ArrayList<TableRow>();
	public LoanActivity activity;
	
	@Override
	public Object doInBackground(Object[] params) {
		// Only the first Projection is used: thirdAmount is the principal, firstAmount the annual
		// rate in percent, term the number of months.
		Projection[] in = (Projection[]) params;
		
		int month;
		int endYear;
		
		BigDecimal denom, numerator, remainingPrincipal;
		BigDecimal principal, totalPrincipal, totalInterest;
		 
		BigDecimal monthInterest, monthPrincipal, monthPayment, monthInterestTotal = BigDecimal.ZERO, monthPrincipalTotal = BigDecimal.ZERO;
		BigDecimal yearMonthInterest, yearMonthPrincipal;
		
		ArrayList<LoanYearRow> yearlyDetails = new ArrayList<LoanYearRow>();
		ArrayList<Bracket> brackets = new ArrayList<Bracket>();
			
		int tenorInMonths = 0;
		
		Projection projection = in[0];

		principal = projection.thirdAmount;
		remainingPrincipal = principal;

		tenorInMonths = projection.term;
			
		// monthly rate = annual rate / 100 / 12
		BigDecimal periodicRate = (projection.firstAmount).divide(LoanConstants.hundred, 8, LoanConstants.defaultRoundingMode).divide(LoanConstants.termMonths, 8, LoanConstants.defaultRoundingMode);
		
		// EMI = P * r * (1 + r)^n / ((1 + r)^n - 1)
		BigDecimal rate = BigDecimal.ONE.add(periodicRate);
		// Worked example with P = 100000, r = 0.01, n = 12: (1 + r)^n ≈ 1.126825, numerator ≈
		// 1126.825, denom ≈ 0.126825, EMI ≈ 8884.88. A zero rate or a zero term makes denom zero,
		// and the divide below then throws ArithmeticException.
		numerator = periodicRate.multiply(principal).multiply(rate.pow(tenorInMonths));
		denom = (rate.pow(tenorInMonths)).subtract(BigDecimal.ONE); 
		monthPayment = numerator.divide(denom, 8, LoanConstants.defaultRoundingMode);
		
		// This is the total of all instalments, not just principal: 8884.88 × 12 ≈ 106618.56 in
		// the example, so totalInterest ≈ 6618.56.
		totalPrincipal = monthPayment.multiply(new BigDecimal(tenorInMonths));
		totalInterest = totalPrincipal.subtract(principal);
		
		yearMonthInterest = BigDecimal.ZERO;
		yearMonthPrincipal = BigDecimal.ZERO;
		
		for ( month = 1; month <= tenorInMonths; month++)
		{
			// Interest is charged on the balance still owed before this month's repayment; the
			// rest of the instalment reduces the balance.
			monthInterest = remainingPrincipal.multiply(periodicRate);
			monthInterestTotal = monthInterestTotal.add(monthInterest);
				
			monthPrincipal = monthPayment.subtract(monthInterest);
			monthPrincipalTotal = monthPrincipalTotal.add(monthPrincipal);

			remainingPrincipal = remainingPrincipal.subtract(monthPrincipal);
			
			yearMonthInterest = yearMonthInterest.add(monthInterest);
			yearMonthPrincipal = yearMonthPrincipal.add(monthPrincipal);
				
			// One row per month, holding this month's split, the year-to-date sums, the running
			// totals and the balance after this payment.
			LoanYearRow yearlyPayment = new LoanYearRow();
				
			yearlyPayment.firstAmount = monthPrincipal;
			yearlyPayment.secondAmount = monthInterest;
			yearlyPayment.sixthAmount = yearMonthPrincipal;
			yearlyPayment.seventhAmount = yearMonthInterest;
			yearlyPayment.thirdAmount = monthPrincipalTotal;
			yearlyPayment.fourthAmount = monthInterestTotal;
			yearlyPayment.fifthAmount = remainingPrincipal;

			yearlyDetails.add(yearlyPayment);
				
			// The reset happens only after the row is stored, so the rows for months 12, 24 and so
			// on carry the whole year's sums.
			if(month % 12 == 0){
				yearMonthInterest = BigDecimal.ZERO;
				yearMonthPrincipal = BigDecimal.ZERO;
			}
		}
			
		// one row per year, taken from the last month of that year
		LoanYearRow row = null;
		// x counts years, and setting x past the term ends the loop once a year reaches or passes
		// the last month. With a 30-month term, x = 1 and 2 take months 12 and 24, and x = 3
		// clamps to month 30. That gives three rows, the last one covering months 25 to 30.
		for( int x=1; x <= tenorInMonths; x++) {
			endYear = x*12;
				
			if(endYear >= tenorInMonths){
				x = tenorInMonths + 1;
				endYear = tenorInMonths;
			}
				
			// endYear is a month number counted from 1, so the list index is one less.
			row = yearlyDetails.get(endYear-1);
				
			Bracket projectionRow = new Bracket();
			projectionRow.firstAmount = row.sixthAmount;
			projectionRow.secondAmount = row.seventhAmount;
			projectionRow.thirdAmount = row.thirdAmount;
			projectionRow.fourthAmount = row.fourthAmount;
			projectionRow.fifthAmount = row.fifthAmount;
				
			brackets.add(projectionRow);
		}
			
		// Both values are shares of the total payment: in the example 100000 / 106618.56 gives
		// 93.79 and 6618.56 / 106618.56 gives 6.21, rounded to two places.
		BigDecimal totalPrincipalPercentage = principal.divide(totalPrincipal, 8, LoanConstants.defaultRoundingMode).multiply(LoanConstants.hundred).setScale(2, LoanConstants.roundingMode);
		BigDecimal totalInterestPercentage = totalInterest.divide(totalPrincipal, 8, LoanConstants.defaultRoundingMode).multiply(LoanConstants.hundred).setScale(2, LoanConstants.roundingMode);
			
		// Results are written into the caller's Projection, which is also what doInBackground
		// returns.
		in[0].monthlyPayment = monthPayment;
		in[0].totalPayment = totalPrincipal;
		in[0].sixthAmount = totalInterest;
		
		in[0].principalPercentage = (totalPrincipalPercentage);
		in[0].interestPercentage = (totalInterestPercentage);
			
		in[0].stages = yearlyDetails;
		in[0].scenarios = brackets;
		
		Projection projection1 = in[0];
		String[] labels = LoanResultLabels.labels;
		
		ArrayList<TableRow> tableRows = new ArrayList<TableRow>();
	    TextView textView;
	    
	    // The leading empty string lines values up with labels: index 0 is the header row, and 1
	    // to 3 are monthly payment, total payment and total interest.
	    ArrayList<String> values = UiHelper.wrapInList("");
		StringBuilder b = UiHelper.newBuilderWith(" Rs. ");	    
		
	    b = UiHelper.appendAmountToList(projection1.monthlyPayment, b, values, " Rs. ");
	    b = UiHelper.appendAmountToList(projection1.totalPayment, b, values, " Rs. ");
	    UiHelper.appendAmountItem(projection1.sixthAmount, b, values);
	    
	    for(int i = 0; i < 4; i++){
	    	TableRow tableRow = new TableRow(activity);
	    	tableRow.setPadding(0, 0, 0, 1);
	         
	    	if(i == 0){
	        	TableRow.LayoutParams rowParams = UiHelper.createRowLayoutParams(tableRow, Color.WHITE);
	    		// The header cell spans both columns of the table.
	    		rowParams.span = 2;
	         
	    		textView = new TextView(activity);
	    		textView.setLayoutParams(rowParams);
	         	
	    		UiHelper.styleTextView(textView, LoanResultLabels.headerColor, Color.WHITE, Gravity.CENTER);
	    		textView.setTypeface(null, Typeface.BOLD);
	    		textView.setText(labels[i]);
	         	
	    		tableRow.addView(textView);
	        }else{
	        	TableRow.LayoutParams rowParams = UiHelper.createRowLayoutParams(tableRow, Color.LTGRAY);
	            	
	        	// Zero width with weight 1 gives the label cell and the value cell equal shares of
	        	// the row.
	        	rowParams.width = 0;
	        	rowParams.height = TableRow.LayoutParams.WRAP_CONTENT;
	        	rowParams.weight = 1f;
	        	     
	        	String text;
	            // The step call receives the cell and text just set up in the body and returns the
	            // next j; j = 0 is the right-aligned label, j = 1 the left-aligned value.
	            for(int j = 0; j < 2; j = UiHelper.setTextAndAddCell(textView, text, tableRow, textView, j, 1)){
	            	textView = new TextView(activity);
	           		textView.setLayoutParams(rowParams);
	           		textView.setBackgroundColor(Color.WHITE);
	           		textView.setTextColor(LoanResultLabels.labelColor);
	           		textView.setTypeface(null, Typeface.BOLD);
	           		
	           		if(j == 0){
	           			textView.setGravity(Gravity.RIGHT);
	           			text = labels[i];
	           			
	           		}else{
	           			textView.setGravity(Gravity.LEFT);
	           			text = values.get(i).toString();
	           		}
	              }
		        }
		            
		     tableRows.add(tableRow);
		}
		      
		this.rows = tableRows;	
		
		return (Projection) params[0];
	}
	
	@Override
	public void onPostExecute(Object results) {
		Projection projection = (Projection) results;
			
		// table 1
		ArrayList<TableRow> tableRows = this.rows;
			
		for (TableRow tableRow : tableRows) {
			activity.resultsTable.addView(tableRow);
		}
		
		// table 2 and the charts
		activity.reportProjection = projection;
		// reportProjection is set before the two tasks start, and both receive the same filled-in
		// Projection.
		new LoanTableTask(activity).execute(new Projection[]{activity.reportProjection});
		new LoanChartTask(activity, activity.defaultTextSize).execute(new Projection[]{activity.reportProjection});
	}

	/**
	 * The Context must be a LoanActivity, or the cast throws ClassCastException.
	 */
	public LoanScheduleTask(Context activity) {
		this.activity = (LoanActivity) activity;
	}

}
