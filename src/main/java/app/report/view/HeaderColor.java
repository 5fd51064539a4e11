package app.report.view;

import app.calc.GeneralConstants;

/**
 * Re-exposes GeneralConstants.headerColor under this class's name.
 */
public class HeaderColor {

    public static final int headerColor = GeneralConstants.headerColor;
}
