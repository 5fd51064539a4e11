/*
 * Holds the three stacked heading rows of a deposit-rate table and its colors; unlike the report
 * grids, it has no title row.
 */
package app.report.view;

import android.graphics.Color;

import app.calc.GeneralConstants;

public class DepositRateTable {
    public static final String[][] depositRates = {
        {"", "Deposit", "Annual"},
        {"", "Amount", "Interest"},
        {"Month", "(Rs.)", "Rate (%)"}
    };

    public static final int rateStyle = GeneralConstants.headerColor;

    /**
     * Both colors are parsed from hex strings once, when the class loads.
     */
    public static final int headerColor = Color.parseColor("#c8ccd6");
    public static final int cellColor = Color.parseColor("#dfe3ee");
}
