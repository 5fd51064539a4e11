/*
 * Holds four-column yearly and monthly labels for Bank FD TDR tables and writes the report's
 * opening HTML into a given StringBuilder.
 */
package app.ppf.report;

public class BankFdTdrReport
{
	public static final String[] yearlyHeaders = {"Year", "Amount Deposited (Rs.)", "Interest Received (Rs.)", "Total Interest Received (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Amount Deposited (Rs.)", "Interest Received (Rs.)", "Total Interest Received (Rs.)"};
			
	/**
	 * Only "YEARLY" and "MONTHLY" set a title, and others leave it empty. The opened body and html
	 * tags are not closed here.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Bank FD - TDR - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Bank FD - TDR - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
