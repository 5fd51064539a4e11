/*
 * Three shared BigDecimal constants: zero, an amount cap of 9999999999.00 and a rate cap of 100.
 */
package app.calculator.core.limits;

import java.math.BigDecimal;

public class LoanLimits {
    public static final BigDecimal zeroAmount = BigDecimal.ZERO;
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal maxRate = new BigDecimal("100");
}
