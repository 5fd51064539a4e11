/*
 * Builds a yearly and a monthly HTML report from the first NPSResult, saves each through
 * ReportUtils and shares the saved files. doInBackground fills one StringBuilder per report in the
 * same order: a heading from NationalPensionSystemReport, a header row from its column titles, one
 * table row per data row, the table close and closeHtml, then the save. Each save that returns a
 * non-null Uri is collected, and onPostExecute passes that list, which may hold zero, one or two
 * entries, to ReportUtils.shareReports.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.galdanex.financialcalculatorindia.ui.NPSActivity;

import app.bank.model.NPSResult;
import app.bank.model.NPSYearRow;
import app.calc.GeneralConstants;
import app.ppf.report.NationalPensionSystemReport;
import app.util.ReportUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;

/**
 * Task which is used to create and open the nps report (html) in a background thread.
 */
public class NpsReportTask extends AsyncTask {
    public NPSActivity activity;

    /**
     * The context must be an NPSActivity; reports are saved and shared through it.
     */
    public NpsReportTask(Context activity) {
        this.activity = (NPSActivity) activity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Only the first element is read; both reports come from it.
        final NPSResult[] input = (NPSResult[]) params;
        ArrayList<Uri> uris = new ArrayList<Uri>();

        // BEGIN: ANNUAL REPORT
        final StringBuilder annualBuffer = new StringBuilder();
        final NPSResult res = input[0];
        final String[] titles = NationalPensionSystemReport.yearlyHeaders;
        NationalPensionSystemReport.appendHeader(annualBuffer, "YEARLY");

        annualBuffer.append("<table border=\"1\" align=\"center\">");

        // Header row
        annualBuffer.append("<tr>");

        // Each call appends one header cell and returns the next index
        final int titleCount = titles.length;
        // The loop body is empty and all work happens in the update step; an empty titles array
        // gives a header row with no cells.
        for (int i = 0; i < titleCount; i = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), titles[i], "</th>", annualBuffer, i, 1)) {
        }

        annualBuffer.append("</tr>");

        // Shown in the first cell of each yearly row, starting at 1.
        int rowNumber = 1;

        for (final NPSYearRow yearRow : res.npsYearRows) {

            // The nested calls run innermost first. The cells therefore come out as row number,
            // contribution, interest, total contribution, total interest, balance, and this order
            // must match yearlyHeaders. The outermost call closes the row and returns rowNumber
            // plus 1.
            rowNumber = UiHelper
                    .appendAmountAndSum(yearRow.balance,
                            UiHelper
                                    .appendFormattedAmount(yearRow.totalInterest,
                                            UiHelper
                                                    .appendFormattedAmount(yearRow.totalContribution,
                                                            UiHelper
                                                                    .appendFormattedAmount(yearRow.interest,
                                                                            UiHelper
                                                                                    .appendFormattedAmount(
                                                                                            yearRow.contribution,
                                                                                            UiHelper
                                                                                                    .appendIntAndText(
                                                                                                            rowNumber,
                                                                                                            UiHelper
                                                                                                                    .appendAndStartBuilder(
                                                                                                                            annualBuffer,
                                                                                                                            "<tr>",
                                                                                                                            "<td align=\"right\">"),
                                                                                                            "</td>", annualBuffer, "<td align=\"right\">"),
                                                                                            "</td>", annualBuffer, "<td align=\"right\">"), "</td>", annualBuffer,
                                                                    "<td align=\"right\">"),
                                                    "</td>", annualBuffer, "<td align=\"right\">"), "</td>", annualBuffer,
                            "<td align=\"right\">"), "</td>", annualBuffer, "</tr>",
                    rowNumber, 1);
        }

        annualBuffer.append("</table>");

        ReportUtils.closeHtml(annualBuffer);

        // Saved under a fixed file name; a null Uri is left out of the share list, so a failed
        // save drops only this report.
        final Uri uri = ReportUtils.saveHtmlReport(activity, "nps_yearly_report.html", annualBuffer.toString());

        if (uri != null) {
            uris.add(uri);
        }

        // BEGIN: MONTHLY REPORT
        final StringBuilder monthlyBuffer = new StringBuilder();
        final NPSResult res2 = input[0];
        final String[] titles2 = NationalPensionSystemReport.monthlyHeaders;
        NationalPensionSystemReport.appendHeader(monthlyBuffer, "MONTHLY");

        monthlyBuffer.append("<table border=\"1\" align=\"center\">");

        // Header row
        monthlyBuffer.append("<tr>");

        final int titleCount2 = titles2.length;
        // Same empty-body loop as the yearly header, here over monthlyHeaders.
        for (int i = 0; i < titleCount2; i = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), titles2[i], "</th>", monthlyBuffer, i, 1)) {
        }

        monthlyBuffer.append("</tr>");
        ArrayList<NPSYearRow> monthRows = res2.npsMonthRows;
        // Lets the last month close a final year-end row even when it does not fall at the end of
        // a 12-month block.
        final int totalNumberMonths = monthRows.size();
        // month within the current year (1-based)
        int yearPlus = 1;
        // running month number over the whole term
        int monthNumber = 1;
        int totalYears = 1;
        for (NPSYearRow row : monthRows) {

            // The first cell shows monthNames[yearPlus - 1] instead of a row number; the next
            // cells hold contribution, interest, total contribution, total interest and balance,
            // the same order as the yearly table.
            StringBuilder cell = UiHelper.appendTwoAndStartBuilder(UiHelper.appendAndStartBuilder(monthlyBuffer, "<tr>", "<td align=\"right\">"),
                    GeneralConstants.monthNames[yearPlus - 1], "</td>", monthlyBuffer, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(row.contribution, cell, "</td>", monthlyBuffer, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(row.interest, cell, "</td>", monthlyBuffer, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(row.totalContribution, cell, "</td>", monthlyBuffer, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(row.totalInterest, cell, "</td>", monthlyBuffer, "<td align=\"right\">");

            // The helper also closes the row and is given monthNumber and 12; a returned 0
            // triggers the year-end row below, as does reaching the last month.
            int n = UiHelper.appendAmountModulo(row.balance, cell, "</td>", monthlyBuffer, "</tr>", monthNumber, 12);
            if (n == 0 || monthNumber == totalNumberMonths) {
                // The year-end cell spans all 6 columns and shows totalYears. yearPlus is set to 0
                // so the increment below starts the next month at monthNames[0]. If blocks end
                // every 12 months, 30 months give year-end rows after months 12, 24 and 30,
                // numbered 1 to 3.
                UiHelper.appendSpacedNumber(monthlyBuffer, "<tr>", "<td align=\"center\" colspan=\"6\">End of Year - ", totalYears, "</td>");
                monthlyBuffer.append("</tr>");
                totalYears++;
                yearPlus = 0;
            }

            yearPlus++;
            monthNumber++;
        }

        monthlyBuffer.append("</table>");

        ReportUtils.closeHtml(monthlyBuffer);

        // Saved and filtered the same way as the yearly report.
        final Uri uri2 = ReportUtils.saveHtmlReport(activity, "nps_monthly_report.html", monthlyBuffer.toString());

        if (uri2 != null) {
            uris.add(uri2);
        }

        return uris;
    }


    @Override
    public void onPostExecute(Object result) {
        // Runs on the UI thread with the list doInBackground returned.
        ArrayList<Uri> uris = (ArrayList<Uri>) result;
        ReportUtils.shareReports(activity, "NPS Calculator Reports", uris);

    }
}
