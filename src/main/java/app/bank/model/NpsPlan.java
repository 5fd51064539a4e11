package app.bank.model;

import java.math.BigDecimal;

/**
 * NPS pension input (amount at retirement, withdrawal %, annuity rate %) and what the pension
 * task derives from it.
 */
public class NpsPlan {
    public BigDecimal amountAtRetirement = BigDecimal.ZERO;
    public BigDecimal withdrawalPercentage = BigDecimal.ZERO;
    public BigDecimal annualInterest = BigDecimal.ZERO;
    public BigDecimal withdrawal = BigDecimal.ZERO;
    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal monthlyPension = BigDecimal.ZERO;
}
