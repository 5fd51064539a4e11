/*
 * Maturity result texts: a heading and three captions ending in " : "; labelColor is the same
 * value as headerColor.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class MaturityResultLabels {

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int labelColor = headerColor;

    public static final String[] labels = {"Results",
            "Maturity Amount : ",
            "Total Deposits : ",
            "Total Interest : "};
}
