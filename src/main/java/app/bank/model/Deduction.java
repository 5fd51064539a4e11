/*
 * Holds five public BigDecimal amounts, each starting at BigDecimal.ZERO, with no methods or
 * checks.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Deduction {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
}
