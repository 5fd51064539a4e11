/*
 * Plain holder of five public BigDecimal amounts initialised to zero, with no methods.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Refund {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
}
