/*
 * Loan bounds, fee and rate values and a rounding mode, mostly as BigDecimal at scale 2, so
 * equals() treats 15.00 and 15 as different.
 */
package app.calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LoanConstants {
    public static final BigDecimal termMonths = new BigDecimal("12");
    /**
     * With minLoan, bounds the loan amount from 500.00 to 150000.00.
     */
    public static final BigDecimal maxLoan = new BigDecimal("150000.00");
    public static final BigDecimal minLoan = new BigDecimal("500.00");
    public static final RoundingMode roundingMode = RoundingMode.HALF_UP;
    public static final BigDecimal fifteen = new BigDecimal("15.00");
    public static final BigDecimal spreadRate = new BigDecimal("8.10");
    public static final BigDecimal fee = new BigDecimal("5.00");
    public static final BigDecimal half = new BigDecimal("0.50");
    public static final BigDecimal lowRate = new BigDecimal("0.60");
    public static final BigDecimal hundred = new BigDecimal("100");
    public static final BigDecimal one = new BigDecimal("1.00");
    public static final BigDecimal quarter = new BigDecimal("0.25");

    static {
        new BigDecimal("100000");
        new BigDecimal("1000");
    }

    /**
     * Same HALF_UP instance as roundingMode, so either name rounds alike.
     */
    public static final RoundingMode defaultRoundingMode = roundingMode;
    /**
     * Same order as GeneralConstants.shiftedMonthNames: index 0 is Apr and index 9 is Jan.
     */
    public static final String[] monthNames = new String[]{"Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec","Jan","Feb","Mar"};
}
