package app.ppf.report;

/**
 * Holds six-column deposit and interest labels for investment plan tables and appends that
 * report's opening HTML and heading.
 */
public class SystematicInvestmentPlanReport
{
	public static final String[] yearlyHeaders = {"Year", "Yearly Deposit (Rs.)", "Yearly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Year End Balance (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Monthly Deposit (Rs.)", "Monthly Interest (Rs.)", "Total Deposit (Rs.)", "Total Interest (Rs.)", "Month End Balance (Rs.)"};
			
	/**
	 * "YEARLY" or "MONTHLY" selects the title, and any other value leaves it empty. A null type
	 * throws, and body and html are left open.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Systematic Investment Plan - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Systematic Investment Plan - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
