/*
 * Symmetric BigDecimal bounds: amounts from -9999999999.00 to 9999999999.00 and steps of -1000 and
 * 1000.
 */
package app.calc;

import java.math.BigDecimal;

public class SignedRangeLimits {
    public static final BigDecimal upperLimit = new BigDecimal("9999999999.00");
    /**
     * Exact negation of upperLimit, so the range is centred on zero.
     */
    public static final BigDecimal lowerLimit = new BigDecimal("-9999999999.00");
    public static final BigDecimal upperStep = new BigDecimal("1000");
    public static final BigDecimal lowerStep = new BigDecimal("-1000");
}
