/*
 * A single BigDecimal limit of 60.00, kept at two decimal places.
 */
package app.calc;

import java.math.BigDecimal;

public class MaxFeeConstant {
    public static final BigDecimal sixtyLimit = new BigDecimal("60.00");
}
