/*
 * Quarterly result texts: a heading and three captions ending in " : ", with labelColor set to
 * headerColor.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class QuarterlyResultLabels {

    public static final String[] labels = {"Results",
            "Quarterly Interest : ",
            "Total Interest : ",
            "Total Amount : "};

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int labelColor = headerColor;
}
