/*
 * Builds two HTML reports, one yearly and one monthly, from a Totals result on a background
 * thread, then saves each one as a file. Back on the UI thread it passes the saved file Uris to a
 * share action titled for the Bank FD calculator. Both reports read only the first argument: the
 * yearly rows come from its extras list and the monthly rows from its lines list. A report whose
 * save returns null is left out of the list, so fewer than two files may be shared.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Extra;
import app.bank.model.Line;
import app.bank.model.Totals;
import app.calc.GeneralConstants;
import app.ppf.report.BankFdStdrReport;
import app.ui.util.UiHelper;
import app.util.ReportUtils;
import com.galdanex.financialcalculatorindia.ui.BankFDSTDRActivity;

import java.util.ArrayList;

public class BankFdReportTask extends AsyncTask<Totals, Void, ArrayList<Uri>> {

    /**
     * The constructor casts its Context to this activity type, so passing any other Context throws
     * ClassCastException.
     */
    public BankFDSTDRActivity activity;
    public BankFdReportTask(Context activity) {
        this.activity = ((BankFDSTDRActivity)activity);
    }

    @Override
    public ArrayList<Uri> doInBackground(Totals... results) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        StringBuilder sb;
        String[] headers;
        Totals result;

        // Yearly Report

        sb = new StringBuilder();
        // Only the first argument is used, so execute must be given at least one Totals.
        result = results[0];

        headers = BankFdStdrReport.yearlyHeaders;
        int iterator = 0;

        BankFdStdrReport.appendHeader(sb, "YEARLY");

        sb.append("<table border=\"1\" align=\"center\">");

        sb.append("<tr>");

        // The helper takes and returns the counter. Its value after the header loop is discarded,
        // because the counter is reset to 1 before the data rows.
        for (String header : headers)
            iterator = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), header, "</th>", sb, iterator, 1);

        sb.append("</tr>");

        // The row counter starts at 1. Each row prints it in the first cell, and the loop stores
        // the helper's return value, computed from the counter and a step of 1, as the counter for
        // the next row.
        iterator = 1;
        // The innermost call runs first, so each row writes its cells in this order: counter,
        // fourthAmount, fifthAmount, firstAmount, secondAmount, thirdAmount, then the closing row
        // tag.
        for (Extra extra : result.extras)
            iterator = UiHelper.appendAmountAndSum(
                          extra.thirdAmount,
                          UiHelper.appendFormattedAmount(
                             extra.secondAmount,
                             UiHelper.appendFormattedAmount(
                                extra.firstAmount,
                                UiHelper.appendFormattedAmount(
                                   extra.fifthAmount,
                                   UiHelper.appendFormattedAmount(
                                      extra.fourthAmount,
                                      UiHelper.appendIntAndText(
                                         iterator,
                                         UiHelper.appendAndStartBuilder(sb, "<tr>", "<td align=\"right\">"),
                                         "</td>",
                                         sb,
                                         "<td align=\"right\">"
                                      ),
                                      "</td>",
                                      sb,
                                      "<td align=\"right\">"
                                   ),
                                   "</td>",
                                   sb,
                                   "<td align=\"right\">"
                                ),
                                "</td>",
                                sb,
                                "<td align=\"right\">"
                             ),
                             "</td>",
                             sb,
                             "<td align=\"right\">"
                          ),
                          "</td>",
                          sb,
                          "</tr>",
                          iterator,
                          1
                       );

        sb.append("</table>");

        ReportUtils.closeHtml(sb);

        Uri uri = ReportUtils.saveHtmlReport(activity, "stdr_yearly_report.html", sb.toString());

        if ( uri != null)
            uris.add(uri);

        // Monthly Report

        sb = new StringBuilder();
        // The monthly section rereads the same first argument and uses its lines list instead of
        // extras.
        result = results[0];

        headers = BankFdStdrReport.monthlyHeaders;
        iterator = 0;

        BankFdStdrReport.appendHeader(sb, "MONTHLY");

        sb.append("<table border=\"1\" align=\"center\">");

        sb.append("<tr>");

        for (String header : headers)
            iterator = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), header, "</th>", sb, iterator, 1);

        sb.append("</tr>");

        ArrayList<Line> lines = result.lines;
        // linesCount lets the last month close a final partial year that does not reach a multiple
        // of 12.
        int linesCount = lines.size();
        // monthIndex counts every line from 1. monthIteratorByBuilder is the 1-based month within
        // the current year and picks the month name. yearIteratorByBuilder numbers the End of Year
        // rows.
        int monthIndex = 1;
        int monthIteratorByBuilder = 1;
        int yearIteratorByBuilder = 1;

        for(Line line : lines) {

            // The month name is looked up at the month-within-year minus one, so the first row of
            // each year reads index 0.
            StringBuilder cell = UiHelper.appendTwoAndStartBuilder(
                    UiHelper.appendAndStartBuilder(sb, "<tr>", "<td align=\"right\">"),
                    GeneralConstants.monthNames[monthIteratorByBuilder - 1],
                    "</td>",
                    sb,
                    "<td align=\"right\">"
            );

            // The innermost call runs first, so the cells after the month name are secondAmount,
            // thirdAmount, fourthAmount and fifthAmount. The firstAmount cell is written last,
            // inside the condition below.
            cell = UiHelper.appendFormattedAmount(
                    line.fifthAmount,
                    UiHelper.appendFormattedAmount(
                            line.fourthAmount,
                            UiHelper.appendFormattedAmount(
                                    line.thirdAmount,
                                    UiHelper.appendFormattedAmount(
                                            line.secondAmount,
                                            cell,
                                            "</td>",
                                            sb,
                                            "<td align=\"right\">"
                                    ),
                                    "</td>",
                                    sb,
                                    "<td align=\"right\">"
                            ),
                            "</td>",
                            sb,
                            "<td align=\"right\">"
                    ),
                    "</td>",
                    sb,
                    "<td align=\"right\">"
            );

            // a year ends after every 12th month and after the last month
            if (UiHelper.appendAmountModulo(
                    line.firstAmount,
                    cell,
                    "</td>",
                    sb,
                    "</tr>",
                    monthIndex,
                    12
            ) == 0
                    || monthIndex == linesCount)
            {
                // The summary row spans all six columns. For example, with 30 lines, summary rows
                // follow months 12, 24 and 30 and are numbered 1, 2 and 3.
                UiHelper.appendSpacedNumber(
                        sb,
                        "<tr>",
                        "<td align=\"center\" colspan=\"6\">End of Year - ",
                        yearIteratorByBuilder,
                        "</td>"
                );

                sb.append("</tr>");

                // Set to 0 so that the increment below restarts the month names at index 0 for the
                // next year.
                monthIteratorByBuilder = 0;
                yearIteratorByBuilder++;
            }

            monthIteratorByBuilder++;
            monthIndex++;
        }

        sb.append("</table>");

        ReportUtils.closeHtml(sb);

        uri = ReportUtils.saveHtmlReport(activity, "stdr_monthly_report.html", sb.toString());

        if ( uri != null)
            uris.add(uri);

        return uris;
    }

    @Override
    public void onPostExecute(ArrayList<Uri> uris) {
        // Runs on the UI thread after doInBackground. The list may be empty if both saves returned
        // null.
        ReportUtils.shareReports(activity, "Bank FD Calculator Reports", uris);
    }

}
