package app.bank.model;

import java.math.BigDecimal;

/**
 * One SIP year: total deposit, total returns, year-end balance, the year's deposit and the
 * year's returns, all BigDecimal.ZERO on a new entry.
 */
public class MfSipMonthEntry {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
}
