package app.ppf.report;

/**
 * Holds six-column deposit and interest labels for Post Office RD tables and appends that report's
 * opening HTML.
 */
public class PostOfficeRdReport
{
	public static final String[] yearlyHeaders = {"Year", "Yearly Deposit (Rs.)", "Yearly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Year End Balance (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Monthly Deposit (Rs.)", "Monthly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Month End Balance (Rs.)"};
			
	/**
	 * "YEARLY" or "MONTHLY" picks the title, and other values leave title and heading empty. body
	 * and html stay open.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Post Office RD - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Post Office RD - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
