/*
 * BigDecimal term ceiling of 15 with an amount range from 0 up to 9999999999.00 at scale 2.
 */
package app.calc;

import java.math.BigDecimal;

public class TermLimits {
    public static final BigDecimal maxTerm = new BigDecimal("15");
    public static final BigDecimal minAmount = new BigDecimal("0");
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroValue = BigDecimal.ZERO;
}
