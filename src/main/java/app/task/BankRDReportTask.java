/*
 * Builds two HTML tables for the Bank RD calculator off the UI thread, saves each one through
 * ReportUtils and then shares the saved files. doInBackground reads only the first Invoice. Its
 * references list gives one yearly row per Quote, and its parts list gives one monthly row per
 * Refund plus a closing row after each year. A report whose save returns a null Uri is left out,
 * so the share step gets two, one or no URIs.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Invoice;
import app.bank.model.Quote;
import app.bank.model.Refund;
import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.ppf.report.BankRdReport;
import com.galdanex.financialcalculatorindia.ui.BankRDActivity;

import java.util.ArrayList;

public class BankRDReportTask extends AsyncTask<Object, Void, Object> {

    public BankRDActivity activity;

    /**
     * The Context is cast straight to BankRDActivity, so any other Context makes the constructor
     * throw ClassCastException.
     */
    public BankRDReportTask(Context context) {
        this.activity = (BankRDActivity) context;
    }

    @Override
    public Object doInBackground(Object... params) {
        // The cast only succeeds when the caller passes an Invoice[] as the whole argument array;
        // separate Invoice arguments would arrive in an Object[] and fail here.
        Invoice[] invoices = (Invoice[]) params;
        ArrayList<Uri> uris = new ArrayList<Uri>();

        // Yearly Report
        StringBuilder yearlyHtml = new StringBuilder();
        Invoice invoice = invoices[0];
        String[] headers = BankRdReport.yearlyHeaders;
        BankRdReport.appendHeader(yearlyHtml, "YEARLY");
        yearlyHtml.append("<table border=\"1\" align=\"center\">");
        yearlyHtml.append("<tr>");
        for (int k = 0; k < headers.length; k++) {
            yearlyHtml.append(new StringBuilder().append("<th>").append(headers[k]).append("</th>").toString());
        }
        yearlyHtml.append("</tr>");
        // The first column numbers the rows 1, 2, 3 and so on, one per Quote, so there are as many
        // rows as invoice.references holds.
        int idx = 1;
        for (Quote quote : invoice.references) {
            yearlyHtml.append("<tr>");
            // The header row above takes its cells from yearlyHeaders, so any change to the order
            // or count of these cells must match that array.
            yearlyHtml.append(("<td align=\"right\">")).append(idx).append("</td>");
            yearlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(quote.fourthAmount)).append("</td>");
            yearlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(quote.fifthAmount)).append("</td>");
            yearlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(quote.firstAmount)).append("</td>");
            yearlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(quote.secondAmount)).append("</td>");
            yearlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(quote.thirdAmount)).append("</td>");
            yearlyHtml.append("</tr>");
            idx++;
        }
        yearlyHtml.append("</table>");
        app.util.ReportUtils.closeHtml(yearlyHtml);
        Uri yearlyUri = app.util.ReportUtils.saveHtmlReport(activity, "bank_rd_yearly_report.html", yearlyHtml.toString());
        // A failed save is dropped silently, and the monthly report is still built and saved.
        if (yearlyUri != null) uris.add(yearlyUri);

        // Monthly Report
        StringBuilder monthlyHtml = new StringBuilder();
        invoice = invoices[0];
        headers = BankRdReport.monthlyHeaders;
        BankRdReport.appendHeader(monthlyHtml, "MONTHLY");
        monthlyHtml.append("<table border=\"1\" align=\"center\">");
        monthlyHtml.append("<tr>");
        for (int k = 0; k < headers.length; k++) {
            monthlyHtml.append(new StringBuilder().append("<th>").append(headers[k]).append("</th>").toString());
        }
        monthlyHtml.append("</tr>");
        ArrayList<Refund> refunds = invoice.parts;
        // The total entry count lets the last, possibly partial, year also get its closing row.
        int maxEntries = refunds.size();
        int month = 1;
        int entry = 1;
        int year = 1;
        for (Refund refund : refunds) {
            monthlyHtml.append("<tr>");
            // month stays within 1..12 because it is reset after each closing row, so
            // monthNames[month - 1] stays within 0..11.
            monthlyHtml.append(("<td align=\"right\">")).append(GeneralConstants.monthNames[(month - 1)]).append("</td>");
            monthlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(refund.secondAmount)).append("</td>");
            monthlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(refund.thirdAmount)).append("</td>");
            monthlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(refund.fourthAmount)).append("</td>");
            monthlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(refund.fifthAmount)).append("</td>");
            monthlyHtml.append("<td align=\"right\">").append(AmountFormatter.formatAmount(refund.firstAmount)).append("</td>");
            monthlyHtml.append("</tr>");
            // Year summary row after every 12 entries and after the last one
            if (entry % 12 == 0 || entry == maxEntries) {
                monthlyHtml.append(new StringBuilder().append("<tr>").toString());
                monthlyHtml.append("<td align=\"center\" colspan=\"6\">" + "End of Year - " + year + "</td>");
                monthlyHtml.append("</tr>");
                year++;
                // Set to 0 rather than 1 because the month++ below brings it to 1 for the first
                // month of the next year.
                month = 0;
            }
            month++;
            entry++;
        }
        monthlyHtml.append("</table>");
        app.util.ReportUtils.closeHtml(monthlyHtml);
        Uri monthlyUri = app.util.ReportUtils.saveHtmlReport(activity, "bank_rd_monthly_report.html", monthlyHtml.toString());
        if (monthlyUri != null) uris.add(monthlyUri);

        // The list goes to onPostExecute as its Object result.
        return uris;
    }

    @Override
    public void onPostExecute(final Object result) {
        // Runs on the UI thread, which is where the share step is started.
        ArrayList<Uri> uris = (ArrayList<Uri>) result;
        app.util.ReportUtils.shareReports(activity, "Bank RD Calculator Reports", uris);
    }
}
