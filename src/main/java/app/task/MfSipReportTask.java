/*
 * Writes a yearly and a monthly HTML report of a systematic investment plan from one Budget, saves
 * each through ReportUtils.saveHtmlReport and shares the saved files. doInBackground builds each
 * page in its own StringBuilder. It adds a file's Uri to the result only when saving returned
 * non-null. onPostExecute passes that list, which may hold zero, one or two entries, to
 * ReportUtils.shareReports.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Bonus;
import app.bank.model.Budget;
import app.bank.model.MfSipMonthEntry;
import app.calc.GeneralConstants;
import app.ppf.report.SystematicInvestmentPlanReport;

import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.MFSIPActivity;

import java.util.ArrayList;

public class MfSipReportTask extends AsyncTask<Budget, Void, ArrayList<Uri>> {
	public MFSIPActivity activity;
	
	public MfSipReportTask(Context context) {
		this.activity = (MFSIPActivity) context;
	}

	@Override
	public ArrayList<Uri> doInBackground(Budget... params) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		StringBuilder timeBuilder = new StringBuilder();
		Budget report = params[0];
		final String[] columns = SystematicInvestmentPlanReport.yearlyHeaders;
		SystematicInvestmentPlanReport.appendHeader(timeBuilder, "YEARLY");
		timeBuilder.append("<table border=\"1\" align=\"center\">");
		timeBuilder.append("<tr>");
		// The index is advanced inside the append, so each header name is written exactly once.
		for (int i = 0; i < columns.length;) {
			timeBuilder.append("<th>").append(columns[i++]).append("</th>");
		}
		timeBuilder.append("</tr>");
		int m = 1;
		//data
		// iterate summaries
		for (MfSipMonthEntry entry : report.adjustments) {
			
			// m numbers the yearly rows from 1. Cells are matched to the header columns by
			// position only, so their order here fixes which value lands under which heading.
			timeBuilder.append("<tr>").append("<td align=\"right\">").append(m++).append("</td>");
			timeBuilder.append("<td align=\"right\">").append(entry.fourthAmount).append("</td>");
			timeBuilder.append("<td align=\"right\">").append(entry.fifthAmount).append("</td>");
			timeBuilder.append("<td align=\"right\">").append(entry.firstAmount).append("</td>");
			timeBuilder.append("<td align=\"right\">").append(entry.secondAmount).append("</td>");
			timeBuilder.append("<td align=\"right\">").append(entry.thirdAmount).append("</td>");
			timeBuilder.append("</tr>");
		}
		timeBuilder.append("</table>");
		ReportUtils.closeHtml(timeBuilder);
		Uri uri = ReportUtils.saveHtmlReport(activity, "mf_sip_yearly_report.html", timeBuilder.toString());
		if (uri != null)
			uris.add(uri);

		//monthly
		StringBuilder yearBuilder = new StringBuilder();
		Budget report2 = params[0];

		final String[] columns2 = SystematicInvestmentPlanReport.monthlyHeaders;
		SystematicInvestmentPlanReport.appendHeader(yearBuilder, "MONTHLY");
		
		yearBuilder.append("<table border=\"1\" align=\"center\">");
		yearBuilder.append("<tr>");
		for (int i = 0; i < columns2.length;) {
			yearBuilder.append("<th>").append(columns2[i++]).append("</th>");
		}
		yearBuilder.append("</tr>");
		// data
		int i = 1;
		int count = 1;
		int k = 1;
		int size = report2.categories.size();
		final String[] monthNames = GeneralConstants.monthNames;
		// iterate summaries
		for (Bonus entry : report2.categories) {
			yearBuilder.append("<tr>").append("<td align=\"right\">").append(monthNames[i - 1])
					.append("</td>");
			yearBuilder.append("<td align=\"right\">").append(entry.secondAmount).append("</td>");
			yearBuilder.append("<td align=\"right\">").append(entry.thirdAmount).append("</td>");
			yearBuilder.append("<td align=\"right\">").append(entry.fourthAmount).append("</td>");
			yearBuilder.append("<td align=\"right\">").append(entry.fifthAmount).append("</td>");
			yearBuilder.append("<td align=\"right\">").append(entry.firstAmount).append("</td>");
			yearBuilder.append("</tr>");

			// With 15 categories, separators follow counts 12 and 15. After each one, i is reset
			// so the next row is labelled with monthNames[0] again, which keeps i - 1 within 0 to
			// 11.
			if ((count % 12 == 0) || (count == size)) {
				yearBuilder.append("<tr>");
				// colspan 6 matches the six cells of each monthly row.
				yearBuilder.append(
						"<td align=\"center\" colspan=\"6\">End of Year - ").append(k++)
						.append("</td>");
				yearBuilder.append("</tr>");
				i = 0;
			}
			i++;
			count++;
		}

		yearBuilder.append("</table>");
		ReportUtils.closeHtml(yearBuilder);
		Uri uri2 = ReportUtils.saveHtmlReport(activity, "mf_sip_monthly_report.html", yearBuilder.toString());
		if (uri2 != null)
			uris.add(uri2);
		
		return uris;
	}
	
	@Override
	public void onPostExecute(ArrayList<Uri> result) {
		ReportUtils.shareReports(activity, "SIP Calculator Reports", result);
	}
}
