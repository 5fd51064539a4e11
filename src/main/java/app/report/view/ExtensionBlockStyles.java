/*
 * Holds constants for an extension block header: a five-row label grid, the shared header color,
 * and two row background colors parsed from hex strings. The first two grid rows have one cell
 * each and the last three have three.
 */
package app.report.view;

import android.graphics.Color;

import app.calc.GeneralConstants;

public class ExtensionBlockStyles {

    public static final String[][] extensionBlockHeaders = {
            {"Extension Block"},
            {"Financial Year"},
            {"","","Annual"},
            {"","Deposit","Interest"},
            {"Month","Amount","Rate (%)"}
    };

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int darkRowColor = Color.parseColor("#c8ccd6");
    public static final int lightRowColor = Color.parseColor("#dfe3ee");
}
