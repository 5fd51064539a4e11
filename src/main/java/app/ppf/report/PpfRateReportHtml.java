/*
 * Starts an HTML report: appendHtmlHeader picks a title from the report type and writes head,
 * title and a centred h1 into the caller's builder. The label arrays carry five monthly columns,
 * one being the annual interest rate, and six yearly columns.
 */
package app.ppf.report;

public class PpfRateReportHtml {

    public static void appendHtmlHeader(StringBuilder sb, String reportType) {

        String title = "";

        // reportType must not be null. Values other than YEARLY or MONTHLY fall through with an
        // empty title, printed as empty <title> and <h1>.
        if( reportType.equals("YEARLY") ) {
            title = "PPF Yearly Report";
        } else if( reportType.equals("MONTHLY") ) {
            title = "PPF Monthly Report";
        }

        // No closing tags are written, so later appends stay inside <body>.
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<title>"+title+"</title>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append("<h1 align=\"center\">"+title+"</h1>");
    }

    public static final String[] monthlyHeaders = {
            "Month",
            "Amount Deposited (Rs.)",
            "Annual Interest Rate (%)",
            "Interest Earned (Rs.)",
            "Month End Balance (Rs.)"
    };

    public static final String[] yearlyHeaders = {
            "Financial Year",
            "Amount Deposited (Rs.)",
            "Interest Earned (Rs.)",
            "Year End Balance (Rs.)",
            "Eligible Loan Amount (Rs.)",
            "Eligible Withdrawal Amount (Rs.)"
    };
}
