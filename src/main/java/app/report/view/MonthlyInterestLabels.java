/*
 * Holds the heading and labels for a monthly-interest result section, both styled with the shared
 * header color.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class MonthlyInterestLabels {
    public static final int resultStyle = GeneralConstants.headerColor;
    public static final int labelStyle = resultStyle;

    public static final String[] labels = {
            "Results", "Monthly Interest : ", "Total Interest : ", "Total Amount : "
    };
}
