package app.report.view;

import app.calc.GeneralConstants;

/**
 * Labels for a retirement results block: a title followed by three " : " prefixes. titleColor is
 * set equal to headerColor.
 */
public class NpsResults {

    public static final String[] resultLabels = {
        "Results",
        "Amount at Retirement : ",
        "Total Contributions : ",
        "Total Returns : "
    };

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int titleColor = headerColor;
}
