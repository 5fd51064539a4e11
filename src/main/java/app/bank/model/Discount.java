/*
 * Holds six BigDecimal amounts and an int kind that starts at 0. No code here restricts which kind
 * values are allowed.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Discount {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public int kind = 0;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
}
