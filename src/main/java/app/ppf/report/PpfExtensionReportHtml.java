/*
 * Appends an HTML document head and a centred heading to a shared StringBuilder, titled from the
 * report type. It also provides column labels for monthly tables (four) and yearly tables (six).
 */
package app.ppf.report;

public class PpfExtensionReportHtml {

    public static void appendHtmlHeader(StringBuilder sb, String reportType) {

        String title = "";

        // A null reportType throws here. An unrecognised value keeps the empty title, giving empty
        // <title> and <h1> elements.
        if( reportType.equals("YEARLY") ) {
            title = "PPF Extension - Yearly Report";
        } else if( reportType.equals("MONTHLY") ) {
            title = "PPF Extension - Monthly Report";
        }

        // Body and html are left unclosed so rows appended after this call end up inside the body.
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
