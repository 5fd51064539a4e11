/*
 * Collects interest and principal sums in public fields that callers fill, mainly through
 * accruedInterest, periodPrincipal and periodInterest. accrueQuarter moves accruedInterest into
 * three running sums only at months 3, 6, 9 and 12, while accrueInterest does the same on every
 * call. recordPeriod snapshots into a Line and clears the period pair. recordYear snapshots into
 * an Extra and clears cumulativePrincipal and cumulativeQuarterInterest. quarterInterest,
 * cumulativeInterest and yearInterest are never reset here, so they grow across all rows.
 */
package app.finance.accrual;

import app.bank.model.Extra;
import app.bank.model.Line;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Summary {
    public BigDecimal totalPrincipal = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal totalTax = BigDecimal.ZERO;
    public BigDecimal totalFees = BigDecimal.ZERO;
    public BigDecimal accruedInterest = BigDecimal.ZERO;
    public BigDecimal totalPaid = BigDecimal.ZERO;

    public BigDecimal yearInterest = BigDecimal.ZERO;
    public BigDecimal periodInterest = BigDecimal.ZERO;
    public BigDecimal periodPrincipal = BigDecimal.ZERO;
    public BigDecimal periodTotal = BigDecimal.ZERO;

    public ArrayList<Line> periodRecords = new ArrayList<>();
    public int periodCount = 0;

    public int monthCount = 0;
    public int yearCount = 0;
    public int quarterCount = 0;
    public int dayCount = 0;

    public BigDecimal cumulativeInterest = BigDecimal.ZERO;
    public BigDecimal quarterInterest = BigDecimal.ZERO;
    public BigDecimal cumulativePrincipal = BigDecimal.ZERO;
    public BigDecimal cumulativeQuarterInterest = BigDecimal.ZERO;

    public ArrayList<Extra> yearRecords = new ArrayList<>();

    /**
     * At quarter end: move accrued interest into cumulative, quarter, and year buckets.
     */
    public final void accrueQuarter(int monthInPeriod) {
        // At monthInPeriod 6 with accruedInterest 15, each of the three sums gains 15. At month 5
        // the 15 stays in accruedInterest and carries into the next call.
        switch (monthInPeriod) {
            case 3, 6, 9, 12 -> {
                cumulativeQuarterInterest = this.cumulativeQuarterInterest.add(accruedInterest);
                quarterInterest = quarterInterest.add(accruedInterest);
                cumulativeInterest = cumulativeInterest.add(accruedInterest);
                accruedInterest = BigDecimal.ZERO;
            }
        }
    }

    /**
     * Move accrued interest into cumulative, quarter, and year buckets on every call.
     */
    public final void accrueInterest() {
        // If both methods run in one step, the amount still moves once, because whichever runs
        // first zeroes accruedInterest.
        cumulativeQuarterInterest = cumulativeQuarterInterest.add(accruedInterest);
        quarterInterest = quarterInterest.add(accruedInterest);
        cumulativeInterest = cumulativeInterest.add(accruedInterest);
        accruedInterest = BigDecimal.ZERO;
    }

    /**
     * Record principal/interest for the period and clear period working amounts.
     */
    public final void recordPeriod() {
        var periodRecord = new Line();
        periodRecord.thirdAmount = periodPrincipal;
        periodRecord.secondAmount = periodInterest;
        periodRecord.fourthAmount = yearInterest;
        periodRecord.firstAmount = cumulativeInterest;
        periodRecord.fifthAmount = quarterInterest;
        periodRecords.add(periodRecord);

        // quarterInterest, cumulativeInterest and yearInterest are reported but keep running.
        periodPrincipal = BigDecimal.ZERO;
        periodInterest = BigDecimal.ZERO;
    }

    /**
     * Record cumulative yearly aggregates and clear year working amounts.
     */
    public final void recordYear() {
        var yearRecord = new Extra();
        yearRecord.fourthAmount = cumulativePrincipal;
        yearRecord.fifthAmount = cumulativeQuarterInterest;
        yearRecord.thirdAmount = cumulativeInterest;
        yearRecord.secondAmount = quarterInterest;
        yearRecord.firstAmount = yearInterest;

        yearRecords.add(yearRecord);

        // quarterInterest, cumulativeInterest and yearInterest are not reset here, so the next
        // year's row includes earlier years.
        cumulativePrincipal = BigDecimal.ZERO;
        cumulativeQuarterInterest = BigDecimal.ZERO;
    }
}
