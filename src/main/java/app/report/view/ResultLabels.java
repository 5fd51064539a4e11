/*
 * Holds a generic result section's heading and three field labels, styled with the shared header
 * color.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class ResultLabels {
    public static final int resultStyle = GeneralConstants.headerColor;
    public static final int labelStyle = resultStyle;

    public static final String[] labels = {
        "Results", "Maturity Amount : ", "Total Deposits : ", "Total Interest : "
    };
}
