/*
 * Mutable holder of eleven BigDecimal amounts, a String label and an int multiplier, all public
 * and set by callers.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Parameters {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public String label = "";
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    /**
     * multiplier starts at 1, not 0, so a fresh instance holds a non-zero value here before any
     * caller sets it.
     */
    public int multiplier = 1;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public BigDecimal eighthAmount = BigDecimal.ZERO;
    public BigDecimal ninthAmount = BigDecimal.ZERO;
    public BigDecimal tenthAmount = BigDecimal.ZERO;
    public BigDecimal eleventhAmount = BigDecimal.ZERO;
}
