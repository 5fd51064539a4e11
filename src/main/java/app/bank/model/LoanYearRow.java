package app.bank.model;

import java.math.BigDecimal;

/**
 * One month of a loan schedule: principal and interest paid, their running totals, the balance,
 * then the year-to-date principal and interest. Each amount starts at BigDecimal.ZERO.
 */
public class LoanYearRow {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
}
