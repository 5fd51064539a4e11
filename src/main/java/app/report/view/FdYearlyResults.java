package app.report.view;

import app.calc.GeneralConstants;

/**
 * Results labels: a title, then three prefixes ending in " : ", the first naming yearly interest.
 * titleColor copies headerColor.
 */
public class FdYearlyResults {

    public static final String[] resultLabels = {
            "Results",
            "Yearly Interest : ",
            "Total Interest : ",
            "Total Amount : "
    };

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int titleColor = headerColor;
}
