/*
 * A plain holder with no methods: one month's PPF figures as public fields, the year and month as
 * ints and the rest as BigDecimal amounts and rate.
 */
package app.bank.model;

import java.math.BigDecimal;

/**
 * One month row of table_ppf_monthly, named after its columns. Amounts start at BigDecimal.ZERO.
 */
public class MonthlyDepositRecord {
    /**
     * financialYear and month default to 0 until a caller sets them.
     */
    public int financialYear;
    public int month;
    public BigDecimal openingBalance = BigDecimal.ZERO;
    public BigDecimal monthlyDeposit = BigDecimal.ZERO;
    public BigDecimal yearlyDeposit = BigDecimal.ZERO;
    public BigDecimal totalDeposit = BigDecimal.ZERO;
    public BigDecimal monthlyInterestRate = BigDecimal.ZERO;
    public BigDecimal monthlyInterest = BigDecimal.ZERO;
    public BigDecimal yearlyInterest = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal monthEndBalance = BigDecimal.ZERO;
}
