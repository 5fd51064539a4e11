package app.report.view;

import app.calc.GeneralConstants;

/**
 * Labels for the extension results block, a title then three prefixes ending in " : ". headerColor
 * is declared first so titleColor can copy it.
 */
public class PpfExtensionResults {

    public static final int headerColor = GeneralConstants.headerColor;

    public static final String[] resultLabels = {
            "PPF Extension Results",
            "Maturity Amount : ",
            "Total Deposits : ",
            "Total Interest : "
    };

    public static final int titleColor = headerColor;
}
