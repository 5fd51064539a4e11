package app.ppf.report;

/**
 * Holds four-column labels for Post Office SCSS tables and appends the report's opening HTML and
 * heading.
 */
public class PostOfficeScssReport
{
	public static final String[] yearlyHeaders = {"Year", "Amount Deposited (Rs.)", "Interest Received (Rs.)", "Total Interest Received (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Amount Deposited (Rs.)", "Interest Received (Rs.)", "Total Interest Received (Rs.)"};
			
	/**
	 * Exact match on "YEARLY" or "MONTHLY" sets the title, and anything else leaves it empty. Tags
	 * opened here remain unclosed.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Post Office SCSS - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Post Office SCSS - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
