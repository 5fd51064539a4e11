/*
 * Loan result texts, heading first, then three captions ending in " : ", with labelColor equal to
 * headerColor.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class LoanResultLabels {

    public static final String[] labels = {"Results",
            "Monthly Repayment : ",
            "Total Repayment : ",
            "Total Interest : "};

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int labelColor = headerColor;
}
