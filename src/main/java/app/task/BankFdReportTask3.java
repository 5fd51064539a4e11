/*
 * Builds two HTML reports from the Schedule passed as the task's only parameter: a yearly table
 * from its phases and a monthly table from its steps. Each report is saved through ReportUtils.
 * doInBackground only writes files and collects their URIs, and onPostExecute shares that list
 * once the background work has ended. A report whose save returns null is left out, so the shared
 * list can hold two, one or no URIs.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.galdanex.financialcalculatorindia.ui.BankFDTDRActivity;

import app.bank.model.Fee;
import app.bank.model.Schedule;
import app.bank.model.Tax;
import app.calc.GeneralConstants;
import app.ppf.report.BankFdTdrReport;
import app.util.ReportUtils;
import app.ui.util.UiHelper;

import java.util.ArrayList;

public class BankFdReportTask3 extends AsyncTask {


    /**
     * Set by casting the constructor's Context, so any Context that is not a BankFDTDRActivity
     * fails at construction with ClassCastException. It serves both as the context for saving
     * files and as the host for sharing.
     */
    public BankFDTDRActivity activity;

    public BankFdReportTask3(Context context) {
        activity = (BankFDTDRActivity) context;
    }

    @Override
    public Object doInBackground(Object... params) {
        Schedule tdrSchedule = (Schedule) params[0];
        ArrayList<Uri> reports = new ArrayList<>();

        StringBuilder tdrReport = new StringBuilder();
        String[] yearHeaders = BankFdTdrReport.yearlyHeaders;

        BankFdTdrReport.appendHeader( tdrReport, "YEARLY" );
        tdrReport.append("<table border=\"1\" align=\"center\">");
        tdrReport.append("<tr>");
        int yearHeaderCount = yearHeaders.length;
        // The loop body is empty because each header cell is written in the update step, and that
        // call's return value becomes the next index.
        for (int i = 0; i < yearHeaderCount; i = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), yearHeaders[i], "</th>", tdrReport, i, 1)) {
        }
        tdrReport.append("</tr>");

        // Each phase gives one row, and years is the number shown in its first cell; the row's
        // last helper call returns the next value.
        int years = 1;
        for (Tax year : tdrSchedule.phases) {
            StringBuilder cell = UiHelper.appendIntAndText(years, UiHelper.appendAndStartBuilder(tdrReport, "<tr>", "<td align=\"right\">"), "</td>",
                    tdrReport, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount( year.thirdAmount, cell, "</td>", tdrReport, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount( year.fourthAmount, cell, "</td>", tdrReport, "<td align=\"right\">");
            years = UiHelper.appendAmountAndSum(year.secondAmount, cell, "</td>", tdrReport, "</tr>", years, 1);
        }
        tdrReport.append("</table>");
        ReportUtils.closeHtml( tdrReport );
        Uri fileUri = ReportUtils.saveHtmlReport( activity, "tdr_yearly_report.html", tdrReport.toString() );
        if (fileUri != null)
            reports.add( fileUri );

        tdrReport = new StringBuilder();
        tdrSchedule = (Schedule) params[0];
        String[] monthHeaders = BankFdTdrReport.monthlyHeaders;
        BankFdTdrReport.appendHeader( tdrReport, "MONTHLY" );
        tdrReport.append("<table border=\"1\" align=\"center\">");
        tdrReport.append("<tr>");
        int monthHeaderCount = monthHeaders.length;
        for (int i = 0; i < monthHeaderCount; i = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), monthHeaders[i], "</th>", tdrReport, i, 1)) {
        }
        tdrReport.append("</tr>");

        // Comparing against the step count lets the final step close its year even when the
        // schedule ends partway through a year.
        int entries = tdrSchedule.steps.size();
        // quarter is the 1-based position within the current year and picks the month name, qts
        // numbers the year-end rows, and months counts steps across the whole schedule.
        int quarter = 1;
        int qts = 1;
        int months = 1;
        for (Fee month : tdrSchedule.steps) {
            StringBuilder cell = UiHelper.appendTwoAndStartBuilder(UiHelper.appendAndStartBuilder(tdrReport, "<tr>", "<td align=\"right\">"),
                    GeneralConstants.monthNames[ quarter - 1 ], "</td>", tdrReport, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(month.firstAmount, cell, "</td>", tdrReport, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(month.secondAmount, cell, "</td>", tdrReport, "<td align=\"right\">");
            // A year-end row follows every twelfth month and the last month
            if (UiHelper.appendAmountModulo(month.thirdAmount, cell, "</td>", tdrReport, "</tr>", months, 12) == 0 || months == entries) {
                UiHelper.appendSpacedNumber(tdrReport, "<tr>", "<td align=\"center\" colspan=\"4\">End of Year - ", qts, "</td>");
                tdrReport.append("</tr>");
                qts++;
                // Reset to 0 so the increment below starts the next step again at monthNames[0].
                // With 14 steps, rows 1–12 use indexes 0–11 and a year-end row follows. Rows 13–14
                // then reuse indexes 0–1, and the last-step check adds a second year-end row.
                quarter = 0;
            }
            quarter++;
            months++;
        }
        tdrReport.append("</table>");
        ReportUtils.closeHtml( tdrReport );
        fileUri = ReportUtils.saveHtmlReport( activity, "tdr_monthly_report.html", tdrReport.toString() );
        if (fileUri != null)
            reports.add( fileUri );

        return reports;
    }

    @Override
    public void onPostExecute(Object o) {
        // The list built in doInBackground is passed on as it is, even when it is empty because
        // neither report could be saved.
        ArrayList<Uri> fileUris = (ArrayList<Uri>) o;
        ReportUtils.shareReports(activity, "Bank FD Calculator Reports" , fileUris);
    }
}
