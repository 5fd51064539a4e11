/*
 * An amount ceiling of 9999999999.00, a zero value and a rate of 8.67, all BigDecimal.
 */
package app.calc;

import java.math.BigDecimal;

public class TaxConstants {
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroValue = BigDecimal.ZERO;
    public static final BigDecimal taxRate = new BigDecimal("8.67");
}
