/*
 * Opens an HTML report in a caller-supplied StringBuilder: the report type selects the title,
 * which fills both the page title and a centred h1. The arrays list four monthly and six yearly
 * column labels.
 */
package app.ppf.report;

public class PpfReportHtml {

    public static void appendHtmlHeader(StringBuilder sb, String reportType) {

        String title = "";

        // Calling with a null reportType throws. Any unmatched string leaves the title empty in
        // both elements.
        if( reportType.equals("YEARLY") ) {
            title = "PPF Yearly Report";
        } else if( reportType.equals("MONTHLY") ) {
            title = "PPF Monthly Report";
        }

        // The document stays open after this method, with <body> and <html> unclosed.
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
