/*
 * Three descending BigDecimal tiers, 150000.00, 1000.00 and 100.00, plus the values 15.00, 1.00
 * and 0.50, all at scale 2.
 */
package app.calc;

import java.math.BigDecimal;

public class TierConstants {
    public static final BigDecimal topTier = new BigDecimal("150000.00");
    public static final BigDecimal midTier = new BigDecimal("1000.00");
    public static final BigDecimal lowTier = new BigDecimal("100.00");
    public static final BigDecimal fifteen = new BigDecimal("15.00");
    public static final BigDecimal one = new BigDecimal("1.00");
    public static final BigDecimal half = new BigDecimal("0.50");
}
