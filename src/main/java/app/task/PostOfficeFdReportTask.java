/*
 * Turns Post Office FD balances into saved HTML reports and shares them from the activity.
 * doInBackground reads yearly rows from adjustments (Charge) and monthly rows from entries (Item),
 * writing each amount field in its plain string form with no formatting. onPostExecute passes the
 * Uri list to ReportUtils.shareReports under a fixed title.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Balances;
import app.bank.model.Charge;
import app.bank.model.Item;
import app.calc.GeneralConstants;
import app.ppf.report.PostOfficeFdReport;
import app.util.ReportUtils;
import com.galdanex.financialcalculatorindia.ui.POFDActivity;

import java.util.ArrayList;

/**
 * Builds a yearly and a monthly HTML table for a Post Office FD from the Balances passed as
 * objects[0]. It passes each table to ReportUtils.saveHtmlReport and keeps the result only when it is non-null, so the
 * shared list holds zero, one or two Uris, with yearly before monthly.
 */
public class PostOfficeFdReportTask extends AsyncTask{

    /**
     * The context must be a POFDActivity, since the constructor casts it. objects[0] is cast to
     * Balances through Object[], so any array type works as long as element 0 is a Balances. In
     * the monthly table, monthCount is reset to 0 at each year end and then incremented, so month
     * names cycle from the first entry. A four-column year-end line follows every 12th item and
     * the last one; for example, 18 items give lines after items 12 and 18. An empty list still
     * produces a table with headers only.
     */
    public POFDActivity activity;	public PostOfficeFdReportTask(Context context){		super();		this.activity=(POFDActivity)context;	}	public Object doInBackground(Object[] objects){		ArrayList<Uri> reports=new ArrayList<Uri>();				StringBuilder builder0=new StringBuilder();		Balances ppfOutput=(Balances) ((Object[])objects)[0];		String [] columnNames= PostOfficeFdReport.yearlyHeaders;		PostOfficeFdReport.appendHeader(builder0, "YEARLY");		builder0.append("<table border=\"1\" align=\"center\">");		builder0.append("<tr>");		for(String s:columnNames) { builder0.append("<th>").append(s).append("</th>"); }		builder0.append("</tr>");		{int count=1;		ArrayList<Charge> years=ppfOutput.adjustments;		for(Charge row:years){			builder0.append("<tr>");			builder0.append("<td align=\"right\">").append(count++).append("</td>");			builder0.append("<td align=\"right\">").append(row.thirdAmount).append("</td>");			builder0.append("<td align=\"right\">").append(row.fourthAmount).append("</td>");						builder0.append("<td align=\"right\">").append(row.secondAmount).append("</td>");						builder0.append("</tr>");		}		}		builder0.append("</table>");		ReportUtils.closeHtml(builder0);		Uri excelHtmlUri=ReportUtils.saveHtmlReport(activity, "po_fd_yearly_report.html", builder0.toString());		if(null!=excelHtmlUri)			reports.add(excelHtmlUri);				StringBuilder builder1=new StringBuilder();		ppfOutput=(Balances) ((Object[])objects)[0];		columnNames= PostOfficeFdReport.monthlyHeaders;		PostOfficeFdReport.appendHeader(builder1, "MONTHLY");		builder1.append("<table border=\"1\" align=\"center\">");		builder1.append("<tr>");		for(String s:columnNames) { builder1.append("<th>").append(s).append("</th>"); }		builder1.append("</tr>");		{int monthCount=1,rowCount=1,yearCount=1;		String [] monthlet=GeneralConstants.monthNames;		ArrayList<Item> months=ppfOutput.entries;		int size= months.size();		for(Item row:months){			builder1.append("<tr>");			builder1.append("<td align=\"right\">").append(monthlet[monthCount-1]).append("</td>");			builder1.append("<td align=\"right\">").append(row.firstAmount).append("</td>");			builder1.append("<td align=\"right\">").append(row.secondAmount).append("</td>");						builder1.append("<td align=\"right\">").append(row.thirdAmount).append("</td>");			builder1.append("</tr>");			if((0==rowCount%12)|| (rowCount==size)){				builder1.append("<tr>").append("<td align=\"center\" colspan=\"4\">End of Year - ").append(yearCount).append("</td>");				builder1.append("</tr>");				monthCount=0;yearCount++;			}			monthCount++;			rowCount++;		}		}		builder1.append("</table>");		ReportUtils.closeHtml(builder1);		excelHtmlUri=ReportUtils.saveHtmlReport(activity, "po_fd_monthly_report.html", builder1.toString());		if(null!=excelHtmlUri)			reports.add(excelHtmlUri);		return reports;	}	public void onPostExecute(Object result){		ArrayList<Uri> reports=(ArrayList<Uri>)result;		ReportUtils.shareReports(activity, "Post Office FD Calculator Reports", reports);	}
}
