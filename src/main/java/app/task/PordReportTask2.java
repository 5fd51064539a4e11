/*
 * Writes two post office RD reports as HTML files from the first Receipt passed to execute. The
 * yearly table comes from receipt.notes, and the monthly table comes from receipt.lines with an
 * "End of Year" row after every twelve months and after the last one. Both files are saved through
 * ReportUtils in doInBackground, and the non-null Uris are collected. onPostExecute passes that
 * list and the activity to ReportUtils.shareReports.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Deduction;
import app.bank.model.Milestone;
import app.bank.model.Receipt;
import app.calc.GeneralConstants;
import app.ppf.report.PostOfficeRdReport;
import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.PORDActivity;

import java.util.ArrayList;

public class PordReportTask2 extends AsyncTask {

    public PORDActivity activity;

    public PordReportTask2(Context activity){
        // Throws ClassCastException unless the Context is a PORDActivity.
        this.activity = (PORDActivity)activity;
    }


    @Override
    public Object doInBackground(Object[] objects) {
        // execute must be called with at least one Receipt; later elements are ignored.
        Receipt[] results = (Receipt[]) objects;
        ArrayList<Uri> uris = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        Receipt receipt = results[0];

        String[] yearHeaders = PostOfficeRdReport.yearlyHeaders;



        final String tableStartTag=  "<table border=\"1\" align=\"center\">",
                tableEndTag = "</table>",
                rowStartTag = "<tr>",
                rowEndTag = "</tr>",
                headerTagStart = "<th>",
                headerTagEnd = "</th>";

        PostOfficeRdReport.appendHeader(sb, "YEARLY");

        final String cellStartTag = "<td align=\"right\">",
                cellEndTag = "</td>";

        sb.append(tableStartTag);

        sb.append(rowStartTag);


        for (String header : yearHeaders) {
            sb.append(headerTagStart + header + headerTagEnd);
        }

        sb.append(rowEndTag);


        // SNO numbers the yearly rows and is reused below as the year label in the monthly
        // summaries.
        int SNO = 1;

        for (Milestone milestone : receipt.notes){

            sb.append(rowStartTag);
            sb.append(cellStartTag + SNO + cellEndTag);
            // Cells go in the order fourth, fifth, first, second, third, so yearlyHeaders must
            // list its columns in that same order for the labels to line up.
            sb.append(cellStartTag + milestone.fourthAmount + cellEndTag);
            sb.append(cellStartTag + milestone.fifthAmount + cellEndTag);
            sb.append(cellStartTag + milestone.firstAmount + cellEndTag);
            sb.append(cellStartTag + milestone.secondAmount + cellEndTag);
            sb.append(cellStartTag + milestone.thirdAmount + cellEndTag);
            sb.append(rowEndTag);
            SNO++;

        }

        sb.append(tableEndTag);

        ReportUtils.closeHtml(sb);


        Uri uri = ReportUtils.saveHtmlReport(activity, "po_rd_yearly_report.html", sb.toString());

        // A null Uri means that report is left out of sharing rather than stopping the task.
        if(uri!=null)
            uris.add(uri);


        // A new builder so the monthly file starts empty instead of repeating the yearly table.
        sb = new StringBuilder();
        receipt = results[0];

        String[] headerNames = PostOfficeRdReport.monthlyHeaders;

        PostOfficeRdReport.appendHeader(sb, "MONTHLY");


        sb.append(tableStartTag);

        sb.append(rowStartTag);


        for (String headerName : headerNames) {
            sb.append(headerTagStart + headerName + headerTagEnd);
        }
        sb.append(rowEndTag);

        SNO = 1;
        // Month position inside the current year, from 1 to 12, read as monthNames[i-1].
        int i = 1;

        ArrayList<Deduction> dues = receipt.lines;
        final int SIZE = dues.size();


        int j = 1;
        for (Deduction due : dues){

            sb.append(rowStartTag);
            sb.append(cellStartTag + GeneralConstants.monthNames[i-1] + cellEndTag);

            // firstAmount is written last here, so monthlyHeaders has to end with that column.
            sb.append(cellStartTag + due.secondAmount + cellEndTag);
            sb.append(cellStartTag + due.thirdAmount + cellEndTag);
            sb.append(cellStartTag + due.fourthAmount + cellEndTag);
            sb.append(cellStartTag + due.fifthAmount + cellEndTag);
            sb.append(cellStartTag + due.firstAmount + cellEndTag);
            sb.append(rowEndTag);

            // close the year after every 12th month and after the last month
            if(j % 12 == 0 || j==SIZE) {
                sb.append(rowStartTag);
                sb.append("<td align=\"center\" colspan=\"6\">End of Year - " + SNO + cellEndTag);
                sb.append(rowEndTag);
                SNO++;

                // Zeroed so the i++ that follows makes the next month index 1 again.
                i=0;
            }
            i++;
            j++;

        }

        sb.append(tableEndTag);

        ReportUtils.closeHtml(sb);

        uri = ReportUtils.saveHtmlReport(activity, "po_rd_monthly_report.html", sb.toString());

        if(uri!=null)
            uris.add(uri);


        return uris;
    }

    @Override
    public void onPostExecute(Object o) {
        // Called on the UI thread with the Uri list from doInBackground.
        ArrayList<Uri> uri = (ArrayList<Uri>) o;

        ReportUtils.shareReports(activity, "Post Office RD Calculator Reports", uri);
    }

}
