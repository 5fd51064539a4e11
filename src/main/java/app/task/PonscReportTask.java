/*
 * Writes two HTML reports, yearly and monthly, from one Statement on a background thread, saves
 * each to a file and shares the saved files. doInBackground builds each report in its own block: a
 * StringBuilder, a header, a table header row and data rows. It then closes the HTML and saves it,
 * keeping only the non-null URIs from saveHtmlReport. onPostExecute hands that list, which may
 * hold zero, one or two URIs, to shareReports.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.bank.model.Adjustment;
import app.bank.model.Clause;
import app.bank.model.Statement;
import app.calc.GeneralConstants;
import app.ppf.report.PostOfficeNscReport;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.PONSCActivity;

import java.util.ArrayList;

public class PonscReportTask extends AsyncTask {
   
   public PONSCActivity activity;

   public PonscReportTask(Context context) {
      activity = (PONSCActivity) context;
   }

   @Override
   public Object doInBackground(Object[] statements) {

      // The cast needs execute to be given a Statement array; only the first Statement is used,
      // for both reports.
      Statement statement = ((Statement[]) statements)[0];
      ArrayList<Uri> sources = new ArrayList<Uri>();
      Uri source = null;

      {
         StringBuilder yearlyData = new StringBuilder();
         String headerTitle = "YEARLY";
         
         Statement yearlyStatement = statement;
         String[] columnTitle = PostOfficeNscReport.yearlyHeaders;
         
         PostOfficeNscReport.appendHeader(yearlyData, headerTitle);
         yearlyData.append("<table border=\"1\" align=\"center\">");
         yearlyData.append("<tr>");
         
         // The loop has no increment clause. appendTwoAndSum's return value is the only thing that
         // advances column, so it must return a larger index or the loop will not end.
         for (int column = 0, columnCnt = columnTitle.length; column < columnCnt; ) {
            column = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), columnTitle[column], "</th>", yearlyData, column, 1);
         }
         yearlyData.append("</tr>");
         
         // yearCount numbers the rows from 1 and is advanced only through appendAmountAndSum's
         // return value.
         int yearCount = 1;
         for (Clause row : yearlyStatement.addons) {
            // Each addon row writes its year number and then amounts in the order fourth, fifth,
            // first, second, third. The header row comes from yearlyHeaders, so this cell order
            // and that array need to agree.
            StringBuilder cell = UiHelper.appendIntAndText(yearCount, UiHelper.appendAndStartBuilder(yearlyData, "<tr>", "<td align=\"right\">"), "</td>", yearlyData, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(row.fourthAmount, cell, "</td>", yearlyData, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(row.fifthAmount, cell, "</td>", yearlyData, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(row.firstAmount, cell, "</td>", yearlyData, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(row.secondAmount, cell, "</td>", yearlyData, "<td align=\"right\">");
            yearCount = UiHelper.appendAmountAndSum(row.thirdAmount, cell, "</td>", yearlyData, "</tr>", yearCount, 1);
         }

         yearlyData.append("</table>");

         ReportUtils.closeHtml(yearlyData);
         source = ReportUtils.saveHtmlReport(activity, "po_nsc_yearly_report.html", yearlyData.toString());
         
         if (source != null) {
            sources.add(source);
         }
      }

      {
         StringBuilder monthlyData = new StringBuilder();
         String headerTitle = "MONTHLY";
         
         Statement monthlyStatement = statement;
         String[] columnTitle = PostOfficeNscReport.monthlyHeaders;
         
         PostOfficeNscReport.appendHeader(monthlyData, headerTitle);
         monthlyData.append("<table border=\"1\" align=\"center\">");
         monthlyData.append("<tr>");
         for (int column = 0, columnCnt = columnTitle.length; column < columnCnt; ) {
            column = UiHelper.appendTwoAndSum(UiHelper.newBuilderWith("<th>"), columnTitle[column], "</th>", monthlyData, column, 1);
         }
         monthlyData.append("</tr>");
         
         // statementCount counts months from 1, currentMonthIndex picks the month name, and
         // statementNumber numbers the year-end rows.
         int totalMonthlyStatements = monthlyStatement.sections.size();
         int currentMonthIndex = 1;
         int statementCount = 1;
         int statementNumber = 1;
         
         for (Adjustment month : monthlyStatement.sections) {
            StringBuilder cell = UiHelper.appendTwoAndStartBuilder(UiHelper.appendAndStartBuilder(monthlyData, "<tr>", "<td align=\"right\">"), GeneralConstants.monthNames[currentMonthIndex - 1], "</td>", monthlyData, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(month.secondAmount, cell, "</td>", monthlyData, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(month.thirdAmount, cell, "</td>", monthlyData, "<td align=\"right\">");
            cell = UiHelper.appendFormattedAmount(month.fourthAmount, cell, "</td>", monthlyData, "<td align=\"right\">");
            // The call inside the following condition writes the row's last cell, so it must stay
            // the first operand; as the second operand, the || short-circuit would skip that cell
            // on the final month. With 30 months, year-end rows 1, 2 and 3 follow months 12, 24
            // and 30.
            cell = UiHelper.appendFormattedAmount(month.fifthAmount, cell, "</td>", monthlyData, "<td align=\"right\">");
            
            // a year-end row after every twelfth month and after the last one
            if (UiHelper.appendAmountModulo(month.firstAmount, cell, "</td>", monthlyData, "</tr>", statementCount, 12) == 0 || statementCount == totalMonthlyStatements) {
               UiHelper.appendSpacedNumber(monthlyData, "<tr>", "<td align=\"center\" colspan=\"6\">End of Year - ", statementNumber, "</td>");
               monthlyData.append("</tr>");
               statementNumber++;
               // Setting the index to 0 before the increment below restarts the month names at the
               // first entry for the next year, so it never runs past the twelfth name.
               currentMonthIndex = 0;
            }
            currentMonthIndex++;
            statementCount++;
         }

         monthlyData.append("</table>");

         ReportUtils.closeHtml(monthlyData);
         // source is reused from the yearly block. If this save fails, nothing is added and only
         // the yearly URI is shared.
         source = ReportUtils.saveHtmlReport(activity, "po_nsc_monthly_report.html", monthlyData.toString());
         
         if (source != null) {
            sources.add(source);
         }
      }
      return sources;
   }

   @SuppressWarnings("unchecked")
   @Override
   public void onPostExecute(Object sources) {
	   
      ArrayList<Uri> sourceUris = (ArrayList<Uri>) sources;
      ReportUtils.shareReports(activity, "Post Office NSC Calculator Reports", sourceUris);
      
   }
}
