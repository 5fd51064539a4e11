/*
 * Renders a Contract's rows, passed as objects[0], into two HTML report builders in the
 * background, then hands them to CompoundInterestActivity.shareReports. The first builder holds a
 * yearly table with one line per 12 rows of clauses, plus one line for any leftover months. The
 * second holds every row as a month line, with an "End of Year" line after each twelfth row and
 * after the last row. Both begin with CompoundInterestReport.appendHeader and end with
 * ReportUtils.closeHtml, and the returned list keeps the yearly builder before the monthly one.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import app.bank.model.CompoundInterestRow;
import app.bank.model.Contract;
import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.ppf.report.CompoundInterestReport;
import app.util.ReportUtils;
import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

import java.util.ArrayList;

public class CompoundInterestReportTask extends AsyncTask{
    public CompoundInterestActivity activity;
    @Override
    public void onPreExecute(){}
    public CompoundInterestReportTask(Context context){
        super();
        // The context must be a CompoundInterestActivity, or this cast throws when the task is
        // constructed.
        this.activity=(CompoundInterestActivity)context;
    }

    @Override
    public Object doInBackground(Object[] objects ){
        ArrayList<StringBuilder> reports=new ArrayList<>();
        //year table
        StringBuilder builder=new StringBuilder();
        // objects must be a Contract[]; only its first element is used, for both tables.
        Contract ppfOutput=((Contract[])objects)[0];
        String [] columnNames= CompoundInterestReport.yearlyHeaders;
        CompoundInterestReport.appendHeader(builder, "YEARLY");
        builder.append("<table border=\"1\" align=\"center\">");
        builder.append("<tr>");
        for(String s:columnNames) builder.append("<th>").append(s).append("</th>");
        builder.append("</tr>");
        {int count=1;
            ArrayList<CompoundInterestRow> years=ppfOutput.clauses;
            int size= years.size();
            // i=1 reads index 11. With 24 rows, i=2 gives 24>=24, so it reads index 23 and jumps i
            // to 25, ending the loop; 24 rows therefore yield two yearly lines, not three. Empty
            // clauses give a table with headers only.
            for(int i=1;i<=size;i++){
                builder.append("<tr>");
                CompoundInterestRow row=null;
                // each year shows its last month; the last year shows the final row
                int beginIndex=i*12;
                if(beginIndex>=size){
                    beginIndex=size;
                    i=size+1;
                }
                row=years.get(beginIndex-1);
                // count numbers the yearly lines from 1, independently of i, which may have been
                // pushed past size.
                builder.append("<td align=\"right\">").append(count++).append("</td>");
                builder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.yearPrincipal)).append("</td>");
                builder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.yearInterest)).append("</td>");
                builder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.totalDeposit)).append("</td>");
                builder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.totalInterest)).append("</td>");
                builder.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.balance)).append("</td>");

                builder.append("</tr>");
            }
        }
        builder.append("</table>");
        ReportUtils.closeHtml(builder);
        reports.add(builder);
        // month table
        StringBuilder builder0=new StringBuilder();
        ppfOutput=((Contract[])objects)[0];
        columnNames= CompoundInterestReport.monthlyHeaders;
        CompoundInterestReport.appendHeader(builder0, "MONTHLY");
        builder0.append("<table border=\"1\" align=\"center\">");
        builder0.append("<tr>");
        for(String s:columnNames) builder0.append("<th>").append(s).append("</th>");
        builder0.append("</tr>");
        {
            // monthCount picks the month name (1 to 12), rowCount is the 1-based position in the
            // list, and yearCount labels the year-end lines.
            int monthCount=1,rowCount=1,yearCount=1;
            String [] monthlet= GeneralConstants.monthNames;
            ArrayList<CompoundInterestRow> months=ppfOutput.clauses;
            int size= months.size();
            for(CompoundInterestRow row:months){
                builder0.append("<tr>");
                builder0.append("<td align=\"right\">").append(monthlet[monthCount-1]).append("</td>");
                builder0.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.monthPrincipal)).append("</td>");
                builder0.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.monthInterest)).append("</td>");
                builder0.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.totalDeposit)).append("</td>");
                builder0.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.totalInterest)).append("</td>");
                builder0.append("<td align=\"right\">").append(AmountFormatter.formatAmount(row.balance)).append("</td>");
                builder0.append("</tr>");
                // A year closes at every 12th row, or at the last row so that a partial final year
                // is also labelled. For example, 30 rows give End of Year lines after rows 12, 24
                // and 30.
                if((0==rowCount%12)|| (rowCount==size)){
                    builder0.append("<tr>").append("<td align=\"center\" colspan=\"6\">End of Year - ").append(yearCount).append("</td>");
                    builder0.append("</tr>");
                    // Resetting to 0 lets the increment below restart the next row at the first
                    // month name, which keeps the monthlet index within 0 to 11.
                    monthCount=0;
                    yearCount++;
                }
                monthCount++;
                rowCount++;
            }
        }
        builder0.append("</table>");
        ReportUtils.closeHtml(builder0);
        reports.add(builder0);
        return reports;
    }
    @Override
    public void onPostExecute(Object result){
        // This cast matches doInBackground's return value: the yearly builder at index 0 and the
        // monthly builder at index 1.
        ArrayList<StringBuilder> reports=(ArrayList<StringBuilder>)result;
        activity.shareReports(reports);
    }
}
