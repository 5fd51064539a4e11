/*
 * EPF result texts: entry 0 is the heading and the five others end in " : " ready for a value;
 * labelColor equals headerColor.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class EpfResultLabels {
    public static final String[] labels = {"Results",
            "Maturity Amount : ",
            "Employee Contributions : ",
            "Employer Contributions : ",
            "Total Interest Earned : ",
            "Total EPS Contributions : "};

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int labelColor = headerColor;
}
