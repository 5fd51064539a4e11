/*
 * Holds five public BigDecimal amounts, each initialised to BigDecimal.ZERO, with no behaviour of
 * its own.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Bracket {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
}
