/*
 * PPF result texts: heading first, then three captions ending in " : "; labelColor holds the same
 * value as headerColor.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class PpfResultLabels2 {

    public static final String[] labels = {"Results",
            "Maturity Amount : ",
            "Total Deposits : ",
            "Total Interest : "};

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int labelColor = headerColor;
}
