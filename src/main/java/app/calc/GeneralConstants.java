/*
 * Shared numeric factors, grid colours, month labels and rounding rules, all as static constants
 * read without creating an instance. The BigDecimal factors are whole numbers with scale 0, and
 * both rounding fields hold the same mode.
 */
package app.calc;

import android.graphics.Color;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GeneralConstants {
    public static final BigDecimal hundred = new BigDecimal("100");
    public static final BigDecimal fourHundred = new BigDecimal("400");
    public static final BigDecimal two = new BigDecimal("2");
    public static final BigDecimal daysPerYear = new BigDecimal("365");
    public static final BigDecimal daysTimesHundred = new BigDecimal("36500");
    public static final BigDecimal twelveMonths = new BigDecimal("12");
    public static final BigDecimal twelveHundred = new BigDecimal("1200");
    public static final BigDecimal seventy = new BigDecimal("70");
    public static final BigDecimal hundredThousand = new BigDecimal("100000");

    static {
        new BigDecimal("1000");
    }

    /**
     * parseColor packs each #RRGGBB string into an ARGB int with alpha 0xFF, once at class load.
     */
    public static final int headerColor = Color.parseColor("#003366");
    public static final int gridColor = Color.parseColor("#b2c1d1");
    public static final int highlightColor = Color.parseColor("#ffff99");
    public static final String[] monthNames = new String[]{"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    /**
     * Index i holds the label at monthNames[(i + 3) % 12], so index 0 is Apr and index 9 is (9 +
     * 3) % 12 = 0, Jan.
     */
    public static final String[] shiftedMonthNames = new String[]{"Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec","Jan","Feb","Mar"};
    /**
     * HALF_UP rounds ties away from zero, so 2.345 at two decimals becomes 2.35 and -2.345 becomes
     * -2.35.
     */
    public static final RoundingMode roundingMode = RoundingMode.HALF_UP;
    public static final RoundingMode defaultRoundingMode = RoundingMode.HALF_UP;
}
