/*
 * Keeps running totals for a month-by-month projection in public fields that callers set and step.
 * accrueInterest adds monthlyPayment to the year, principal and accrued totals on each call.
 * compoundQuarterly moves quarterInterest into the interest totals at months 3, 6, 9 and 12.
 * recordPeriod and recordYear snapshot the sums into Refund and Quote rows. Nothing here adds to
 * quarterInterest or pendingInterest, so callers fill them before the step that consumes them.
 * principalTotal, interestTotal and accruedInterest are never reset, so they run for the whole
 * projection.
 */
package app.finance.accrual;

import app.bank.model.Quote;
import app.bank.model.Refund;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Projection {
    public BigDecimal monthlyPayment = BigDecimal.ZERO;
    public BigDecimal startBalance = BigDecimal.ZERO;
    public int paymentMonth = 0;
    public int monthIndex = 0;
    public BigDecimal accruedInterest = BigDecimal.ZERO;
    public BigDecimal principalTotal = BigDecimal.ZERO;
    public BigDecimal interestTotal = BigDecimal.ZERO;
    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal fee = BigDecimal.ZERO;

    public ArrayList<Refund> periodRecords = new ArrayList<>();
    public ArrayList<Quote> yearRecords = new ArrayList<>();
    public BigDecimal yearInterest = BigDecimal.ZERO;
    public BigDecimal periodInterest = BigDecimal.ZERO;
    public BigDecimal pendingInterest = BigDecimal.ZERO;

    public BigDecimal quarterInterest = BigDecimal.ZERO;
    public BigDecimal cumulativeInterest = BigDecimal.ZERO;
    public BigDecimal roi = BigDecimal.ZERO;
    public BigDecimal monthlyRoi = BigDecimal.ZERO;
    public BigDecimal maturityAmount = BigDecimal.ZERO;
    public BigDecimal maturityValue = BigDecimal.ZERO;

    /**
     * At quarter end: move the quarter's interest into the period, interest and accrued totals, then reset it.
     */
    public final void compoundQuarterly(int monthInPeriod) {
        // Any other month leaves quarterInterest untouched, so it carries over: if 20 is put into
        // it in each of months 4, 5 and 6, then 60 moves at month 6.
        switch (monthInPeriod) {
            case 3, 6, 9, 12 -> {
                periodInterest = periodInterest.add(quarterInterest);
                interestTotal = interestTotal.add(quarterInterest);
                accruedInterest = accruedInterest.add(quarterInterest);
                // Zeroing means a repeated call at the same quarter end moves nothing twice.
                quarterInterest = BigDecimal.ZERO;
            }
        }
    }

    /**
     * Add the monthly payment to the year, principal and accrued totals.
     */
    public final void accrueInterest() {
        yearInterest = yearInterest.add(monthlyPayment);
        principalTotal = principalTotal.add(monthlyPayment);
        // accruedInterest receives both payments and quarterly interest, so it holds the combined
        // running amount.
        accruedInterest = accruedInterest.add(monthlyPayment);
    }

    /**
     * Append a period row, then reset pending interest for the period.
     */
    public final void recordPeriod() {
        var periodRecord = new Refund();
        periodRecord.secondAmount = monthlyPayment;
        periodRecord.thirdAmount = pendingInterest;
        periodRecord.fourthAmount = principalTotal;
        periodRecord.fifthAmount = interestTotal;
        periodRecord.firstAmount = accruedInterest;
        periodRecords.add(periodRecord);
        // Only pendingInterest restarts per row; the other columns are running totals.
        pendingInterest = BigDecimal.ZERO;
    }

    /**
     * Append a year summary row and reset yearly rollups.
     */
    public final void recordYear() {
        var yearRecord = new Quote();
        yearRecord.fourthAmount = yearInterest;
        yearRecord.fifthAmount = periodInterest;
        yearRecord.firstAmount = principalTotal;
        yearRecord.secondAmount = interestTotal;
        yearRecord.thirdAmount = accruedInterest;
        yearRecords.add(yearRecord);

        // principalTotal, interestTotal and accruedInterest are left running, so each year row
        // shows totals to date.
        yearInterest = BigDecimal.ZERO;
        periodInterest = BigDecimal.ZERO;
    }
}
