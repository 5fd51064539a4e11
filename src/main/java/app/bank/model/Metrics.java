package app.bank.model;

import java.math.BigDecimal;

/**
 * Holds an int index and eleven BigDecimal amounts, all public. Because there is no constructor,
 * every new instance starts with index 0 and every amount at zero.
 */
public class Metrics {
    public int index = 0;
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public BigDecimal eighthAmount = BigDecimal.ZERO;
    public BigDecimal ninthAmount = BigDecimal.ZERO;
    public BigDecimal tenthAmount = BigDecimal.ZERO;
    public BigDecimal eleventhAmount = BigDecimal.ZERO;
}
