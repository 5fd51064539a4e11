/*
 * Texts for the PPF extension result panel: a heading and three captions ending in " : ";
 * labelColor aliases headerColor.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class PpfExtensionResultLabels {

    public static final int headerColor = GeneralConstants.headerColor;

    public static final String[] labels = {"PPF Extension Results",
            "Maturity Amount : ",
            "Total Deposits : ",
            "Total Interest : "};

    public static final int labelColor = headerColor;
}
