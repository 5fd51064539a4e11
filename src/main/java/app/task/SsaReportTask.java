/*
 * Turns the computed lists of a Group into two HTML tables. The yearly table has one row per entry
 * of notes. The monthly table has one row per entry of children, with a separator row closing each
 * year. Each document is written through ReportUtils.saveHtmlReport, and a null Uri is left out,
 * so the list handed to onPostExecute holds zero, one or two Uris.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.galdanex.financialcalculatorindia.ui.SSAActivity;

import app.bank.model.Credit;
import app.bank.model.Discount;
import app.bank.model.Group;
import app.calc.GeneralConstants;
import app.ppf.report.SsaReportHtml;
import app.ui.util.UiHelper;

import app.util.ReportUtils;

import java.util.ArrayList;

/**
 * Writes yearly and monthly HTML reports from a Group to files, then hands their Uris to ReportUtils.shareReports
 * with a title.
 */
public class SsaReportTask extends AsyncTask<Group,String,Object> {
    /**
     * Serves as the Context for saving and for sharing the reports.
     */
    public SSAActivity activity;

    @Override
    public Object doInBackground(Group... data) {
        ArrayList<Uri> uris = new ArrayList<>();

        // Yearly Report Table
        StringBuilder yearlyHtml = new StringBuilder();
        Group input = data[0];
        String[] columns = SsaReportHtml.yearlyHeaders;

        SsaReportHtml.appendHtmlHeader(yearlyHtml, "YEARLY");
        yearlyHtml.append("<table border=\"1\" align=\"center\">");

        yearlyHtml.append("<tr>");
        int columnCount = columns.length;
        // The loop has no body: each header cell is appended in the update clause, whose return
        // value becomes the next c.
        for (int c = 0; c < columnCount; c = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), columns[c], "</th>", yearlyHtml, c, 1)) {}
        yearlyHtml.append("</tr>");

        // Row numbers start at 1 and advance by the value appendAmountAndSum returns.
        int index = 1;
        for (Discount m: input.notes) {
            yearlyHtml.append(UiHelper.appendIntAndText(index, UiHelper.appendAndStartBuilder(yearlyHtml, "<tr>", "<td align=\"right\">"), "</td>", yearlyHtml,
                    "<td align=\"right\">").append(m.kind).append("</td>").toString());
            StringBuilder sb = new StringBuilder().append("<td align=\"right\">");
            sb = UiHelper.appendFormattedAmount(m.fifthAmount, sb, "</td>", yearlyHtml, "<td align=\"right\">");
            sb = UiHelper.appendFormattedAmount(m.sixthAmount, sb, "</td>", yearlyHtml, "<td align=\"right\">");
            sb = UiHelper.appendFormattedAmount(m.secondAmount, sb, "</td>", yearlyHtml, "<td align=\"right\">");
            sb = UiHelper.appendFormattedAmount(m.thirdAmount, sb, "</td>", yearlyHtml, "<td align=\"right\">");
            sb = UiHelper.appendFormattedAmount(m.fourthAmount, sb, "</td>", yearlyHtml, "<td align=\"right\">");
            index = UiHelper.appendAmountAndSum(m.firstAmount, sb, "</td>", yearlyHtml, "</tr>", index, 1);
        }
        //
        // Footer
        yearlyHtml.append("</table>");

        ReportUtils.closeHtml(yearlyHtml);
        Uri yearlyUri = ReportUtils.saveHtmlReport(activity, "ssa_yearly_report.html", yearlyHtml.toString());
        if (yearlyUri != null) {
            uris.add(yearlyUri);
        }

        // Monthly Report Table
        StringBuilder monthlyHtml = new StringBuilder();
        input = data[0];
        String[] monthlyColumns = SsaReportHtml.monthlyHeaders;

        SsaReportHtml.appendHtmlHeader(monthlyHtml, "MONTHLY");
        monthlyHtml.append("<table border=\"1\" align=\"center\">");

        monthlyHtml.append("<tr>");
        int monthlyColumnCount = monthlyColumns.length;
        for (int c = 0; c < monthlyColumnCount; c = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), monthlyColumns[c], "</th>", monthlyHtml, c, 1)) {}
        monthlyHtml.append("</tr>");

        // mLow counts rows from 1 and is compared with mLen to find the last row; mi picks the
        // month name and year numbers the separator rows.
        int mLen = input.children .size();
        int mi = 1;
        int mLow = 1;
        int year = 1;

        for (Credit m: input.children) {
            StringBuilder sb = UiHelper.appendTwoAndStartBuilder(UiHelper.appendAndStartBuilder(monthlyHtml, "<tr>", "<td align=\"right\">"),
                    GeneralConstants.shiftedMonthNames[mi-1], "</td>", monthlyHtml, "<td align=\"right\">");
            sb = UiHelper.appendFormattedAmount(m.secondAmount, sb, "</td>", monthlyHtml, "<td align=\"right\">");
            sb = UiHelper.appendFormattedAmount(m.thirdAmount, sb, "</td>", monthlyHtml, "<td align=\"right\">");
            sb = UiHelper.appendFormattedAmount(m.fourthAmount, sb, "</td>", monthlyHtml, "<td align=\"right\">");
            // The final amount cell goes through the call inside the condition below, which runs
            // for every row because Java always evaluates the left side of || first.
            sb = UiHelper.appendFormattedAmount(m.fifthAmount, sb, "</td>", monthlyHtml, "<td align=\"right\">");

            // Year separator after every 12 months and after the last month
            if (UiHelper.appendAmountModulo(m.firstAmount, sb, "</td>", monthlyHtml, "</tr>", mLow, 12) == 0 || mLow == mLen) {
                // The separator cell spans all 6 columns.
                UiHelper.appendSpacedNumber(monthlyHtml, "<tr>", "<td align=\"center\" colspan=\"6\">End of Year - ", year, "</td>");
                monthlyHtml.append("</tr>");
                // With 30 monthly rows, separators follow rows 12, 24 and 30 and read End of Year
                // 1, 2 and 3.
                year = year + 1;
                // Reset to 0 so that the increment below restarts the names at
                // shiftedMonthNames[0] for the next year.
                mi = 0;
            }
            //
            mi = mi + 1;
            mLow++;
        }

        // Footer
        monthlyHtml.append("</table>");

        ReportUtils.closeHtml(monthlyHtml);
        Uri monthlyUri = ReportUtils.saveHtmlReport(activity, "ssa_monthly_report.html", monthlyHtml.toString());
        if (monthlyUri != null) {
            uris.add(monthlyUri);
        }

        // The list is empty when both saves returned null.
        return uris;
    }

    @Override
    public void onPostExecute(Object object) {
        // The cast holds because doInBackground always returns an ArrayList of Uris.
        ArrayList<Uri> uris = (ArrayList<Uri>)object;

        // Share the generated files
        ReportUtils.shareReports(activity, "SSA Calculator Reports", uris);
    }

    /**
     * Any Context that is not an SSAActivity makes the cast throw ClassCastException.
     */
    public SsaReportTask(Context context) {
        activity = (SSAActivity)context;
    }
}
