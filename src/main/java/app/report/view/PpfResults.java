/*
 * Labels for the results block: a title then three prefixes ending in " : ". titleColor copies
 * headerColor, which is declared above it.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class PpfResults {

    public static final int headerColor = GeneralConstants.headerColor;

    public static final String[] resultLabels = {
        "PPF Results",
        "Maturity Amount : ",
        "Total Deposits : ",
        "Total Interest : "
    };

    public static final int titleColor = headerColor;
}
