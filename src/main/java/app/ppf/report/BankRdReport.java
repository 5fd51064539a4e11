/*
 * Holds six-column yearly and monthly labels for Bank RD tables and appends the opening HTML and
 * centred heading of that report.
 */
package app.ppf.report;

public class BankRdReport
{
	public static final String[] yearlyHeaders = {"Year", "Yearly Deposit (Rs.)", "Yearly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Year End Balance (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Monthly Deposit (Rs.)", "Monthly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Month End Balance (Rs.)"};
			
	/**
	 * The title is chosen by exact match on "YEARLY" or "MONTHLY", and other values leave it
	 * empty. Tags opened here stay open.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Bank RD - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Bank RD - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
