/*
 * Writes the start of an HTML report into a supplied StringBuilder, using a title picked by report
 * type. The label arrays describe a six-column monthly table and an eight-column yearly table; the
 * yearly table also shows the girl child's age.
 */
package app.ppf.report;

public class SsaReportHtml {

    public static void appendHtmlHeader(StringBuilder sb, String reportType) {

        String title = "";

        // reportType is dereferenced, so it must be non-null. Unknown values keep the empty title,
        // yielding blank <title> and <h1>.
        if( reportType.equals("YEARLY") ) {
            title = "SSA Yearly Report";
        } else if( reportType.equals("MONTHLY") ) {
            title = "SSA Monthly Report";
        }

        // Closing tags are not appended; content written after this call sits inside <body>.
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<title>"+title+"</title>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append("<h1 align=\"center\">"+title+"</h1>");
    }

    public static final String[] monthlyHeaders = {
            "Month",
            "Monthly Deposit (Rs.)",
            "Monthly Interest (Rs.)",
            "Total Deposit (Rs.)",
            "Total Interest (Rs.)",
            "Month End Balance (Rs.)"
    };

    public static final String[] yearlyHeaders = {
            "Year",
            "Girl Child's Age",
            "Yearly Deposit (Rs.)",
            "Yearly Interest (Rs.)",
            "Total Deposit (Rs.)",
            "Total Interest (Rs.)",
            "Year End Balance (Rs.)",
            "Eligible Withdrawal Amount (Rs.)"
    };
}
