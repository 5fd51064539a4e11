package app.ppf.report;

/**
 * Holds labels for yearly and monthly loan repayment tables and appends the opening HTML and
 * centred title of that report.
 */
public class LoanReport
{
	public static final String[] yearlyHeaders = {"Year", "Yearly Principal Paid (Rs.)", "Yearly Interest Paid (Rs.)", "Total Principal Paid (Rs.)", "Total Interest Paid (Rs.)", "Year End Loan Balance (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Monthly Principal Paid (Rs.)", "Monthly Interest Paid (Rs.)", "Total Principal Paid (Rs.)", "Total Interest Paid (Rs.)", "Month End Loan Balance (Rs.)"};
			
	/**
	 * Exact match on "YEARLY" or "MONTHLY" picks the title, and anything else leaves it empty. The
	 * opened body and html tags are not closed here.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Loan - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Loan - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
