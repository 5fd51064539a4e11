/*
 * Builds two HTML reports from the first Projection passed to execute and saves each one as a
 * file. The yearly table has one row per entry of calc.scenarios, and the monthly table has one
 * row per entry of calc.stages, with a summary row closing each year. doInBackground does the
 * building and saving on a background thread and collects the Uris that saving returns.
 * onPostExecute then hands those Uris to ReportUtils.shareReports together with the activity.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Bracket;
import app.bank.model.LoanYearRow;
import app.bank.model.Projection;
import app.calc.LoanConstants;
import app.ppf.report.LoanReport;
import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.LoanActivity;

import java.util.ArrayList;

public class LoanReportTask extends AsyncTask {

    /**
     * Kept from construction and used twice: as the context for saving files in the background,
     * and for sharing on the UI thread.
     */
    public LoanActivity activity;

    public LoanReportTask(Context activity){
        // The cast throws ClassCastException unless the caller passes a LoanActivity.
        this.activity = (LoanActivity)activity;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only element 0 is read, so execute must be given at least one Projection or the index
        // throws.
        Projection[] calculations = (Projection[]) objects;
        ArrayList<Uri> uris = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        Projection calc = calculations[0];

        String[] headerNames = LoanReport.yearlyHeaders;


        final String tableStartTag=  "<table border=\"1\" align=\"center\">",
                tableEndTag = "</table>",
                rowStartTag = "<tr>",
                rowEndTag = "</tr>",
                headerTagStart = "<th>",
                headerTagEnd = "</th>";

        LoanReport.appendHeader(sb, "YEARLY");

        final String cellStartTag = "<td align=\"right\">",
                cellEndTag = "</td>";

        sb.append(tableStartTag);

        sb.append(rowStartTag);


        for (String headerName : headerNames) {
            sb.append(headerTagStart + headerName + headerTagEnd);
        }
        sb.append(rowEndTag);


        // Counts yearly rows from 1 in the order calc.scenarios iterates, and fills the first
        // column.
        int serialNo = 1;


        for (Bracket detail : calc.scenarios) {
            sb.append(rowStartTag);
            sb.append(cellStartTag + serialNo + cellEndTag);
            sb.append(cellStartTag + detail.firstAmount + cellEndTag);
            sb.append(cellStartTag + detail.secondAmount + cellEndTag);
            sb.append(cellStartTag + detail.thirdAmount + cellEndTag);
            sb.append(cellStartTag + detail.fourthAmount + cellEndTag);
            sb.append(cellStartTag + detail.fifthAmount + cellEndTag);
            sb.append(rowEndTag);
            serialNo++;
        }


        sb.append(tableEndTag);

        ReportUtils.closeHtml(sb);


        Uri uri = ReportUtils.saveHtmlReport(activity, "loan_yearly_report.html", sb.toString());

        // A failed save only drops that report from the share list; the monthly report is still
        // built.
        if(uri!=null)
            uris.add(uri);


         // A new builder keeps the yearly HTML out of the monthly file.
         sb = new StringBuilder();
         calc = calculations[0];

        headerNames = LoanReport.monthlyHeaders;

        LoanReport.appendHeader(sb, "MONTHLY");


        sb.append(tableStartTag);

        sb.append(rowStartTag);


        for (String headerName : headerNames) {
            sb.append(headerTagStart + headerName + headerTagEnd);
        }
        sb.append(rowEndTag);

        serialNo = 1;
        // i is the 1-based month within the current year and is read as monthNames[i - 1], so it
        // must stay between 1 and 12.
        int i = 1;

        ArrayList<LoanYearRow> records = calc.stages;
        final int size = records.size();


        int j2 = 1;
        for (LoanYearRow rowData : records){

            sb.append(rowStartTag);
            sb.append(cellStartTag + LoanConstants.monthNames[i - 1] + cellEndTag);

            sb.append(cellStartTag + rowData.firstAmount + cellEndTag);
            sb.append(cellStartTag + rowData.secondAmount + cellEndTag);
            sb.append(cellStartTag + rowData.thirdAmount + cellEndTag);
            sb.append(cellStartTag + rowData.fourthAmount + cellEndTag);
            sb.append(cellStartTag + rowData.fifthAmount + cellEndTag);
            sb.append(rowEndTag);

            // close the year after every 12th month and after the last month
            if(j2 % 12 == 0 || j2==size) {
                // Example with 30 stages: summary rows follow rows 12, 24 and 30, labelled years
                // 1, 2 and 3; when the last row is also a 12th, the || test emits a single
                // summary, not two.
                sb.append(rowStartTag);
                sb.append("<td align=\"center\" colspan=\"6\">End of Year - " + serialNo + cellEndTag);

                sb.append(rowEndTag);

                serialNo++;

                // Reset to 0 so the i++ below starts the next year at monthNames[0].
                i=0;
            }
            i++;
            j2++;

        }


        sb.append(tableEndTag);

        ReportUtils.closeHtml(sb);


        uri = ReportUtils.saveHtmlReport(activity, "loan_monthly_report.html", sb.toString());

        if(uri!=null)
            uris.add(uri);


        // Holds zero, one or two Uris, depending on which saves returned non-null.
        return uris;
    }

    @Override
    public void onPostExecute(Object o) {
        ArrayList<Uri> uri = (ArrayList<Uri>) o;

        // Runs on the UI thread and receives the list returned by doInBackground.
        ReportUtils.shareReports(activity, "Loan Calculator Reports", uri);
    }

}
