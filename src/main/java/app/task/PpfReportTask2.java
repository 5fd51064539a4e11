/*
 * Reads PPF yearly and monthly rows, plus their extension rows, from a PpfDatabaseHelper and
 * writes them out as two HTML documents, then saves and shares them. doInBackground returns the
 * yearly HTML at index 0 and the monthly HTML at index 1. Each document holds a fixed 16-year
 * table, followed, when extension rows exist, by a table grouped into 5-year blocks. onPostExecute
 * writes each string to a file through ReportUtils.saveHtmlReport and passes the resulting Uris to
 * ReportUtils.shareReports.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

import app.bank.model.MonthlyDepositRecord;
import app.bank.model.Parameters;
import app.bank.model.Profile;
import app.bank.model.Sensitivity;
import app.calc.LoanConstants;
import app.format.AmountFormatter;
import app.ppf.db.PpfDatabaseHelper;
import app.ppf.report.PpfExtensionRateReportHtml;
import app.ppf.report.PpfRateReportHtml;
import app.util.ReportUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class  PpfReportTask2 extends AsyncTask {

    public PPFVariableMonthlyActivity activity;

    /**
     * The Context must be a PPFVariableMonthlyActivity; it is used only in onPostExecute to save
     * and share the files.
     */
    public PpfReportTask2(Context activity) {
        this.activity = (PPFVariableMonthlyActivity) activity;
    }

    @Override
    public Object doInBackground(Object[] params) {

        // The first element of params must be a PpfDatabaseHelper array; all four row lists are
        // loaded up front, before any HTML is built.
        PpfDatabaseHelper database = ((PpfDatabaseHelper[]) params)[0];
        ArrayList<Parameters> yearlyRows = database.getYearlyRows();
        ArrayList<MonthlyDepositRecord> monthlyRows = database.getMonthlyRows();
        ArrayList<Profile> extnYearlyRows = database.getExtnYearlyRows();
        ArrayList<Sensitivity> extnMonthlyRows = database.getExtnMonthlyRows();

        ArrayList<String> htmlReports = new ArrayList<String>();

        //***************************** Yearly Calculation *****************************//

        StringBuilder yearlyHtml = new StringBuilder();
        // The header cells come from PpfRateReportHtml.yearlyHeaders, so the five amount columns
        // appended per row must stay in the same order as that array.
        String[] headers = PpfRateReportHtml.yearlyHeaders;
        PpfRateReportHtml.appendHtmlHeader(yearlyHtml,"YEARLY");
        yearlyHtml.append("<table border=\"1\" align=\"center\">");
        yearlyHtml.append("<tr>");
        for(String reportKey : headers) {
            yearlyHtml.append("<th>" + reportKey + "</th>");
        }
        yearlyHtml.append("</tr>");

        // The base table always has exactly 16 rows, so yearlyRows needs at least 16 entries or
        // get throws IndexOutOfBoundsException; the row for a given year is read from index year -
        // 1.
        for(int year = 1; year <= 16; year++) {
            Parameters yearlyRow = yearlyRows.get(year - 1);
            yearlyHtml.append("<tr>");
            yearlyHtml.append("<td align=\"right\">" + year + "</td>");
            yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(yearlyRow.tenthAmount) + "</td>");
            yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(yearlyRow.eleventhAmount) + "</td>");
            yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(yearlyRow.ninthAmount) + "</td>");
            yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(yearlyRow.thirdAmount) + "</td>");
            yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(yearlyRow.fourthAmount) + "</td>");
            yearlyHtml.append("</tr>");
        }

        yearlyHtml.append("</table>");
        String[] extensionHeaders = PpfExtensionRateReportHtml.yearlyHeaders;

        //***************************** Yearly Calculation - Extension ******************************//

        int totalExtnYears = extnYearlyRows.size();
        // Integer division counts full 5-year blocks only. For example, 12 extension years give 2
        // blocks covering rows 0 to 9, and rows 10 and 11 are not rendered.
        int noOfBlocks = totalExtnYears/5;

        // The extension heading and table go into the same builder as the base table, so both
        // appear in one document that closeHtml closes once.
        if(totalExtnYears != 0) {

            PpfExtensionRateReportHtml.appendHtmlHeader(yearlyHtml,"YEARLY");
            yearlyHtml.append("<table border=\"1\" align=\"center\">");
            yearlyHtml.append("<tr>");
            for(String reportKey : extensionHeaders) {
                yearlyHtml.append("<th>" + reportKey + "</th>");
            }
            yearlyHtml.append("</tr>");

            // extensionRowCount carries across blocks, so block b renders rows 5(b-1) to 5b-1.
            for(int block = 1, extensionRowCount = 0; block <= noOfBlocks; block++) {

                // The block's maximum is read from its fifth year; for block 2 that is index 9.
                Profile extnMaxRow = extnYearlyRows.get((5 * block) - 1);
                BigDecimal maximumAmount = extnMaxRow.fourthAmount;

                /***** Constructing Maximum Amount String *****/
                ArrayList<String> maximumAmountStrings = new ArrayList<String>();
                maximumAmountStrings.add(" Maximum of");
                maximumAmountStrings.add(" Rs. " + AmountFormatter.formatAmount(maximumAmount));
                maximumAmountStrings.add(" during the");
                maximumAmountStrings.add(" 5 year");
                maximumAmountStrings.add(" block");

                // The last column spells out the block's maximum when any year of the block has a non-zero ninth amount
                boolean showInterestColumn = false;
                // checkedRow is a copy of extensionRowCount, so this scan looks ahead through the
                // block's five rows without moving the position used for printing below. The scan
                // stops at the first row whose ninthAmount is non-zero. compareTo is used so that
                // values such as 0.00 still count as zero.
                for(int year = 1, checkedRow = extensionRowCount; year <= 5; year++) {
                    Profile extnRow = extnYearlyRows.get(checkedRow++);
                    if(extnRow.ninthAmount.compareTo(BigDecimal.ZERO) != 0) {
                        showInterestColumn = true;
                        break;
                    }
                }

                for(int year = 1; year <= 5; year++) {

                    Profile extnRow = extnYearlyRows.get(extensionRowCount++);
                    yearlyHtml.append("<tr>");

                    // Both branches write the same first five cells; only the sixth differs,
                    // holding either a piece of the maximum sentence or eighthAmount a second
                    // time.
                    if(showInterestColumn==true) {
                        yearlyHtml.append("<td align=\"right\">" + year + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.ninthAmount) + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.tenthAmount) + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.eighthAmount) + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.thirdAmount) + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + maximumAmountStrings.get(year-1) + "</td>");
                    } else {
                        yearlyHtml.append("<td align=\"right\">" + year + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.ninthAmount) + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.tenthAmount) + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.eighthAmount) + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.thirdAmount) + "</td>");
                        yearlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.eighthAmount) + "</td>");
                    }
                    yearlyHtml.append("</tr>");
                }
                yearlyHtml.append("<tr>");
                // A colspan of 6 matches the six cells of each extension year row.
                yearlyHtml.append("<td align=\"center\" colspan=\"6\">" + "End of Extension Block - " + block + "</td>");
                yearlyHtml.append("</tr>");
            }
            yearlyHtml.append("</table>");
        }
        ReportUtils.closeHtml(yearlyHtml);
        htmlReports.add(yearlyHtml.toString());

        //***************************** Monthly Calculation *****************************//

        StringBuilder monthlyHtml = new StringBuilder();
        headers = PpfRateReportHtml.monthlyHeaders;
        PpfRateReportHtml.appendHtmlHeader(monthlyHtml,"MONTHLY");
        monthlyHtml.append("<table border=\"1\" align=\"center\">");
        monthlyHtml.append("<tr>");
        for(String reportKey : headers) {
            monthlyHtml.append("<th>" + reportKey + "</th>");
        }
        monthlyHtml.append("</tr>");

        // monthlyRow keeps counting through all 16 years, so monthlyRows needs at least 192
        // entries. Month names are picked by month - 1, and a financial-year row closes each group
        // of 12 months.
        for(int year = 1, monthlyRow = 0; year <= 16; year++) {
            for(int month = 1; month <= 12; month++) {
                MonthlyDepositRecord monthlyDepositRecord = monthlyRows.get(monthlyRow++);
                monthlyHtml.append("<tr>");
                monthlyHtml.append("<td align=\"right\">" + LoanConstants.monthNames[month-1] +"</td>");
                monthlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(monthlyDepositRecord.monthlyDeposit) +"</td>");
                monthlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(monthlyDepositRecord.monthlyInterestRate) +"</td>");
                monthlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(monthlyDepositRecord.monthlyInterest) +"</td>");
                monthlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(monthlyDepositRecord.monthEndBalance) +"</td>");
                monthlyHtml.append("</tr>");
            }
            monthlyHtml.append("<tr>");
            // A colspan of 5 matches the five cells of each monthly row.
            monthlyHtml.append("<td align=\"center\" colspan=\"5\">" + "End of Financial Year - " + year + "</td>");
            monthlyHtml.append("</tr>");
        }
        monthlyHtml.append("</table>");
        extensionHeaders = PpfExtensionRateReportHtml.monthlyHeaders;

        //****************************** Monthly Calculation - Extension *****************************//

        int numberOfExtnRows = extnMonthlyRows.size();
        // Only whole 60-month blocks are shown; for example, 130 extension months give 2 blocks,
        // and the last 10 months are left out.
        noOfBlocks = numberOfExtnRows / (12 * 5);

        if(numberOfExtnRows != 0) {
            PpfExtensionRateReportHtml.appendHtmlHeader(monthlyHtml,"MONTHLY");
            monthlyHtml.append("<table border=\"1\" align=\"center\">");
            monthlyHtml.append("<tr>");
            for(String reportKey : extensionHeaders) {
                monthlyHtml.append("<th>" + reportKey + "</th>");
            }
            monthlyHtml.append("</tr>");
            // Within each block the year label restarts at 1, and an extension-block row follows
            // every 5 financial-year rows, while extensionRowCount keeps counting across blocks.
            for(int block = 1, extensionRowCount = 0; block <= noOfBlocks; block++) {
                for(int year = 1; year <= 5; year ++) {
                    for(int month = 1; month <= 12; month++) {
                        Sensitivity extnRow = extnMonthlyRows.get(extensionRowCount++);
                        monthlyHtml.append("<tr>");
                        monthlyHtml.append("<td align=\"right\">" + LoanConstants.monthNames[month-1] +"</td>");
                        // The amounts go in the order thirdAmount, firstAmount, fourthAmount,
                        // secondAmount, which must match
                        // PpfExtensionRateReportHtml.monthlyHeaders.
                        monthlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.thirdAmount) +"</td>");
                        monthlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.firstAmount) +"</td>");
                        monthlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.fourthAmount) +"</td>");
                        monthlyHtml.append("<td align=\"right\">" + AmountFormatter.formatAmount(extnRow.secondAmount) +"</td>");
                        monthlyHtml.append("</tr>");
                    }
                    monthlyHtml.append("<tr>");
                    monthlyHtml.append("<td align=\"center\" colspan=\"5\">" + "End of Financial Year - " + year + "</td>");
                    monthlyHtml.append("</tr>");
                }
                monthlyHtml.append("<tr>");
                monthlyHtml.append("<td align=\"center\" colspan=\"5\">" + "End of Extension Block - " + block + "</td>");
                monthlyHtml.append("</tr>");
            }
            monthlyHtml.append("</table>");
        }
        ReportUtils.closeHtml(monthlyHtml);
        htmlReports.add(monthlyHtml.toString());

        return htmlReports;
    }

    @Override
    public void onPostExecute(Object filePaths) {
        // The list holds the two HTML strings returned by doInBackground, yearly first, rather
        // than file paths.
        ArrayList<String> filePaths2 = (ArrayList<String>)filePaths;
        ArrayList<Uri> uris = new ArrayList<>();

        // saveHtmlReport can return null, and such a file is left out, so shareReports may receive
        // two, one or no Uris.
        Uri yearly = ReportUtils.saveHtmlReport(activity, "ppf_variable_yearly_report.html", filePaths2.get(0));
        if (yearly != null)
            uris.add(yearly);


        Uri monthly = ReportUtils.saveHtmlReport(activity, "ppf_variable_monthly_report.html", filePaths2.get(1));
        if (monthly != null)
            uris.add(monthly);

        ReportUtils.shareReports(activity, "PPF Calculator Reports", uris);
    }
}
