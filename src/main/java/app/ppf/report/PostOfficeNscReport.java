package app.ppf.report;

/**
 * Holds six-column deposit and interest labels for Post Office NSC tables and appends the report's
 * opening HTML.
 */
public class PostOfficeNscReport
{
	public static final String[] yearlyHeaders = {"Year", "Yearly Deposit (Rs.)", "Yearly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Year End Balance (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Monthly Deposit (Rs.)", "Monthly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Month End Balance (Rs.)"};
			
	/**
	 * The title comes from an exact match on "YEARLY" or "MONTHLY", and any other value leaves it
	 * empty. The opened tags are not closed here.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Post Office NSC - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Post Office NSC - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
