package app.ppf.report;

/**
 * Holds six-column contribution and returns labels for pension tables and writes that report's
 * opening HTML into a StringBuilder.
 */
public class NationalPensionSystemReport
{
	public static final String[] yearlyHeaders = {"Year", "Yearly Contribution (Rs.)", "Yearly Returns (Rs.)", "Total Contribution (Rs.)", "Total Returns (Rs.)", "Year End Balance (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Monthly Contribution (Rs.)", "Monthly Returns (Rs.)", "Total Contribution (Rs.)", "Total Returns (Rs.)", "Month End Balance (Rs.)"};
			
	/**
	 * "YEARLY" or "MONTHLY" chooses the title, and any other value gives an empty title and
	 * heading. The tags stay open for the caller's rows.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "National Pension System - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "National Pension System - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
