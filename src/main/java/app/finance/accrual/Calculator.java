/*
 * Steps an account through time using public mutable fields that callers set and read directly.
 * Payments (paymentAmount) are added to four running sums on the months or days chosen by
 * paymentFrequency. Interest is computed from periodInterest, which serves as the running balance,
 * and is parked in pendingInterest. On the months or days chosen by compoundingType, that pending
 * amount is credited into periodInterest and the yearly sums. recordPeriod snapshots the sums into
 * a CompoundInterestRow and clears only the per-row ones; resetYearAccrual clears the yearly pair.
 * Interest is taken from periodInterest at the moment of the call, so a payment earns interest in
 * the same step only if the payment method runs before the interest method.
 */
package app.finance.accrual;

import app.bank.model.CompoundInterestRow;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Calculator {
    public BigDecimal principal = BigDecimal.ZERO;
    public BigDecimal rate = BigDecimal.ZERO;
    /**
     * Default 8: accrueCompounding credits only on day 30 of month 12, and
     * accrueCompoundingForMonth only when month is 12.
     */
    public int compoundingType = 8;
    /**
     * Multiplier used by addDailyInterest and applied as is, with no division, so 0.001 yields
     * 0.1% of periodInterest per call.
     */
    public BigDecimal monthlyRate = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;

    /**
     * Grows by one row per recordPeriod call and is never cleared in this class.
     */
    public ArrayList<CompoundInterestRow> periodRecords = new ArrayList<>();
    /**
     * Interest earned by the two interest methods but not yet credited. Only the compounding
     * methods move it on and zero it, so under a type with no matching case it keeps growing.
     */
    public BigDecimal pendingInterest = BigDecimal.ZERO;
    public BigDecimal lastInterest = BigDecimal.ZERO;
    public boolean finished = false;

    public BigDecimal balance = BigDecimal.ZERO;
    /**
     * Acts as the running balance: payments and credited interest are added to it, both interest
     * methods use it as their base, and recordPeriod writes it as the row's balance. Nothing here
     * resets it.
     */
    public BigDecimal periodInterest = BigDecimal.ZERO;
    /**
     * Sum of payments added since the last recordPeriod, which writes it as monthPrincipal and
     * then zeroes it.
     */
    public BigDecimal cumulativeInterest = BigDecimal.ZERO;
    /**
     * Interest for the current row: computeMonthlyInterest overwrites it, addDailyInterest adds to
     * it, and recordPeriod zeroes it.
     */
    public BigDecimal monthlyInterest = BigDecimal.ZERO;
    /**
     * Multiplier applied to periodInterest by computeMonthlyInterest.
     */
    public BigDecimal dailyRate = BigDecimal.ZERO;
    public BigDecimal paymentAmount = BigDecimal.ZERO;
    /**
     * Default 3: accrueByPaymentFrequency adds the payment on every call, and accruePaymentForDay
     * adds it only on day 1 of each month.
     */
    public int paymentFrequency = 3;
    public int startMonth = 0;
    public int startDay = 0;
    public BigDecimal extraPayment = BigDecimal.ZERO;
    public int paymentCount = 0;
    /**
     * Payment total that no method here clears; recordPeriod reports it as totalDeposit.
     */
    public BigDecimal yearInterest = BigDecimal.ZERO;
    /**
     * Credited-interest total that no method here clears; recordPeriod reports it as
     * totalInterest.
     */
    public BigDecimal yearTotal = BigDecimal.ZERO;
    public int termMonths = 0;
    public int yearCount = 0;
    public int period = 0;
    /**
     * Payments since the last resetYearAccrual, reported as yearPrincipal.
     */
    public BigDecimal quarterInterest = BigDecimal.ZERO;
    /**
     * Credited interest since the last resetYearAccrual, reported as the row's yearInterest.
     */
    public BigDecimal yearAccrued = BigDecimal.ZERO;

    /**
     * Add the payment amount in the months selected by {@link #paymentFrequency}.
     */
    public final void accrueByPaymentFrequency(int monthInPeriod) {
        // monthInPeriod is tested against 1 to 12. Case 3 adds on every call; the other cases add
        // only in their listed months, e.g. case 6 in months 1, 5 and 9. Frequencies 0, 1 and 2
        // have no case here and add nothing, so they take effect only through accruePaymentForDay.
        switch (paymentFrequency) {
            case 7 -> {
                if (monthInPeriod == 1 || monthInPeriod == 7) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 3 -> {
                cumulativeInterest = cumulativeInterest.add(paymentAmount);
                quarterInterest = quarterInterest.add(paymentAmount);
                yearInterest = yearInterest.add(paymentAmount);
                periodInterest = periodInterest.add(paymentAmount);
            }
            case 8 -> {
                if (monthInPeriod == 1) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 6 -> {
                if (monthInPeriod == 1 || monthInPeriod == 5 || monthInPeriod == 9) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 5 -> {
                if (monthInPeriod == 1 || monthInPeriod == 4 || monthInPeriod == 7 || monthInPeriod == 10) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 4 -> {
                if (monthInPeriod == 1 || monthInPeriod == 3 || monthInPeriod == 5 || monthInPeriod == 7 || monthInPeriod == 9 || monthInPeriod == 11) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
        }
    }

    /**
     * Add the payment amount on the days selected by {@link #paymentFrequency}
     * (types 1 and 2 count days of the year, the others the first day of selected months).
     */
    public final void accruePaymentForDay(int month, int dayOfMonth, int dayOfYear) {
        // Case 0 adds on every call. Cases 1 and 2 fire when dayOfYear − 1 is a multiple of 7 or
        // 14, that is days 1, 8, 15 … or days 1, 15, 29 …, so with dayOfYear starting at 1 the
        // first payment lands on the first day. The month cases need dayOfMonth 1, so a run of
        // days that never includes day 1 pays nothing.
        switch (paymentFrequency) {
            case 0 -> {
                cumulativeInterest = cumulativeInterest.add(paymentAmount);
                quarterInterest = quarterInterest.add(paymentAmount);
                yearInterest = yearInterest.add(paymentAmount);
                periodInterest = periodInterest.add(paymentAmount);
            }
            case 1 -> {
                if ((dayOfYear - 1) % 7 == 0) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 2 -> {
                if ((dayOfYear - 1) % 14 == 0) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 3 -> {
                if (dayOfMonth == 1) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 4 -> {
                if ((month == 1 || month == 3 || month == 5 || month == 7 || month == 9 || month == 11) && dayOfMonth == 1) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 5 -> {
                if ((month == 1 || month == 4 || month == 7 || month == 10) && dayOfMonth == 1) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 6 -> {
                if ((month == 1 || month == 5 || month == 9) && dayOfMonth == 1) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 7 -> {
                if ((month == 1 || month == 7) && dayOfMonth == 1) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
            case 8 -> {
                if (month == 1 && dayOfMonth == 1) {
                    cumulativeInterest = cumulativeInterest.add(paymentAmount);
                    quarterInterest = quarterInterest.add(paymentAmount);
                    yearInterest = yearInterest.add(paymentAmount);
                    periodInterest = periodInterest.add(paymentAmount);
                }
            }
        }
    }

    /**
     * Credit pending interest on the days selected by {@link #compoundingType}
     * (types 1 and 2 count days of the year, the others the 30th of selected months).
     * Type 9 leaves periodInterest unchanged.
     */
    public final void accrueCompounding(int month, int dayOfMonth, int dayOfYear) {
        // Cases 3 to 9 fire only when dayOfMonth is exactly 30 in their listed months, e.g. case 5
        // on day 30 of months 3, 6, 9 and 12. Crediting adds pendingInterest to the sums and then
        // zeroes it, so each pending amount is counted once.
        switch (compoundingType) {
            case 7 -> {
                if ((month == 6 || month == 12) && dayOfMonth == 30) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            // Credited interest still reaches yearAccrued and yearTotal. Because periodInterest is
            // the base of both interest methods, this interest earns nothing further.
            case 9 -> {
                if (month == 12 && dayOfMonth == 30) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 5 -> {
                if ((month == 3 || month == 6 || month == 9 || month == 12) && dayOfMonth == 30) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 6 -> {
                if ((month == 4 || month == 8 || month == 12) && dayOfMonth == 30) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 4 -> {
                if ((month == 2 || month == 4 || month == 6 || month == 8 || month == 10 || month == 12) && dayOfMonth == 30) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 8 -> {
                if (month == 12 && dayOfMonth == 30) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 3 -> {
                if (dayOfMonth == 30) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 2 -> {
                // Fires on days 14, 28, … 350 and also on day 360, which is tested separately
                // because 360 = 14 × 25 + 10 is not a multiple of 14.
                if (dayOfYear == 360 || dayOfYear % 14 == 0) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 1 -> {
                // Fires on days 7, 14, … 357 and also on day 360, since 360 = 7 × 51 + 3 would
                // otherwise fall after the last credit on day 357.
                if (dayOfYear == 360 || dayOfYear % 7 == 0) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            // Credits on every call, so pendingInterest is zero after each call.
            case 0 -> {
                yearAccrued = yearAccrued.add(pendingInterest);
                yearTotal = yearTotal.add(pendingInterest);
                periodInterest = periodInterest.add(pendingInterest);
                pendingInterest = BigDecimal.ZERO;
            }
        }
    }

    /**
     * Credit pending interest at the end of the months selected by {@link #compoundingType}.
     * Type 9 leaves periodInterest unchanged.
     */
    public final void accrueCompoundingForMonth(int month) {
        // Month-level form with no day test: case 3 credits on every call, and e.g. case 6 credits
        // in months 4, 8 and 12. Types 0, 1 and 2 have no case here, so their interest stays
        // pending through this method.
        switch (compoundingType) {
            case 3 -> {
                yearAccrued = yearAccrued.add(pendingInterest);
                yearTotal = yearTotal.add(pendingInterest);
                periodInterest = periodInterest.add(pendingInterest);
                pendingInterest = BigDecimal.ZERO;
            }
            case 4 -> {
                if (month == 2 || month == 4 || month == 6 || month == 8 || month == 10 || month == 12) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 5 -> {
                if (month == 3 || month == 6 || month == 9 || month == 12) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 6 -> {
                if (month == 4 || month == 8 || month == 12) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 7 -> {
                if (month == 6 || month == 12) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 8 -> {
                if (month == 12) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    periodInterest = periodInterest.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
            case 9 -> {
                if (month == 12) {
                    yearAccrued = yearAccrued.add(pendingInterest);
                    yearTotal = yearTotal.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
            }
        }
    }

    /**
     * True if calendar date (yearNumber, monthInPeriod) is on or before the term end, or term is unlimited (term = 0).
     */
    public final boolean isWithinTerm(int yearNumber, int monthInPeriod) {
        if (termMonths == 0) return true;
        // Months are counted as yearNumber × 12 + monthInPeriod. With termMonths 24, (1, 12) gives
        // 24 and is within the term, while (2, 1) gives 25 and is not. Whether the first year is
        // passed as 0 or 1 decides whether the count starts at 1 or 13.
        int currentMonth = (yearNumber * 12) + monthInPeriod;
        return currentMonth <= termMonths;
    }

    public final void resetYearAccrual() {
        // Clears only the per-year payment and credited-interest sums; yearInterest and yearTotal
        // keep running across calls.
        yearAccrued = BigDecimal.ZERO;
        quarterInterest = BigDecimal.ZERO;
    }

    /**
     * Set monthlyInterest to periodInterest times dailyRate and add it to pending interest.
     */
    public final void computeMonthlyInterest() {
        // Overwrites monthlyInterest rather than adding to it, so any amount summed by
        // addDailyInterest since the last recordPeriod drops out of monthlyInterest, though it
        // stays in pendingInterest. Example: periodInterest 1000 and dailyRate 0.005 give 5, which
        // is also added to pendingInterest.
        monthlyInterest = dailyRate.multiply(periodInterest);
        pendingInterest = pendingInterest.add(monthlyInterest);
    }

    /**
     * Add periodInterest times monthlyRate to the monthly and pending interest.
     */
    public final void addDailyInterest() {
        // BigDecimal.multiply keeps full precision: the result's scale is the sum of both scales
        // and grows with each step, and nothing here rounds. Example: periodInterest 1000.00 and
        // monthlyRate 0.0005 give 0.500000.
        var interest = periodInterest.multiply(monthlyRate);
        monthlyInterest = monthlyInterest.add(interest);
        pendingInterest = pendingInterest.add(interest);
    }

    /**
     * Append a row with the current totals, then reset cumulative and monthly interest.
     */
    public final void recordPeriod() {
        // Maps the running sums onto the row: payments since the last row become monthPrincipal,
        // quarterInterest becomes yearPrincipal, yearInterest becomes totalDeposit, credited
        // interest becomes yearInterest and totalInterest, and periodInterest becomes balance.
        var periodRecord = new CompoundInterestRow();
        periodRecord.monthPrincipal = cumulativeInterest;
        periodRecord.monthInterest = monthlyInterest;
        periodRecord.yearPrincipal = quarterInterest;
        periodRecord.yearInterest = yearAccrued;
        periodRecord.totalDeposit = yearInterest;
        periodRecord.totalInterest = yearTotal;
        periodRecord.balance = periodInterest;
        // The row holds the same BigDecimal objects. Later updates assign new objects to the
        // fields, since BigDecimal is immutable, so values already in the row don't change.
        periodRecords.add(periodRecord);

        // Only these two sums restart per row; every other sum carries into the next row.
        cumulativeInterest = BigDecimal.ZERO;
        monthlyInterest = BigDecimal.ZERO;
    }
}
