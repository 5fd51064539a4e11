package app.bank.model;

import java.math.BigDecimal;

/**
 * One month of an existing PPF account, as TaxLedger.closeTaxEntry and PpfTableTask write it.
 */
public class ExtensionRow {
    /** Month's deposit. */
    public BigDecimal dailyTotal = BigDecimal.ZERO;
    public BigDecimal monthInterest = BigDecimal.ZERO;
    /** Deposits of the year so far. */
    public BigDecimal halfTotal = BigDecimal.ZERO;
    /** Interest credited in the year. */
    public BigDecimal fullTotal = BigDecimal.ZERO;
    public BigDecimal quarterTotal = BigDecimal.ZERO;
    public BigDecimal yearTotal = BigDecimal.ZERO;
    /** Balance. */
    public BigDecimal taxRate = BigDecimal.ZERO;
    /** Eligible loan. */
    public BigDecimal quarterlyInterest = BigDecimal.ZERO;
    /** Eligible withdrawal. */
    public BigDecimal halfYearlyInterest = BigDecimal.ZERO;
}
