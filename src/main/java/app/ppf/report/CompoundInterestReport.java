/*
 * Holds yearly and monthly labels, without currency suffixes, for compound interest tables and
 * appends that report's opening HTML.
 */
package app.ppf.report;

public class CompoundInterestReport
{
	public static final String[] yearlyHeaders = {"Year", "Amount Deposited", "Interest Earned", "Total Deposit", "Total Interest", "Year End Balance"};
	public static final String[] monthlyHeaders = {"Month", "Amount Deposited", "Interest Earned", "Total Deposit", "Total Interest", "Month End Balance"};
			
	/**
	 * "YEARLY" or "MONTHLY" selects the title, and any other string leaves it empty. body and html
	 * remain unclosed.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Compound Interest - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Compound Interest - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
