/*
 * Builds two HTML reports, yearly then monthly, on the background thread from the month-by-month
 * rows of the first Agreement passed to execute. Each report is a StringBuilder that starts with
 * CompoundInterestSecondReport.appendHeader, holds one table and is finished by
 * ReportUtils.closeHtml. doInBackground returns both builders in a list, yearly at index 0 and
 * monthly at index 1. onPostExecute then hands that list to shareReports on the UI thread, on the
 * CompoundInterestActivity taken from the constructor's Context.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

import app.bank.model.Agreement;
import app.bank.model.CompoundInterestRow;
import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.ppf.report.CompoundInterestSecondReport;

import java.util.ArrayList;

public class CompoundInterestReportTask2 extends AsyncTask{

	public CompoundInterestActivity activity;
	
	public CompoundInterestReportTask2(Context context){
		activity=(CompoundInterestActivity) context;
	}
	
	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	public Object doInBackground(Object... params) {
		// The cast succeeds only when the varargs array is itself an Agreement[]; both reports
		// read only its first element.
		Agreement[] agreements = (Agreement[])params;
		ArrayList<StringBuilder> htmlStringBuilders=new ArrayList<StringBuilder>();
		
		//yearly report
		Agreement agreement = agreements[0];
		StringBuilder htmlString=new StringBuilder("");
		
		CompoundInterestSecondReport.appendHeader(htmlString, "YEARLY");
		
		htmlString.append("<table border=\"1\" align=\"center\">");
		
		htmlString.append("<tr>");
		
		for(String header : CompoundInterestSecondReport.yearlyHeaders){
			htmlString.append("<th>").append(header).append("</th>");
		}
		
		htmlString.append("</tr>");
		
		ArrayList<CompoundInterestRow> rows = agreement.clauses;
		int numberOfRows = rows.size();
		
		CompoundInterestRow row;
		// i counts years while the bound is the month count, and the clamp below ends the loop
		// once a year reaches the last month. With 30 monthly rows, year 1 reads index 11, year 2
		// reads index 23, and year 3 clamps 36 to 30 and reads index 29, giving three year rows.
		// An empty list gives a table of headers only.
		for(int i=1;i<=numberOfRows;i=i+1){
			int year=i;
			int lastMonth=i*12;
			//the last year takes whatever months remain
			if(lastMonth>=numberOfRows){
				lastMonth=numberOfRows;
				// Jumping past the bound stops the loop after this final year, whether that year
				// is partial or exact.
				i=numberOfRows+1;
			}
			row = rows.get(lastMonth-1);
			htmlString.append("<tr>").append("<td align=\"right\">").append(year)
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.yearPrincipal))
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.yearInterest))
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.totalDeposit))
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.totalInterest))
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.balance))
			.append("</td></tr>");
			
		}
		
		htmlString.append("</table>");
		
		app.util.ReportUtils.closeHtml(htmlString);
		
		htmlStringBuilders.add(htmlString);
		
		//monthly report
		agreement = agreements[0];
		htmlString=new StringBuilder("");
		
		CompoundInterestSecondReport.appendHeader(htmlString, "MONTHLY");
		
		htmlString.append("<table border=\"1\" align=\"center\">");
		
		htmlString.append("<tr>");
		
		for(String header : CompoundInterestSecondReport.monthlyHeaders){
			htmlString.append("<th>").append(header).append("</th>");
		}
		
		htmlString.append("</tr>");
		
		rows = agreement.clauses;
		numberOfRows = rows.size();
		
		// monthNumber indexes monthNames as monthNumber-1, so it runs from 1 to 12 and restarts
		// after each year-end row.
		int yearNumber=1, monthNumber=1;
		for(int i=1;i<=numberOfRows;i++){
			row = rows.get(i-1);
			htmlString.append("<tr>").append("<td align=\"right\">").append(GeneralConstants.monthNames[monthNumber-1])
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.monthPrincipal))
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.monthInterest))
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.totalDeposit))
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.totalInterest))
			.append("</td>").append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.balance))
			.append("</td></tr>");
			//add a row at the end of each year
			if(i%12==0 || i==numberOfRows){
				// A year-end row follows every twelfth month and the final month, so 30 rows give
				// year-end rows numbered 1 to 3 after rows 12, 24 and 30.
				htmlString.append("<tr>").append("<td align=\"center\" colspan=\"6\">")
				.append("End of Year - ").append(yearNumber++).append("</td>");
				htmlString.append("</tr>");
				// Reset to 0 so that the increment below starts the next year at 1.
				monthNumber=0;
			}
			monthNumber = monthNumber+1;
			
			
		}
		
		htmlString.append("</table>");
		
		app.util.ReportUtils.closeHtml(htmlString);
		
		htmlStringBuilders.add(htmlString);
		return htmlStringBuilders;
	}

	@Override
	public void onPostExecute(Object result) {
		ArrayList<StringBuilder> htmlStringBuilders = (ArrayList<StringBuilder>) result;
		activity.shareReports(htmlStringBuilders);
		
	}
	
}
