/*
 * Holds the same labels and titles as CompoundInterestReport and writes the same opening HTML into
 * a given StringBuilder.
 */
package app.ppf.report;

public class CompoundInterestSecondReport
{
	public static final String[] yearlyHeaders = {"Year", "Amount Deposited", "Interest Earned", "Total Deposit", "Total Interest", "Year End Balance"};
	public static final String[] monthlyHeaders = {"Month", "Amount Deposited", "Interest Earned", "Total Deposit", "Total Interest", "Month End Balance"};
			
	/**
	 * Matching is exact on "YEARLY" or "MONTHLY", and other values yield an empty title. The
	 * opened tags are not closed.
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
