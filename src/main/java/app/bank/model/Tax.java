/*
 * Holds four public BigDecimal amounts that start at zero.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Tax {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
}
