/*
 * Writes two HTML reports for a Post Office MIS account from the first Ledger passed to execute,
 * then shares them. The yearly table has one row per Payment in ledger.details. The monthly table
 * has one row per Rebate in ledger.postings, with a summary row inserted at each year boundary.
 * Each report is saved through ReportUtils.saveHtmlReport, and the Uris that come back are
 * collected and handed to shareReports on the UI thread.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Ledger;
import app.bank.model.Payment;
import app.bank.model.Rebate;
import app.calc.GeneralConstants;
import app.ppf.report.PostOfficeMisReport;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.POMISActivity;

import java.util.ArrayList;

public class PomisReportTask extends AsyncTask {
	
	public POMISActivity activity;

	public PomisReportTask(Context context) {
		activity = (POMISActivity) context;
	}

	@Override
	public Object doInBackground(Object[] objects) {
		// execute must be called with a Ledger[] holding at least one element; only the first
		// element is read.
		Ledger[] ledgers = (Ledger[]) objects;
		ArrayList<Uri> uriList = new ArrayList<Uri>();
		Ledger ledger;
		StringBuilder reportText;
		String reportFilePath;
		Uri reportUri;
		ArrayList<Payment> payments;
		StringBuilder monthBuilder;
		int year;
		String[] headers;
		// Yearly report
		ledger = ledgers[0];
		headers = PostOfficeMisReport.yearlyHeaders;
		PostOfficeMisReport.appendHeader(reportText = new StringBuilder(), "YEARLY");
		reportText.append("<table border=\"1\" align=\"center\">");
		// Append Header Columns
		reportText.append("<tr>");
		for (String header : headers) {
			monthBuilder = UiHelper.newBuilderWith("<th>");
			monthBuilder.append(header);
			monthBuilder.append("</th>");
			reportText.append(monthBuilder);
		}
		reportText.append("</tr>");
		payments = ledger.details;
		year = 1;
		// Each row shows the year number, thirdAmount, fourthAmount and secondAmount; the value
		// returned by appendAmountAndSum becomes the year for the next row.
		for (Payment payment : payments) {
			// Period
			monthBuilder = UiHelper.appendAndStartBuilder(reportText, "<tr>", "<td align=\"right\">");
			monthBuilder =UiHelper.appendIntAndText(year,monthBuilder,"</td>",reportText,"<td align=\"right\">");
			monthBuilder =UiHelper.appendFormattedAmount(payment.thirdAmount, monthBuilder, "</td>", reportText, "<td align=\"right\">");
			monthBuilder =UiHelper.appendFormattedAmount(payment.fourthAmount, monthBuilder, "</td>", reportText, "<td align=\"right\">");
			 year = UiHelper.appendAmountAndSum(payment.secondAmount, monthBuilder, "</td>", reportText, "</tr>",year,1);
		}
		reportText.append("</table>");
		ReportUtils.closeHtml(reportText);
		reportFilePath = "po_mis_yearly_report.html";
		reportUri = ReportUtils.saveHtmlReport(activity, reportFilePath, reportText.toString());
		// A null Uri is skipped, so the list shared afterwards can hold fewer than two reports.
		if (reportUri != null) {
			uriList.add(reportUri);
		}

		// Monthly report
		reportText = new StringBuilder();
		headers = PostOfficeMisReport.monthlyHeaders;
		PostOfficeMisReport.appendHeader(reportText, "MONTHLY");
		reportText.append("<table border=\"1\" align=\"center\">");
		// Append Header Columns
		reportText.append("<tr>");
		for (String header : headers) {
			monthBuilder = UiHelper.newBuilderWith("<th>");
			monthBuilder.append(header);
			monthBuilder.append("</th>");
			reportText.append(monthBuilder);
		}
		reportText.append("</tr>");
		ArrayList<Rebate> postings = ledger.postings;
		// m is the 1-based month-name index, monthlyPosting counts every posting, and py is the
		// total, used to close the final, possibly partial, year.
		int m = 1, monthlyPosting = 1, py = postings.size();
		year = 1;
		// With no postings the monthly table holds only its header row.
		for (Rebate posting : postings) {
			monthBuilder = UiHelper.appendTwoAndStartBuilder(UiHelper.appendAndStartBuilder(reportText, "<tr>", "<td align=\"right\">"),
					GeneralConstants.monthNames[m-1], "</td>", reportText, "<td align=\"right\">");
			monthBuilder =UiHelper.appendFormattedAmount(posting.firstAmount, monthBuilder, "</td>", reportText, "<td align=\"right\">");
			monthBuilder =UiHelper.appendFormattedAmount(posting.secondAmount, monthBuilder, "</td>", reportText, "<td align=\"right\">");
			// close the year after every twelfth posting and after the last one
			if(UiHelper.appendAmountModulo(posting.thirdAmount, monthBuilder, "</td>", reportText, "</tr>",monthlyPosting,12) == 0
					|| monthlyPosting == py){
				// With 30 postings, summary rows follow postings 12, 24 and 30, labelled years 1
				// to 3. Resetting m to 0 lets the increment below restart the next year at
				// monthNames[0].
				UiHelper.appendSpacedNumber(reportText, "<tr>", "<td align=\"center\" colspan=\"4\">End of Year - ", year, "</td>");
				reportText.append("</tr>");
				m =0;
				year++;
			}
			m++;
			monthlyPosting++;

		}
		reportText.append("</table>");
		ReportUtils.closeHtml(reportText);
		reportFilePath = "po_mis_monthly_report.html";
		reportUri = ReportUtils.saveHtmlReport(activity, reportFilePath, reportText.toString());
		if (reportUri != null) {
			uriList.add(reportUri);
		}

		return uriList;
	}
	
	@Override
	public void onPostExecute(Object result) {
		ArrayList<Uri> uriList = (ArrayList<Uri>) result;
		ReportUtils.shareReports(activity, "Post Office MIS Calculator Reports", uriList);
	}
}
