/*
 * Plain holder of five public BigDecimal amounts initialised to zero, with no logic of its own.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Extra {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
}
