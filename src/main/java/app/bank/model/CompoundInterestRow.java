package app.bank.model;

import java.math.BigDecimal;

/**
 * One month of a compound interest run (LoanLedger for basic mode, Calculator for advanced): the
 * month's deposit and interest, the year's deposit and interest so far, the running totals of
 * deposit and interest, and the month-end balance.
 */
public class CompoundInterestRow {
    public BigDecimal monthPrincipal = BigDecimal.ZERO;
    public BigDecimal monthInterest = BigDecimal.ZERO;
    public BigDecimal yearPrincipal = BigDecimal.ZERO;
    public BigDecimal yearInterest = BigDecimal.ZERO;
    public BigDecimal totalDeposit = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal balance = BigDecimal.ZERO;
}
