package app.bank.model;

import java.math.BigDecimal;

/** One month of a PPF extension, as PpfFixedAmountTask writes it. */
public class PpfYearRow {
    public BigDecimal monthlyPrincipal = BigDecimal.ZERO;
    public BigDecimal monthlyInterest = BigDecimal.ZERO;
    public BigDecimal yearlyPrincipal = BigDecimal.ZERO;
    public BigDecimal yearlyInterest = BigDecimal.ZERO;
    public BigDecimal totalPrincipal = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal closingBalance = BigDecimal.ZERO;
    /** The block's withdrawal limit, on the block's last month. */
    public BigDecimal extensionAmount = BigDecimal.ZERO;
    /** Eligible loan: nothing writes it, so it shows 0. */
    public BigDecimal loanLimit = BigDecimal.ZERO;
}
