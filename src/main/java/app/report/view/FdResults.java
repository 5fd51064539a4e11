package app.report.view;

import app.calc.GeneralConstants;

/**
 * Labels for a results block: a title followed by three prefixes ending in " : ". titleColor
 * equals headerColor.
 */
public class FdResults {

    public static final String[] resultLabels = {
            "Results",
            "Interest : ",
            "Total Interest : ",
            "Total Amount : "
    };

    public static final int headerColor = GeneralConstants.headerColor;
    /**
     * headerColor is declared above, so it is already set when this copy is made.
     */
    public static final int titleColor = headerColor;
}
