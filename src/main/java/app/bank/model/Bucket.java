/*
 * Holds three public BigDecimal amounts, each starting at zero.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Bucket {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
}
