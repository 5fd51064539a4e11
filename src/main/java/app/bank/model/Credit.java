/*
 * Plain holder of five public BigDecimal amounts that start at zero; it has no behaviour.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Credit {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
}
