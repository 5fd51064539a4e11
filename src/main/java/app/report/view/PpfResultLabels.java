/*
 * Holds the PPF result section's heading and three field labels, both styles set to the shared
 * header color.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class PpfResultLabels {
    public static final int resultStyle = GeneralConstants.headerColor;
    public static final int labelStyle = resultStyle;

    public static final String[] labels = {
            "PPF Results", "Maturity Amount : ", "Total Deposits : ", "Total Interest : "
    };
}
