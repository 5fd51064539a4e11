package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A new PPF account on the fixed amount screen: the inputs the activity sets, and the results and
 * month rows PpfScheduleTask writes back.
 */
public class FixedAmountData {
    public BigDecimal depositAmount = BigDecimal.ZERO;
    /** Spinner position 0..5: monthly, every 2 months, quarterly, every 4 months, half-yearly, yearly. */
    public int depositFrequency;
    public BigDecimal interestRate = BigDecimal.ZERO;
    public int tenureYears;

    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal totalDeposits = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal depositPercent = BigDecimal.ZERO;
    public BigDecimal interestPercent = BigDecimal.ZERO;
    public ArrayList<PpfMonthRow> monthRows = new ArrayList<>();
}
