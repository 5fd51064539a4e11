/*
 * Builds two HTML reports for an EPF plan in the background, a yearly table from the plan's tiers
 * and a monthly table from its phases, saves each through ReportUtils, and hands the saved report
 * Uris to the share step. Both passes follow the same order: header block, table with a header
 * row, body rows, closing the table, closing the document, then saving. Only Uris that came back
 * non-null are collected, and onPostExecute passes that list, which may be empty, to the share
 * call.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.galdanex.financialcalculatorindia.ui.EPFActivity;

import app.util.ReportUtils;

import app.bank.model.EpfMonthRow;
import app.bank.model.Metrics;
import app.bank.model.Plan;
import app.calc.GeneralConstants;
import app.ppf.report.EmployeesProvidentFundReport;
import app.ui.util.UiHelper;

import java.util.ArrayList;

// Basic report generator for EPF.

public class EpfReportTask extends AsyncTask<Plan, Void, Object> {

	/**
	 * Set once in the constructor and used both to save the files and to share them; the cast
	 * throws ClassCastException if the given context is not an EPFActivity.
	 */
	public EPFActivity activity;
	
	public EpfReportTask(Context context) {
		this.activity = (EPFActivity) context;
	}

	/**
	 * Uses only the first plan passed to execute, and returns an ArrayList of Uri typed as Object,
	 * which onPostExecute casts back.
	 */
	@Override
	public Object doInBackground(Plan... params) {

        int monthCount, i, yearCount;
		ArrayList<Object> yearlyParams = new ArrayList<Object>();

		// Yearly table

		StringBuilder html = new StringBuilder();
		Plan report = params[0];
		String[] headers = EmployeesProvidentFundReport.yearlyHeaders;
		
		EmployeesProvidentFundReport.appendHeader(html, "YEARLY");
		html.append("<table border=\"1\" align=\"center\">");
		html.append("<tr>");
        for (String param : headers) {
            html.append(new StringBuilder()
                    .append("<th>")
                    .append(param)
                    .append("</th>")
                    .toString());
        }
        html.append("</tr>");
        // In the yearly table monthCount is the running row number shown in the first column,
        // starting at 1; the helper that writes each row's last cell returns the value used for
        // the next row.
        monthCount = 1;
        for (Metrics metrics : report.tiers) {
            StringBuilder cell = UiHelper.appendAndStartBuilder(html, "<tr>", "<td align=\"right\">");
            cell = UiHelper.appendIntAndText(monthCount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendIntAndText(metrics.index, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(metrics.fifthAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(metrics.secondAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(metrics.fourthAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(metrics.ninthAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(metrics.tenthAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(metrics.eleventhAmount, cell, "</td>", html, "<td align=\"right\">");
            monthCount = UiHelper.appendAmountAndSum(metrics.eighthAmount, cell, "</td>", html, "</tr>", monthCount, 1);
        }
        html.append("</table>");
        ReportUtils.closeHtml(html);
		// A null Uri means the yearly file was not saved, so it is left out and the share list
		// holds only saved reports.
		Uri uri = ReportUtils.saveHtmlReport(activity, "epf_yearly_report.html", html.toString());
		if (uri != null) {
			yearlyParams.add(uri);
		}

		// Monthly table

		html = new StringBuilder();
		report = params[0];
		headers = EmployeesProvidentFundReport.monthlyHeaders;
		
		EmployeesProvidentFundReport.appendHeader(html, "MONTHLY");
		html.append("<table border=\"1\" align=\"center\">");
		html.append("<tr>");
        for (String param : headers) {
            html.append(new StringBuilder()
                    .append("<th>")
                    .append(param)
                    .append("</th>")
                    .toString());
        }
        html.append("</tr>");

        ArrayList<EpfMonthRow> monthRows = report.phases;
        // The row count lets the final phase close a financial year even when the phases do not
        // fill a whole year, so with 30 rows the 30th row also gets a closing row.
        int rows = monthRows.size();
        // i is the 1-based month within the current financial year and indexes shiftedMonthNames
        // (Apr first, as in the in-app monthly tables) as i - 1.
        i = 1;
        monthCount = 1;
        yearCount = 1;
        for (EpfMonthRow epfMonthRow : monthRows) {
            StringBuilder cell = UiHelper.appendTwoAndStartBuilder(UiHelper.appendAndStartBuilder(html, "<tr>", "<td align=\"right\">"),
                    GeneralConstants.shiftedMonthNames[i - 1], "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(epfMonthRow.fourthAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(epfMonthRow.firstAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(epfMonthRow.secondAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(epfMonthRow.fifthAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(epfMonthRow.sixthAmount, cell, "</td>", html, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(epfMonthRow.seventhAmount, cell, "</td>", html, "<td align=\"right\">");
            // The helper writes the month row's last cell, and its result, compared with 0,
            // decides together with the last-row test whether an End of Financial Year row
            // follows; yearCount numbers those rows from 1.
            if (UiHelper.appendAmountModulo(epfMonthRow.thirdAmount, cell, "</td>", html, "</tr>", monthCount, 12) == 0
                    || monthCount == rows) {
                UiHelper.appendSpacedNumber(html, "<tr>", "<td align=\"center\" colspan=\"8\">End of Financial Year - ",
                        yearCount, "</td>");
                html.append("</tr>");
                yearCount++;
                // Setting i to 0 means the increment below starts the next year at
                // shiftedMonthNames[0].
                i = 0;
            }
            i++;
            monthCount++;
        }
        html.append("</table>");
        ReportUtils.closeHtml(html);
        uri = ReportUtils.saveHtmlReport(activity, "epf_monthly_report.html", html.toString());
        if (uri != null) {
            yearlyParams.add(uri);
        }
        // When both files are saved, the list holds the yearly Uri first and the monthly Uri
        // second.
        return yearlyParams;
    }
	
	@Override
	public void onPostExecute(Object result) {
		// The unchecked cast holds because doInBackground adds only Uri objects to the list.
		ArrayList<Uri> uris = (ArrayList<Uri>) result;
		ReportUtils.shareReports(activity, "EPF Calculator Reports", uris);
	}
}
