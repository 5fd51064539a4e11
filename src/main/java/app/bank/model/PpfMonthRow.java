package app.bank.model;

import java.math.BigDecimal;

/** One month of a new PPF account, as PpfScheduleTask writes it. */
public class PpfMonthRow {
    public BigDecimal monthDeposit = BigDecimal.ZERO;
    public BigDecimal monthInterest = BigDecimal.ZERO;
    public BigDecimal yearDeposits = BigDecimal.ZERO;
    public BigDecimal yearInterest = BigDecimal.ZERO;
    public BigDecimal totalDeposits = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal balance = BigDecimal.ZERO;
    /** Eligible loan (years 3 to 6), on the year's last month. */
    public BigDecimal quarterInterest = BigDecimal.ZERO;
    /** Eligible withdrawal (year 7 on), on the year's last month. */
    public BigDecimal halfInterest = BigDecimal.ZERO;
}
