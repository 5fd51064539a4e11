/*
 * Holds the column labels for yearly and monthly Bank FD STDR tables and writes the opening HTML
 * of that report into a caller's StringBuilder.
 */
package app.ppf.report;

public class BankFdStdrReport
{
	public static final String[] yearlyHeaders = {"Year", "Yearly Deposit (Rs.)", "Yearly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Year End Balance (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Monthly Deposit (Rs.)", "Monthly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Month End Balance (Rs.)"};
			
	/**
	 * "YEARLY" or "MONTHLY" picks the title. Any other value gives an empty title and h1, and null
	 * throws. body and html are left open.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Bank FD - STDR - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Bank FD - STDR - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
