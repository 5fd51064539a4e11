/*
 * Re-exports the shared header colour; backupColor holds the same value.
 */
package app.report.view;

import app.calc.GeneralConstants;

public class ThemeColors {

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int backupColor = headerColor;
}
