/*
 * Simulates a 21-year savings scheme from a Group: fixed deposits on a chosen schedule for the
 * first 15 years, with monthly interest at a yearly rate added to the balance once a year.
 * doInBackground records one Credit per month and one Discount per year. It writes totals,
 * percentages and both lists back into the Group and builds the four-row summary table into rows.
 * onPostExecute shows that table, stores the Group on the activity and then starts SsaTableTask
 * and SsaChartTask with it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.SSAActivity;

import app.bank.model.Credit;
import app.bank.model.Discount;
import app.bank.model.Group;
import app.calc.GeneralConstants;
import app.calc.TierConstants;
import app.report.view.SsaResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SsaTableTask2 extends AsyncTask {

	public SSAActivity activity;
	public ArrayList<TableRow> rows = new ArrayList<TableRow>();
	
	@Override
	public Object doInBackground(Object[] params) {
		// Only the first Group is read: firstAmount is the annual rate in percent, secondAmount
		// the amount per deposit, count the deposit frequency, and level the starting value for
		// the yearly kinds.
		Group[] in = (Group[]) params;
		int year, month, level;

		BigDecimal monthInterest, monthInterestTotal, totalInterest = BigDecimal.ZERO;
		BigDecimal totalDeposit = BigDecimal.ZERO;
		BigDecimal yearlyInterestTotal = BigDecimal.ZERO;
		BigDecimal principal = BigDecimal.ZERO;
		BigDecimal deposit;
		ArrayList<Credit> credits = new ArrayList<Credit>();
		ArrayList<Discount> discounts = new ArrayList<Discount>();

		Group group = in[0];

		level = group.level;

		BigDecimal deposit1 = group.secondAmount;
		int frequency = group.count;
		
		BigDecimal yearlyDepositTotal;
		BigDecimal r = in[0].firstAmount.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode)
				.divide(GeneralConstants.twelveMonths, 8, GeneralConstants.defaultRoundingMode);

		// The year and month loops give 21 × 12 = 252 monthly Credits and 21 yearly Discounts.
		for (year = 1; year <= 21; year++) {
			monthInterestTotal = BigDecimal.ZERO;
			yearlyDepositTotal = BigDecimal.ZERO;
			for (month = 1; month <= 12; month++) {
				deposit = BigDecimal.ZERO;

				// deposits are only made during the first 15 years
				if (year <= 15) {
					// Frequency picks the deposit months: 0 every month, 1 the six odd months, 2
					// months 1, 4, 7 and 10, 3 months 1, 5 and 9, 4 months 1 and 7, and 5 month 1
					// only. Any other value makes no deposit.
					if ((frequency == 0)
							|| (frequency == 1 && (month == 1 || month == 3 || month == 5 || month == 7 || month == 9 || month == 11))
							|| (frequency == 2 && (month == 1 || month == 4 || month == 7 || month == 10))
							|| (frequency == 3 && (month == 1 || month == 5 || month == 9)) 
							|| (frequency == 4 && (month == 1 || month == 7)) 
							|| (frequency == 5 && month == 1)) {
						deposit = deposit.add(deposit1);
						yearlyDepositTotal = yearlyDepositTotal.add(deposit1);
						totalDeposit = totalDeposit.add(deposit1);
						principal = principal.add(deposit1);
					}
				}

				// A deposit made this month already earns this month's interest, because it is
				// added to principal first. Example: frequency 5, deposit 1000, r = 0.0075 gives
				// 7.5 interest in every month of year one.
				monthInterest = principal.multiply(r);

				monthInterestTotal = monthInterestTotal.add(monthInterest);
				// interest is credited once a year
				if (month == 12) {
					// In the example the year's 90 is added here, so year two starts from 1090;
					// month 12's own interest is worked out before this addition.
					yearlyInterestTotal = yearlyInterestTotal.add(monthInterestTotal);
					totalInterest = totalInterest.add(monthInterestTotal);
					principal = principal.add(monthInterestTotal);

					monthInterestTotal = BigDecimal.ZERO;
				}

				Credit cr = new Credit();
				cr.secondAmount = deposit;
				cr.thirdAmount = monthInterest;
				cr.fourthAmount = totalDeposit;
				cr.fifthAmount = totalInterest;
				// principal already includes any interest added this month, while totalDeposit and
				// totalInterest are totals to date.
				cr.firstAmount = principal;

				credits.add(cr);

				deposit = BigDecimal.ZERO;
			}

			// kind becomes the starting level plus the year number, so with level 0 the kinds run
			// from 1 to 21.
			level = level + 1;
			Discount d = new Discount();
			d.kind = level;
			d.fifthAmount = yearlyDepositTotal;
			d.sixthAmount = yearlyInterestTotal;
			d.secondAmount = totalDeposit;
			d.thirdAmount = totalInterest;
			d.fourthAmount = principal;

			discounts.add(d);

			// Cleared after each year so the next Discount gets only its own year's interest.
			yearlyInterestTotal = BigDecimal.ZERO;

		}
		
		BigDecimal halfTot;
		BigDecimal rcOfficerRefund;
		 
		Discount d;
		 
		// Only the year whose kind is 18 gets a non-zero firstAmount: the balance at the end of
		// the year before it, times TierConstants.half. Kinds rise by one each year, so at most
		// one entry matches.
		for(int k = 1; k <= 21 ;k++){
			 
			rcOfficerRefund = BigDecimal.ZERO;
			d = discounts.get(k-1);
			
			if(d.kind == 18){
				halfTot = discounts.get(k-2).fourthAmount;
				
				rcOfficerRefund = halfTot.multiply(TierConstants.half);
				
				d.firstAmount = rcOfficerRefund;
			}else{
				d.firstAmount = BigDecimal.ZERO;
			}
			
		}
		 
		// principal ends as the sum of all deposits and all credited interest, so the two
		// percentages add up to about 100. If nothing was deposited, principal is zero and divide
		// throws ArithmeticException.
		BigDecimal totalDepositPercentage = totalDeposit.divide(principal, 8, GeneralConstants.defaultRoundingMode)
				.multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
		BigDecimal totalInterestPercentage = totalInterest.divide(principal, 8, GeneralConstants.defaultRoundingMode)
				.multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);

		in[0].fifthAmount = principal;
		in[0].sixthAmount = totalDeposit;
		in[0].seventhAmount = totalInterest;

		in[0].thirdAmount = totalDepositPercentage;
		in[0].fourthAmount = totalInterestPercentage;

		// Results go into the caller's Group, which doInBackground also returns for onPostExecute.
		in[0].notes = discounts;
		in[0].children = credits;
		
		Group group2 = in[0];
		String[] labels1 = SsaResultLabels.labels;
		int resultStyle = SsaResultLabels.resultStyle;
		
		ArrayList<TableRow> tableRows = new ArrayList<TableRow>();
	    
	    TableRow tableRow;
	    TextView textView;
	    
	    // The empty first entry keeps values aligned with labels1: index 0 is the header, and 1 to
	    // 3 are the final balance, total deposit and total interest.
	    ArrayList<String> values = UiHelper.wrapInList("");
		StringBuilder b = UiHelper.newBuilderWith(" Rs. ");	    
		
	    b = UiHelper.appendAmountToList(group2.fifthAmount, b, values, " Rs. ");
	    b = UiHelper.appendAmountToList(group2.sixthAmount, b, values, " Rs. ");
	    UiHelper.appendAmountItem(group2.seventhAmount, b, values);
	      
	    for(int i = 0; i < 4; i++){
	    	tableRow = new TableRow(activity);
	    	tableRow.setPadding(0, 0, 0, 1);
	         
	    	if(i == 0){
	        	TableRow.LayoutParams rowParams = UiHelper.createRowLayoutParams(tableRow, Color.WHITE);
	    		rowParams.span = 2;
	         
	    		textView = new TextView(activity);
	    		textView.setLayoutParams(rowParams);
	         	
	    		UiHelper.styleTextView(textView, SsaResultLabels.resultStyle, Color.WHITE, Gravity.CENTER);
	    		textView.setTypeface(null, Typeface.BOLD);
	    		textView.setText(labels1[i]);
	         	
	    		tableRow.addView(textView);
	        }else{
	        	TableRow.LayoutParams rowParams = UiHelper.createRowLayoutParams(tableRow, Color.LTGRAY);
	            	
	        	rowParams.width = 0;
	        	rowParams.height = TableRow.LayoutParams.WRAP_CONTENT;
	        	rowParams.weight = 1f;
	        	     
	        	String text;
	            // The step call gets the cell and text set in the body and returns the next j; j =
	            // 0 is the right-aligned label, j = 1 the left-aligned value.
	            for(int j = 0; j < 2; j = UiHelper.setTextAndAddCell(textView, text, tableRow, textView, j, 1)){
	            	textView = new TextView(activity);
	           		textView.setLayoutParams(rowParams);
	           		textView.setBackgroundColor(Color.WHITE);
	           		textView.setTextColor(SsaResultLabels.labelStyle);
	           		textView.setTypeface(null, Typeface.BOLD);
	           		
	           		if(j == 0){
	           			textView.setGravity(Gravity.RIGHT);
	           			text = labels1[i];
	           		}else{
	           			textView.setGravity(Gravity.LEFT);
	           			text = values.get(i).toString();
	           		}
	              }
	          }
	            
	            tableRows.add(tableRow);
	      }
	      
	      this.rows = tableRows;
		
		return in[0];
	}
	
	@Override
	public void onPostExecute(Object results) {
		Group group = (Group) results;

		// show the first table
		SSAActivity activity1 = activity;
		
		for (TableRow tableRow : this.rows) {
			activity1.resultsTable.addView(tableRow);
		}
		
		// show the second table
		activity1.reportData = group;
		// reportData is assigned first, so both tasks start with the same filled-in Group.
		new SsaTableTask(activity1).execute(new Group[]{activity1.reportData});
		new SsaChartTask(activity1, activity1.textSize).execute(new Group[]{activity1.reportData});

	}

	/**
	 * The Context must be an SSAActivity, or the cast throws ClassCastException.
	 */
	public SsaTableTask2(Context activity) {
		this.activity = (SSAActivity) activity;
	}

}
