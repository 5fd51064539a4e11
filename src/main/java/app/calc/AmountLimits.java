/*
 * Fixed BigDecimal bounds: a term ceiling of 20 and an amount range from 0 up to 9999999999.00.
 */
package app.calc;

import java.math.BigDecimal;

public class AmountLimits {
    public static final BigDecimal maxTermTwenty = new BigDecimal("20");
    public static final BigDecimal minimumAmount = new BigDecimal("0");
    public static final BigDecimal maximumAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroValue = BigDecimal.ZERO;
}
