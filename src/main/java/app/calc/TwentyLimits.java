/*
 * Like the other limit holders but with a term ceiling of 20; amounts still run from 0 to
 * 9999999999.00.
 */
package app.calc;

import java.math.BigDecimal;

public class TwentyLimits {
    public static final BigDecimal maxTerm = new BigDecimal("20");
    public static final BigDecimal minAmount = new BigDecimal("0");
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroValue = BigDecimal.ZERO;
}
