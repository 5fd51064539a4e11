package app.report.view;

import app.calc.GeneralConstants;

/**
 * Labels for a maturity results block: a title and three prefixes ending in " : ". titleColor
 * repeats headerColor.
 */
public class MaturityResults {

    public static final String[] resultLabels = {
        "Results",
        "Maturity Amount : ",
        "Total Deposits : ",
        "Total Interest : "
    };

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int titleColor = headerColor;
}
