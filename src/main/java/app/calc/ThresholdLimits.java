/*
 * A ceiling of 1000 and amount bounds from 0 to 9999999999.00, each amount bound also held twice.
 */
package app.calc;

import java.math.BigDecimal;

public class ThresholdLimits {
    public static final BigDecimal maxThousand = new BigDecimal("1000");
    public static final BigDecimal minAmount = new BigDecimal("0");
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroValue = BigDecimal.ZERO;
    /**
     * Equal in value to maxAmount but a distinct object, so compare with compareTo rather than ==.
     */
    public static final BigDecimal maxAmountCopy = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroCopy = BigDecimal.ZERO;
}
