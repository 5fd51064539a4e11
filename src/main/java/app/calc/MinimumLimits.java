/*
 * Holds a term ceiling of 15 and amount bounds from 0 to 9999999999.00 as BigDecimal constants.
 */
package app.calc;

import java.math.BigDecimal;

public class MinimumLimits {
    public static final BigDecimal maxTerm = new BigDecimal("15");
    public static final BigDecimal minAmount = new BigDecimal("0");
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroValue = BigDecimal.ZERO;
}
