/*
 * Writes the opening of an HTML report into the caller's StringBuilder, with a title chosen from
 * the report type. The two arrays hold column labels. The monthly set has five labels, including
 * an annual interest rate column that the non-rate monthly set lacks.
 */
package app.ppf.report;

public class PpfExtensionRateReportHtml {

    public static void appendHtmlHeader(StringBuilder sb, String reportType) {

        String title = "";

        // reportType must be non-null because equals is called on it. Any value other than YEARLY
        // or MONTHLY leaves title empty, so both <title> and <h1> come out empty.
        if( reportType.equals("YEARLY") ) {
            title = "PPF Extension - Yearly Report";
        } else if( reportType.equals("MONTHLY") ) {
            title = "PPF Extension - Monthly Report";
        }

        // Only opening tags are written; <body> and <html> stay open, so anything appended
        // afterwards lands inside the body.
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
