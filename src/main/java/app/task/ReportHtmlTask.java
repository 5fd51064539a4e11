/*
 * Turns the schedule objects of a PPF calculation into two HTML reports, one yearly and one
 * monthly, then saves and shares them. doInBackground walks the list in data[0] twice, once per
 * report. For each item that is a FixedAmountData, Rule or BlockSchedule, it appends a header and
 * a table built from that item's rows. Other items are skipped, and the item order sets the
 * section order. The yearly HTML goes to index 0 and the monthly HTML to index 1 of the result.
 * onPostExecute saves them under fixed file names by those positions and passes the saved files to
 * a share call.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.bank.model.BlockSchedule;
import app.bank.model.ExtensionRow;
import app.bank.model.FixedAmountData;
import app.bank.model.PpfMonthRow;
import app.bank.model.PpfYearRow;
import app.bank.model.Rule;
import app.calc.LoanConstants;
import app.format.AmountFormatter;
import app.ppf.report.PpfExtensionReportHtml;
import app.ppf.report.PpfReportHtml;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

public class ReportHtmlTask extends AsyncTask {

    /**
     * Set by the constructor from its context. It is used only on completion, to save and share
     * the files.
     */
    public PPFFixedAmountActivity activity;

    @Override
    public Object doInBackground(Object[] data) {
        // Only the first list, data[0], is read; any further elements of the array are ignored.
        ArrayList<Object>[] balancesObject = (ArrayList<Object>[]) data;

        // FixedAmountData and Rule sections use these PpfReportHtml headers, while BlockSchedule
        // sections use PpfExtensionReportHtml's own headers.
        String[] monthlyReportHeading = PpfReportHtml.monthlyHeaders;
        String[] yearlyReportHeading = PpfReportHtml.yearlyHeaders;
        ArrayList finalResult = new ArrayList();

        // Generate Yearly Report with PPF fixed amount data

        StringBuilder ppfFixedReportHtml = new StringBuilder();
        // Yearly pass: each matching item appends its own header and table to this one shared
        // builder.
        for (int i = 0; i < balancesObject[0].size(); i++) {
            if (balancesObject[0].get(i) instanceof FixedAmountData) {
                FixedAmountData ppfFixedAmountReportData = (FixedAmountData) balancesObject[0].get(i);

                // An empty month list produces no section at all, unlike the Rule branch, which
                // always writes a table.
                if (ppfFixedAmountReportData.monthRows.size() != 0) {
                    PpfReportHtml.appendHtmlHeader(ppfFixedReportHtml, "YEARLY");
                    ppfFixedReportHtml.append("<table border=\"1\" align=\"center\">");
                    ppfFixedReportHtml.append("<tr>");
                    for (int iCounter = 0, headerCount = yearlyReportHeading.length; iCounter < headerCount; iCounter++) {
                        ppfFixedReportHtml.append(new StringBuilder().append("<th>").append(yearlyReportHeading[iCounter]).append("</th>").toString());
                    }
                    ppfFixedReportHtml.append("</tr>");

                    ArrayList<PpfMonthRow> ppfFixedReportDataEntries = ppfFixedAmountReportData.monthRows;
                    // Always writes 15 rows, each taken from the last month of its year. Year 1
                    // reads index 11 and year 15 reads index 179, so monthRows needs at least 180
                    // entries or get throws IndexOutOfBoundsException.
                    for (int iCounter = 1, rowLimit = 15; iCounter <= rowLimit; iCounter++) {
                        PpfMonthRow monthData = ppfFixedReportDataEntries.get((iCounter * 12) - 1);
                        ppfFixedReportHtml.append(
                                new StringBuilder().append("<tr>").append("<td align=\"right\">").
                                        append(iCounter).append("</td>").append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(monthData.yearDeposits)).append("</td>").append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(monthData.yearInterest)).append("</td>").append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(monthData.balance)).append("</td>").append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(monthData.quarterInterest)).append("</td>").append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(monthData.halfInterest)).append("</td>").append("</tr>").toString());
                    }

                    ppfFixedReportHtml.append("</table>");
                }
            }
            if (balancesObject[0].get(i) instanceof Rule) {
                Rule ppfExtensionReportData = (Rule) balancesObject[0].get(i);
                // Year labels continue a 15-year numbering: with cycles of 3 the first row is year
                // 13, then 14 and so on.
                int ppfNextYear = 1 + (15 - ppfExtensionReportData.cycles);

                PpfReportHtml.appendHtmlHeader(ppfFixedReportHtml, "YEARLY");
                ppfFixedReportHtml.append("<table border=\"1\" align=\"center\">");
                ppfFixedReportHtml.append("<tr>");
                for (int iCounter = 0, headerCount = yearlyReportHeading.length; iCounter < headerCount; iCounter++) {
                    ppfFixedReportHtml.append(new StringBuilder().append("<th>").append(yearlyReportHeading[iCounter]).append("</th>").toString());
                }
                ppfFixedReportHtml.append("</tr>");

                // With no clauses, rowLimit is 0, so the table has only its header row.
                ArrayList<ExtensionRow> ppfExtensionReportDataEntries = ppfExtensionReportData.clauses;
                for (int iCounter = 1, rowLimit = ppfExtensionReportDataEntries.size(), startIndex, endIndex; iCounter <= rowLimit; iCounter++) {
                    // startIndex is the month count that closes year iCounter, and endIndex
                    // decides where the loop resumes.
                    startIndex = iCounter * 12;
                    // the last (possibly partial) year ends the loop
                    endIndex = startIndex < rowLimit ? iCounter : rowLimit + 1;
                    // Trace with 30 clauses. iCounter 1 reads index 11 and iCounter 2 reads index
                    // 23. At iCounter 3, startIndex is clamped to 30, index 29 is read and
                    // endIndex becomes 31, so the loop stops after three rows.
                    startIndex = startIndex < rowLimit ? startIndex : rowLimit;
                    ExtensionRow monthObject = ppfExtensionReportDataEntries.get(startIndex - 1);
                    ppfFixedReportHtml.append(
                            new StringBuilder().append("<tr>").append("<td align=\"right\">").
                                    append(ppfNextYear++).append("</td>").append("<td align=\"right\">").
                                    append(AmountFormatter.formatAmount(monthObject.halfTotal)).append("</td>").append("<td align=\"right\">").
                                    append(AmountFormatter.formatAmount(monthObject.fullTotal)).append("</td>").append("<td align=\"right\">").
                                    append(AmountFormatter.formatAmount(monthObject.taxRate)).append("</td>").append("<td align=\"right\">").
                                    append(AmountFormatter.formatAmount(monthObject.quarterlyInterest)).append("</td>").append("<td align=\"right\">").
                                    append(AmountFormatter.formatAmount(monthObject.halfYearlyInterest)).append("</td>").append("</tr>").toString());

                    // For a full year, endIndex equals iCounter, so the loop's own ++ moves on to
                    // the next year. For the clamped year, it jumps past rowLimit.
                    iCounter = endIndex;
                }

                ppfFixedReportHtml.append("</table>");
            }
            if (balancesObject[0].get(i) instanceof BlockSchedule) {
                BlockSchedule ppfExtensionReportData = (BlockSchedule) balancesObject[0].get(i);
                String[] headerNames = PpfExtensionReportHtml.yearlyHeaders;
                // Integer division: 12 extension years give 2 blocks of 5, and years beyond the
                // last full block get no rows.
                int blockLimit = ppfExtensionReportData.extensionYears / 5;
                // A zero deposit switches each row's last cell from a piece of the maximum text to
                // the closing balance.
                boolean hasPpfExtension = ppfExtensionReportData.depositAmount.compareTo(BigDecimal.ZERO) == 0 ? false : true;
                ArrayList<PpfYearRow> ppfExtensionReportDataEntries = ppfExtensionReportData.yearRows;
                if (ppfExtensionReportDataEntries.size() != 0) {
                    PpfExtensionReportHtml.appendHtmlHeader(ppfFixedReportHtml, "YEARLY");
                    ppfFixedReportHtml.append("<table border=\"1\" align=\"center\">");
                    ppfFixedReportHtml.append("<tr>");
                    for (int iCounter = 0, headerCount = headerNames.length; iCounter < headerCount; iCounter++) {
                        ppfFixedReportHtml.append(new StringBuilder().append("<th>").append(headerNames[iCounter]).append("</th>").toString());
                    }

                    ppfFixedReportHtml.append("</tr>");
                    // Each block consumes 60 monthly entries, so blockLimit blocks need at least
                    // blockLimit * 60 entries in yearRows.
                    for (int iCounter = 1; iCounter <= blockLimit; iCounter++) {
                        int year = iCounter;

                        // A block's maximum is read from the last month of its fifth year: block 1
                        // reads index 59 and block 2 reads index 119.
                        BigDecimal blockMax = ppfExtensionReportDataEntries.get(
                                (year * 5 * 12) - 1).extensionAmount;
                        // The maximum phrase is split into pieces, and the block's row k shows
                        // piece k - 1 in its last cell, so the phrase reads down the five rows.
                        // The list must hold at least five pieces.
                        ArrayList<String> blSuffixVector = UiHelper.wrapInList(" Maximum of");
                        blSuffixVector.add(
                                new StringBuilder().append(" Rs. ").append(AmountFormatter.formatAmount(blockMax)).toString()
                        );
                        blSuffixVector.add(" during the");
                        blSuffixVector.add(" 5 year");
                        blSuffixVector.add(" block");

                        for (int iCounter1 = 1, rowLimit = 5, startIndex; iCounter1 <= rowLimit; iCounter1++) {
                            // This is the index of the last month of year iCounter1 within the
                            // block. For example, block 2, year 1 gives 12 * (5 + 1) - 1 = 71.
                            startIndex = (12 * (5 * (year - 1) + iCounter1)) - 1;
                            PpfYearRow yearObject = ppfExtensionReportDataEntries.get(startIndex);

                            // The row is opened here and closed after the branch. Either branch
                            // adds five cells, making six per row, which matches the colspan of 6
                            // in the block-end row.
                            ppfFixedReportHtml.append(new StringBuilder().append("<tr>").
                                    append("<td align=\"right\">").append(iCounter1).
                                    append("</td>"));

                            if (hasPpfExtension) {
                                ppfFixedReportHtml.append(new StringBuilder().append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.yearlyPrincipal)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.yearlyInterest)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.closingBalance)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.loanLimit)).append("</td>").
                                        append("<td align=\"left\">").
                                        append(blSuffixVector.get(iCounter1 - 1)).append("</td>").
                                        toString());
                            } else {
                                ppfFixedReportHtml.append(new StringBuilder().append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.yearlyPrincipal)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.yearlyInterest)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.closingBalance)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.loanLimit)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(yearObject.closingBalance)).append("</td>").
                                        toString());
                            }

                            ppfFixedReportHtml.append("</tr>");
                        }
                        // Each block ends with one full-width row carrying the block number.
                        UiHelper.appendSpacedNumber(ppfFixedReportHtml, "<tr>",
                                new StringBuilder().append("<td align=\"center\" colspan=\"6\">End of Extension Block - ").toString(), iCounter, "</td>");
                        ppfFixedReportHtml.append("</tr>");
                    }

                    ppfFixedReportHtml.append("</table>");
                }
            }
        }
        // This runs once, after every item has written its section, so it finishes the yearly HTML
        // only after all tables are in.
        ReportUtils.closeHtml(ppfFixedReportHtml);
        // Stored at index 0 of the result, which onPostExecute saves as the yearly file.
        finalResult.add(ppfFixedReportHtml.toString());

        // Generate Monthly Report with PPF fixed amount data

        StringBuilder ppfFixedMonthlyReportHtml = new StringBuilder();
        // Monthly pass: it goes over the same list in the same item order and writes to a separate
        // builder.
        for (int i = 0; i < balancesObject[0].size(); i++) {
            if (balancesObject[0].get(i) instanceof FixedAmountData) {
                FixedAmountData ppfFixedAmountReportData = (FixedAmountData) balancesObject[0].get(i);
                // There is no size check here, unlike the yearly pass, so an empty monthRows still
                // gives a table with only its header.
                PpfReportHtml.appendHtmlHeader(ppfFixedMonthlyReportHtml, "MONTHLY");
                ppfFixedMonthlyReportHtml.append("<table border=\"1\" align=\"center\">");
                ppfFixedMonthlyReportHtml.append("<tr>");
                for (int iCounter = 0, headerCount = monthlyReportHeading.length; iCounter < headerCount; iCounter++) {
                    ppfFixedMonthlyReportHtml.append(new StringBuilder().append("<th>").append(monthlyReportHeading[iCounter]).append("</th>").toString());
                }
                ppfFixedMonthlyReportHtml.append("</tr>");
                // iCounter counts rows to detect year ends, month indexes monthNames, and year
                // numbers the year-end rows.
                int iCounter = 1;
                int year = 1;
                int month = 1;
                ArrayList<PpfMonthRow> ppfFixedReportDataEntries = ppfFixedAmountReportData.monthRows;
                for (PpfMonthRow monthData : ppfFixedReportDataEntries) {

                    ppfFixedMonthlyReportHtml.append(new StringBuilder().append("<tr>").
                            append("<td align=\"right\">").append(LoanConstants.monthNames[month - 1]).
                            append("</td>").append("<td align=\"right\">").
                            append(AmountFormatter.formatAmount(monthData.monthDeposit)).append("</td>").
                            append("<td align=\"right\">").
                            append(AmountFormatter.formatAmount(monthData.monthInterest)).append("</td>").
                            append("<td align=\"right\">").
                            append(AmountFormatter.formatAmount(monthData.balance)).append("</td>").
                            append("</tr>").toString());

                    // A year-end row follows every 12th entry and the final one. With 30 entries,
                    // it comes after entries 12, 24 and 30, labelled years 1, 2 and 3.
                    if (iCounter % 12 == 0 || iCounter == ppfFixedReportDataEntries.size()) {
                        UiHelper.appendSpacedNumber(ppfFixedMonthlyReportHtml, "<tr>",
                                new StringBuilder().append("<td align=\"center\" colspan=\"4\">End of Financial Year - ").toString(), year++, "</td>");
                        ppfFixedMonthlyReportHtml.append("</tr>");
                        // Reset to 0 because the month++ below brings it back to 1 for the next
                        // row.
                        month = 0;
                    }
                    iCounter++;
                    month++;
                }

                ppfFixedMonthlyReportHtml.append("</table>");
            }
            if (balancesObject[0].get(i) instanceof Rule) {
                Rule ppfExtensionReportData = (Rule) balancesObject[0].get(i);

                // Uses the same starting year as the yearly Rule table, so both reports label
                // years alike.
                int year = 1 + (15 - ppfExtensionReportData.cycles);
                PpfReportHtml.appendHtmlHeader(ppfFixedMonthlyReportHtml, "MONTHLY");
                ppfFixedMonthlyReportHtml.append("<table border=\"1\" align=\"center\">");
                ppfFixedMonthlyReportHtml.append("<tr>");
                for (int iCounter = 0, headerCount = monthlyReportHeading.length; iCounter < headerCount; iCounter++) {
                    ppfFixedMonthlyReportHtml.append(new StringBuilder().append("<th>").append(monthlyReportHeading[iCounter]).append("</th>").toString());
                }
                ppfFixedMonthlyReportHtml.append("</tr>");
                int iCounter = 1;
                int month = 1;

                ArrayList<ExtensionRow> ppfExtensionReportDataEntries = ppfExtensionReportData.clauses;
                // Because of the count test, a short final year still gets its year-end row.
                int extensionRowsCount = ppfExtensionReportDataEntries.size();
                for (ExtensionRow monthObject : ppfExtensionReportDataEntries) {

                    ppfFixedMonthlyReportHtml.append(new StringBuilder().append("<tr>").
                            append("<td align=\"right\">").append(LoanConstants.monthNames[month - 1]).
                            append("</td>").append("<td align=\"right\">").
                            append(AmountFormatter.formatAmount(monthObject.dailyTotal)).append("</td>").
                            append("<td align=\"right\">").
                            append(AmountFormatter.formatAmount(monthObject.monthInterest)).append("</td>").
                            append("<td align=\"right\">").
                            append(AmountFormatter.formatAmount(monthObject.taxRate)).append("</td>").
                            append("</tr>").toString());

                    if (iCounter % 12 == 0 || iCounter == extensionRowsCount) {
                        UiHelper.appendSpacedNumber(ppfFixedMonthlyReportHtml, "<tr>",
                                new StringBuilder().append("<td align=\"center\" colspan=\"4\">End of Financial Year - ").toString(), year++, "</td>");
                        ppfFixedMonthlyReportHtml.append("</tr>");
                        month = 0;
                    }

                    iCounter++;
                    month++;
                }

                ppfFixedMonthlyReportHtml.append("</table>");
            }
            if (balancesObject[0].get(i) instanceof BlockSchedule) {
                BlockSchedule ppfExtensionReportData = (BlockSchedule) balancesObject[0].get(i);
                String[] headerNames = PpfExtensionReportHtml.monthlyHeaders;
                // Uses the same block count as the yearly pass, so only whole 5-year blocks are
                // printed.
                int blockLimit = ppfExtensionReportData.extensionYears / 5;
                ArrayList<PpfYearRow> ppfExtensionReportDataEntries = ppfExtensionReportData.yearRows;
                if (ppfExtensionReportDataEntries.size() != 0) {
                    PpfExtensionReportHtml.appendHtmlHeader(ppfFixedMonthlyReportHtml, "MONTHLY");
                    ppfFixedMonthlyReportHtml.append("<table border=\"1\" align=\"center\">");
                    ppfFixedMonthlyReportHtml.append("<tr>");
                    for (int iCounter = 0, headerCount = headerNames.length; iCounter < headerCount; iCounter++) {
                        ppfFixedMonthlyReportHtml.append(new StringBuilder().append("<th>").append(headerNames[iCounter]).append("</th>").toString());
                    }
                    ppfFixedMonthlyReportHtml.append("</tr>");
                    int month = 1;
                    // One running index across all blocks. It walks entries 0 to blockLimit * 60 -
                    // 1 in order, so yearRows must hold at least that many.
                    int iCounter1 = 0;
                    for (int iCounter = 1; iCounter <= blockLimit; iCounter++) {
                        for (int iCounter2 = 1; iCounter2 <= 5; iCounter2++) {
                            for (int iCounter3 = 1; iCounter3 <= 12; iCounter3++) {
                                PpfYearRow monthObject = ppfExtensionReportDataEntries.get(iCounter1++);

                                ppfFixedMonthlyReportHtml.append(new StringBuilder().append("<tr>").
                                        append("<td align=\"right\">").append(LoanConstants.monthNames[month - 1]).
                                        append("</td>").append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(monthObject.monthlyPrincipal)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(monthObject.monthlyInterest)).append("</td>").
                                        append("<td align=\"right\">").
                                        append(AmountFormatter.formatAmount(monthObject.closingBalance)).append("</td>").
                                        append("</tr>").toString());

                                month++;
                            }

                            // financial years are numbered within each extension block
                            UiHelper.appendSpacedNumber(ppfFixedMonthlyReportHtml, "<tr>",
                                    new StringBuilder().append("<td align=\"center\" colspan=\"4\">End of Financial Year - ").toString(), iCounter2, "</td>");
                            ppfFixedMonthlyReportHtml.append("</tr>");
                            // month reaches 13 after the twelfth row, so it is reset to 1 before
                            // the next year starts.
                            month = 1;
                        }
                        // The block-end row follows the fifth year-end row of its block.
                        UiHelper.appendSpacedNumber(ppfFixedMonthlyReportHtml, "<tr>",
                                new StringBuilder().append("<td align=\"center\" colspan=\"4\">End of Extension Block - ").toString(), iCounter, "</td>");
                        ppfFixedMonthlyReportHtml.append("</tr>");
                    }

                    ppfFixedMonthlyReportHtml.append("</table>");
                }
            }
        }
        // Finishes the monthly builder only after all items have written their sections.
        ReportUtils.closeHtml(ppfFixedMonthlyReportHtml);
        // Stored at index 1 of the result, which is read as the monthly report on completion.
        finalResult.add(ppfFixedMonthlyReportHtml.toString());

        return finalResult;
    }

    @Override
    public void onPostExecute(Object o) {
        // Positions 0 and 1 come from doInBackground: the yearly report, then the monthly report.
        ArrayList resultsList = (ArrayList) o;

        ArrayList<Uri> fileUrls = new ArrayList<Uri>();

        Uri fileUri = ReportUtils.saveHtmlReport(activity, "ppf_fixed_yearly_report.html", (String) resultsList.get(0));
        // A null URI means that file was not saved. It is left out of the list, and the other file
        // can still be shared.
        if (fileUri != null) {
            fileUrls.add(fileUri);
        }

        fileUri = ReportUtils.saveHtmlReport(activity, "ppf_fixed_monthly_report.html", (String) resultsList.get(1));
        if (fileUri != null) {
            fileUrls.add(fileUri);
        }

        // This runs even when both saves returned null, in which case the list is empty.
        ReportUtils.shareReports(activity, "PPF Calculator Reports", fileUrls);
    }

    public ReportHtmlTask(Context context) {
        // Throws ClassCastException unless the context is a PPFFixedAmountActivity.
        this.activity = (PPFFixedAmountActivity) context;
    }
}
