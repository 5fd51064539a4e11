/*
 * Holds ledger totals in public fields that callers update directly; the class itself only
 * snapshots and resets them. recordPeriod copies periodPrincipal, periodTotal and
 * cumulativeInterest into a Fee and clears the first two. recordYear copies quarterInterest,
 * cumulativePrincipal, cumulativeInterest and periodInterest into a Tax and clears the first two.
 * cumulativeInterest and periodInterest are never cleared here, so they carry across every period
 * and year row.
 */
package app.finance.accrual;

import app.bank.model.Fee;
import app.bank.model.Tax;
import app.calc.FrequencyLimits;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Ledger {
    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal principal = BigDecimal.ZERO;
    public BigDecimal interest = BigDecimal.ZERO;
    public int frequencyIndex = 0;
    /**
     * Starts at element 0 of FrequencyLimits.frequencyNames, matching frequencyIndex 0. Nothing
     * here keeps the two in step when either one changes.
     */
    public String frequencyLabel = FrequencyLimits.frequencyNames[0];

    public BigDecimal startingBalance = BigDecimal.ZERO;
    public BigDecimal yearlyInterest = BigDecimal.ZERO;
    public BigDecimal periodInterest = BigDecimal.ZERO;
    public BigDecimal periodPrincipal = BigDecimal.ZERO;
    public BigDecimal periodTotal = BigDecimal.ZERO;

    public ArrayList<Fee> periodRecords = new ArrayList<>();

    public BigDecimal totalPaid = BigDecimal.ZERO;
    public int monthCount = 0;
    public int yearCount = 0;
    public int quarterCount = 0;
    public int dayCount = 0;

    public int paymentCount = 0;
    public BigDecimal cumulativeInterest = BigDecimal.ZERO;
    public BigDecimal quarterInterest = BigDecimal.ZERO;
    public BigDecimal cumulativePrincipal = BigDecimal.ZERO;

    public ArrayList<Tax> yearRecords = new ArrayList<>();

    /**
     * Append a period record with current totals and reset period-only fields.
     * Resets periodTotal and periodPrincipal after capturing them in the record.
     */
    public final void recordPeriod() {
        var periodRecord = new Fee();
        periodRecord.firstAmount = periodPrincipal;
        periodRecord.secondAmount = periodTotal;
        periodRecord.thirdAmount = cumulativeInterest;
        // The row stores the current BigDecimal objects. The resets below assign ZERO to the
        // fields rather than changing those objects, so the row keeps its values.
        periodRecords.add(periodRecord);

        periodTotal = BigDecimal.ZERO;
        periodPrincipal = BigDecimal.ZERO;
    }

    /**
     * Append a year record with yearly totals and reset year-only fields.
     * Resets quarterInterest and cumulativePrincipal after capturing them in the record.
     */
    public final void recordYear() {
        var yearRecord = new Tax();
        yearRecord.thirdAmount = quarterInterest;
        yearRecord.fourthAmount = cumulativePrincipal;
        // cumulativeInterest and periodInterest are reported but not reset, so they carry over
        // into the next year.
        yearRecord.secondAmount = cumulativeInterest;
        yearRecord.firstAmount = periodInterest;
        yearRecords.add(yearRecord);

        quarterInterest = BigDecimal.ZERO;
        cumulativePrincipal = BigDecimal.ZERO;
    }
}
