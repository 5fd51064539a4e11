/*
 * Writes a yearly and a monthly HTML report of a Post Office SCSS calculation from one Forecast,
 * saves each through ReportUtils.saveHtmlReport and then shares them. Amounts pass through
 * AmountFormatter.formatAmount before being written. A report's Uri is added only when saving
 * returned non-null, and onPostExecute passes the collected list to ReportUtils.shareReports.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Bucket;
import app.bank.model.Forecast;
import app.bank.model.Sample;
import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.ppf.report.PostOfficeScssReport;

import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.POSCSSActivity;

import java.util.ArrayList;

public class PoScssReportTask extends AsyncTask<Forecast, Void, ArrayList<Uri>> {
	public POSCSSActivity activity;
	
	public PoScssReportTask(Context context) {
		this.activity = (POSCSSActivity) context;
	}

	@Override
	public ArrayList<Uri> doInBackground(Forecast... params) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		StringBuilder timeBuilder = new StringBuilder();
		Forecast report = params[0];
		final String[] columns = PostOfficeScssReport.yearlyHeaders;
		PostOfficeScssReport.appendHeader(timeBuilder, "YEARLY");
		timeBuilder.append("<table border=\"1\" align=\"center\">");
		timeBuilder.append("<tr>");
		// The index steps inside the append, so every header is written once.
		for (int i = 0; i < columns.length;) {
			timeBuilder.append("<th>").append(columns[i++]).append("</th>");
		}
		timeBuilder.append("</tr>");
		int m = 1;
		//data
		// iterate summaries
		for (Sample entry : report.scenarios) {
			
			// m numbers the yearly rows from 1; the three amount cells follow the header columns
			// by position.
			timeBuilder.append("<tr>").append("<td align=\"right\">").append(m++).append("</td>");
			timeBuilder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(entry.thirdAmount)).append("</td>");
			timeBuilder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(entry.fourthAmount)).append("</td>");
			timeBuilder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(entry.secondAmount)).append("</td>");

			timeBuilder.append("</tr>");
		}
		timeBuilder.append("</table>");
		ReportUtils.closeHtml(timeBuilder);
		Uri uri = ReportUtils.saveHtmlReport(activity, "po_scss_yearly_report.html", timeBuilder.toString());
		if (uri != null)
			uris.add(uri);

		//monthly
		StringBuilder yearBuilder = new StringBuilder();
		// Both reports read params[0], so report2 is the same Forecast as report.
		Forecast report2 = params[0];

		final String[] columns2 = PostOfficeScssReport.monthlyHeaders;
		PostOfficeScssReport.appendHeader(yearBuilder, "MONTHLY");
		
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
		int size = report2.months.size();
		final String[] monthNames = GeneralConstants.monthNames;
		// iterate summaries
		for (Bucket entry : report2.months) {
			yearBuilder.append("<tr>").append("<td align=\"right\">").append(monthNames[i - 1])
					.append("</td>");
			yearBuilder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(entry.firstAmount)).append("</td>");
			yearBuilder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(entry.secondAmount)).append("</td>");
			yearBuilder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(entry.thirdAmount)).append("</td>");
			yearBuilder.append("</tr>");

			// A separator closes each full year and also a trailing partial year. For 26 months
			// they follow counts 12, 24 and 26, and resetting i makes the next row start at
			// monthNames[0].
			if ((count % 12 == 0) || (count == size)) {
				yearBuilder.append("<tr>");
				// colspan 4 covers the month cell plus the three amount cells.
				yearBuilder.append(
						"<td align=\"center\" colspan=\"4\">End of Year - ").append(k++)
						.append("</td>");
				yearBuilder.append("</tr>");
				i = 0;
			}
			i++;
			count++;
		}

		yearBuilder.append("</table>");
		ReportUtils.closeHtml(yearBuilder);
		Uri uri2 = ReportUtils.saveHtmlReport(activity, "po_scss_monthly_report.html", yearBuilder.toString());
		if (uri2 != null)
			uris.add(uri2);
		
		return uris;
	}
	
	@Override
	public void onPostExecute(ArrayList<Uri> result) {
		ReportUtils.shareReports(activity, "Post Office SCSS Calculator Reports", result);
	}
}
