/*
 * Holds provident fund table labels and writes the report's opening HTML into a StringBuilder.
 */
package app.ppf.report;

public class EmployeesProvidentFundReport
{
	/**
	 * The yearly table has nine columns, including the age column. The monthly table has eight,
	 * without it.
	 */
	public static final String[] yearlyHeaders = {"Year", "Your Age", "Monthly Basic Pay + DA (Rs.)", "Employee Contribution (Rs.)", "Employer Contribution (Rs.)", "Total Contribution (Rs.)", "EPS Contribution (Rs.)", "Interest Earned (Rs.)", "Year End Balance (Rs.)"};
	public static final String[] monthlyHeaders = {"Month", "Monthly Basic Pay + DA (Rs.)", "Employee Contribution (Rs.)", "Employer Contribution (Rs.)", "Total Contribution (Rs.)", "EPS Contribution (Rs.)", "Interest Earned (Rs.)", "Month End Balance (Rs.)"};
			
	/**
	 * "YEARLY" or "MONTHLY" selects the title, and other values leave it empty. A null type throws
	 * before anything is appended, and body and html stay open.
	 */
	public static void appendHeader(StringBuilder sb, String reportType)
	{	String reportName = "";
	
		if(reportType.equals("YEARLY"))
		{	reportName = "Employees Provident Fund - Yearly Report";
		}
		else
			if(reportType.equals("MONTHLY"))
			{	reportName = "Employees Provident Fund - Monthly Report";
			}

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<title>" + reportName + "</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 align=\"center\">" + reportName + "</h1>");		
	}
}
