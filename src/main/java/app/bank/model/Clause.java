/*
 * Plain holder of five public BigDecimal amounts, each initialised to zero, with no methods or
 * validation.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Clause {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
}
