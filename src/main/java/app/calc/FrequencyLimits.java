/*
 * BigDecimal bounds for a term of at most 15 and amounts from 0 to 9999999999.00.
 */
package app.calc;

import java.math.BigDecimal;

public class FrequencyLimits {
    public static final BigDecimal maxTerm = new BigDecimal("15");
    public static final BigDecimal minAmount = new BigDecimal("0");
    public static final BigDecimal maxAmount = new BigDecimal("9999999999.00");
    public static final BigDecimal zeroAmount = BigDecimal.ZERO;
    /**
     * Index 0 gives Monthly and index 1 gives Quarterly.
     */
    public static final String[] frequencyNames = new String[]{"Monthly", "Quarterly"};
}
