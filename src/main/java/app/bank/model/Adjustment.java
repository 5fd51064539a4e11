/*
 * Plain holder of five public BigDecimal amounts, each starting at BigDecimal.ZERO, with no
 * behaviour or validation of its own.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Adjustment {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
}
