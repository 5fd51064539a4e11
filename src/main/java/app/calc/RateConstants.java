/*
 * BigDecimal rate and amount values: rates 0.12 and 0.0833, a base of 1250.00, a threshold of
 * 15000.00 and a step of 1000.00.
 */
package app.calc;

import java.math.BigDecimal;

public class RateConstants {
    public static final BigDecimal defaultRate = new BigDecimal("0.12");
    public static final BigDecimal baseAmount = new BigDecimal("1250.00");
    public static final BigDecimal monthlyFactor = new BigDecimal("0.0833");

    static {
        new BigDecimal("0.0367");
    }

    public static final BigDecimal thresholdAmount = new BigDecimal("15000.00");
    public static final BigDecimal stepAmount = new BigDecimal("1000.00");
}
