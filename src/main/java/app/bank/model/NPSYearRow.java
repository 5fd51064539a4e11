package app.bank.model;

import java.math.BigDecimal;

/**
 * One year or one month of the NPS projection: that period's contribution and returns, their
 * running totals, and the balance at its end.
 */
public class NPSYearRow {
    public BigDecimal contribution = BigDecimal.ZERO;
    public BigDecimal interest = BigDecimal.ZERO;
    public BigDecimal totalContribution = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal balance = BigDecimal.ZERO;
}
