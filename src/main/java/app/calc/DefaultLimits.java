/*
 * BigDecimal bounds: a term ceiling of 15 and amounts from 0 up to 9999999999.00.
 */
package app.calc;

import java.math.BigDecimal;

public class DefaultLimits {
    public static final BigDecimal maxTerm = new BigDecimal("15");
    public static final BigDecimal minAmount = new BigDecimal("0");
    /**
     * Scale is 2, so equals() rejects 9999999999 written without decimals; compare with compareTo.
     */
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroValue = BigDecimal.ZERO;
}
