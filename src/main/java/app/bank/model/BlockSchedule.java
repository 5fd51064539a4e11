package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A PPF extension in 5-year blocks: the inputs the activity sets, and the results and month rows
 * PpfFixedAmountTask writes back. A zero deposit amount means an extension without deposits.
 */
public class BlockSchedule {
    public BigDecimal openingBalance = BigDecimal.ZERO;
    public BigDecimal depositAmount = BigDecimal.ZERO;
    public int depositFrequency;
    public BigDecimal interestRate = BigDecimal.ZERO;
    public int extensionYears;

    public BigDecimal closingBalance = BigDecimal.ZERO;
    public BigDecimal totalPrincipal = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal principalPercent = BigDecimal.ZERO;
    public BigDecimal interestPercent = BigDecimal.ZERO;
    public ArrayList<PpfYearRow> yearRows = new ArrayList<>();
}
