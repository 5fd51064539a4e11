/*
 * BigDecimal bounds: a term ceiling of 15 and an amount range from 0 to 9999999999.00.
 */
package app.calc;

import java.math.BigDecimal;

public class FifteenLimits {
    public static final BigDecimal maxTerm = new BigDecimal("15");
    public static final BigDecimal minAmount = new BigDecimal("0");
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroValue = BigDecimal.ZERO;
}
