package app.finance.accrual;

import app.bank.model.CompoundInterestRow;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Mutable accrual state that the caller advances one date or month at a time. Every method updates
 * public fields in place and none rounds, so each multiply widens the scale.
 */
public class LoanLedger {
    /**
     * Selects the posting schedule for capitalizeByRule and postMonthlyInterest. 8 is the yearly
     * schedule, and values outside 0 to 9 post nothing.
     */
    public int accrualMode = 8;

    public BigDecimal monthlyRate = BigDecimal.ZERO;

    public BigDecimal principal;
    public BigDecimal periodInterest;
    public BigDecimal carryInterest;
    public BigDecimal reserveInterest;
    public BigDecimal runningInterest;
    public BigDecimal cycleInterest;
    public BigDecimal monthInterest;
    public BigDecimal interestFactor;
    public BigDecimal dailyIncrement;

    /**
     * Selects the deposit schedule for accrueByDay and accrueByMonth. 3 is monthly, and values
     * outside 0 to 8 deposit nothing.
     */
    public int compoundMode = 3;
    public BigDecimal pendingInterest = BigDecimal.ZERO;
    public ArrayList<CompoundInterestRow> entries = new ArrayList<>();
    public int periodCount;
    public int cycleCount;

    public BigDecimal quarterAccrual;
    public BigDecimal yearAccrual;
    public BigDecimal halfYearAccrual;
    public BigDecimal totalAccrual;

    public LoanLedger() {
        principal = BigDecimal.ZERO;
        periodInterest = BigDecimal.ZERO;
        carryInterest = BigDecimal.ZERO;
        reserveInterest = BigDecimal.ZERO;
        runningInterest = BigDecimal.ZERO;
        cycleInterest = BigDecimal.ZERO;
        monthInterest = BigDecimal.ZERO;
        interestFactor = BigDecimal.ZERO;
        dailyIncrement = BigDecimal.ZERO;
        periodCount = 0;
        cycleCount = 0;
        quarterAccrual = BigDecimal.ZERO;
        yearAccrual = BigDecimal.ZERO;
        halfYearAccrual = BigDecimal.ZERO;
        totalAccrual = BigDecimal.ZERO;
    }

    /** Commit current period/month accumulations and start a new one. */
    public final void closePeriod() {
        // BigDecimal is immutable, so the row keeps this moment's values even after the fields
        // below are reassigned.
        CompoundInterestRow row = new CompoundInterestRow();
        row.monthPrincipal = cycleInterest;
        row.monthInterest = monthInterest;
        row.yearPrincipal = halfYearAccrual;
        row.yearInterest = totalAccrual;
        row.totalDeposit = quarterAccrual;
        row.totalInterest = yearAccrual;
        row.balance = runningInterest;
        entries.add(row);
        // Only the cycle and month amounts restart. The quarter, year, total and running amounts
        // carry into the next row.
        cycleInterest = BigDecimal.ZERO;
        monthInterest = BigDecimal.ZERO;
    }

    /** Moves the accumulated period interest into the totals when the given date
     * is a posting date for the accrual mode. */
    public final void capitalizeByRule(int month, int dayOfMonth, int daysInMonth) {
        // Breaking out of the switch posts with compounding. Returning leaves periodInterest to
        // keep growing until a later posting date.
        switch (accrualMode) {
            case 0: //every day
                break;
            case 1: //weekly (day 360 or multiples of 7)
                // Weekly and biweekly test the third argument, not dayOfMonth. 360 or any multiple
                // of 7 posts, for example 21, and 0 as well.
                if (daysInMonth == 360 || daysInMonth % 7 == 0) break;
                return;
            case 2: //biweekly (day 360 or multiples of 14)
                if (daysInMonth == 360 || daysInMonth % 14 == 0) break;
                return;
            case 3: //monthly (day 30)
                // Only day 30 posts, so a month for which 30 is never passed posts nothing.
                if (dayOfMonth == 30) break;
                return;
            case 4: //every two months (February, April, June, August, October, December, day 30)
                if (month == 2 || month == 4 || month == 6 || month == 8 || month == 10 || month == 12) {
                    if (dayOfMonth == 30) break;
                }
                return;
            case 5: //quarterly (March, June, September, December, day 30)
                if (month == 3 || month == 6 || month == 9 || month == 12) {
                    if (dayOfMonth == 30) break;
                }
                return;
            case 6: //every four months (April, August, December, day 30)
                if (month == 4 || month == 8 || month == 12) {
                    if (dayOfMonth == 30) break;
                }
                return;
            case 7: //half yearly (June, December, day 30)
                if (month == 6 || month == 12) {
                    if (dayOfMonth == 30) break;
                }
                return;
            case 8: //yearly (December, day 30)
                if (month == 12 && dayOfMonth == 30) break;
                return;
            // Simple interest goes into the totals but stays out of runningInterest, so it never
            // earns interest itself.
            case 9: //simple (December, day 30), not added to the running interest
                if (month == 12 && dayOfMonth == 30) {
                    totalAccrual = totalAccrual.add(periodInterest);
                    yearAccrual = yearAccrual.add(periodInterest);
                    periodInterest = BigDecimal.ZERO;
                }
                return;
            default:
                return;
        }
        totalAccrual = totalAccrual.add(periodInterest);
        yearAccrual = yearAccrual.add(periodInterest);
        // Adding to runningInterest is what compounds, because computeMonthInterest multiplies
        // this balance on the next call.
        runningInterest = runningInterest.add(periodInterest);
        periodInterest = BigDecimal.ZERO;
    }

    /** Post the month's accumulated period interest onto the running totals,
     * depending on the accrual mode (monthly, every two months, quarterly,
     * every four months, half-yearly, yearly, simple). */
    public final void postMonthlyInterest(int month) {
        // Modes 0 to 2 and unknown values match no case, so periodInterest is left untouched.
        switch (accrualMode) {
            case 3: //monthly
                totalAccrual = totalAccrual.add(periodInterest);
                yearAccrual = yearAccrual.add(periodInterest);
                runningInterest = runningInterest.add(periodInterest);
                periodInterest = BigDecimal.ZERO;
                break;
            case 4: //every two months
                if (month == 2 || month == 4 || month == 6 || month == 8 || month == 10 || month == 12) {
                    totalAccrual = totalAccrual.add(periodInterest);
                    yearAccrual = yearAccrual.add(periodInterest);
                    runningInterest = runningInterest.add(periodInterest);
                    periodInterest = BigDecimal.ZERO;
                }
                break;
            case 5: //quarterly
                if (month == 3 || month == 6 || month == 9 || month == 12) {
                    totalAccrual = totalAccrual.add(periodInterest);
                    yearAccrual = yearAccrual.add(periodInterest);
                    runningInterest = runningInterest.add(periodInterest);
                    periodInterest = BigDecimal.ZERO;
                }
                break;
            case 6: //every four months
                if (month == 4 || month == 8 || month == 12) {
                    totalAccrual = totalAccrual.add(periodInterest);
                    yearAccrual = yearAccrual.add(periodInterest);
                    runningInterest = runningInterest.add(periodInterest);
                    periodInterest = BigDecimal.ZERO;
                }
                break;
            case 7: //half yearly
                if (month == 6 || month == 12) {
                    totalAccrual = totalAccrual.add(periodInterest);
                    yearAccrual = yearAccrual.add(periodInterest);
                    runningInterest = runningInterest.add(periodInterest);
                    periodInterest = BigDecimal.ZERO;
                }
                break;
            case 8: //yearly
                if (month == 12) {
                    totalAccrual = totalAccrual.add(periodInterest);
                    yearAccrual = yearAccrual.add(periodInterest);
                    runningInterest = runningInterest.add(periodInterest);
                    periodInterest = BigDecimal.ZERO;
                }
                break;
            // As in capitalizeByRule, simple mode keeps posted interest out of runningInterest.
            case 9: //simple
                if (month == 12) {
                    totalAccrual = totalAccrual.add(periodInterest);
                    yearAccrual = yearAccrual.add(periodInterest);
                    periodInterest = BigDecimal.ZERO;
                }
                break;
        }
    }

    /** Adds the daily increment to the totals when the given date is a
     * deposit date for the compound mode. */
    public final void accrueByDay(int month, int dayOfMonth, int dayOfYear) {
        switch (compoundMode) {
            case 0: //daily
                break;
            case 1: //weekly
                // Counts from day one of the year. Weekly deposits on dayOfYear 1, 8 and 15,
                // biweekly on 1, 15 and 29. dayOfYear 0 gives -1 and never matches.
                if ((dayOfYear - 1) % 7 == 0) break;
                return;
            case 2: //biweekly
                if ((dayOfYear - 1) % 14 == 0) break;
                return;
            case 3: //monthly (first day of month)
                if (dayOfMonth == 1) break;
                return;
            case 4: //every two months (January, March, May, July, September, November, first day)
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 9 || month == 11) {
                    if (dayOfMonth == 1) break;
                }
                return;
            case 5: //quarterly (January, April, July, October, first day)
                if (month == 1 || month == 4 || month == 7 || month == 10) {
                    if (dayOfMonth == 1) break;
                }
                return;
            case 6: //every four months (January, May, September, first day)
                if (month == 1 || month == 5 || month == 9) {
                    if (dayOfMonth == 1) break;
                }
                return;
            case 7: //half yearly (January, July, first day)
                if (month == 1 || month == 7) {
                    if (dayOfMonth == 1) break;
                }
                return;
            case 8: //yearly (January, first day)
                if (month == 1 && dayOfMonth == 1) break;
                return;
            default:
                return;
        }
        // The same amount is added once per matching date. runningInterest is the balance that
        // computeMonthInterest and addMonthlyInterest multiply.
        cycleInterest = cycleInterest.add(dailyIncrement);
        halfYearAccrual = halfYearAccrual.add(dailyIncrement);
        quarterAccrual = quarterAccrual.add(dailyIncrement);
        runningInterest = runningInterest.add(dailyIncrement);
    }

    /** Adds the daily increment to the totals when the given month is a
     * deposit month for the compound mode. */
    public final void accrueByMonth(int month) {
        // Month-only variant of accrueByDay. Modes 0 to 2 reach the default case here and deposit
        // nothing.
        switch (compoundMode) {
            case 3: //monthly
                break;
            case 4: //every two months (January, March, May, July, September, November)
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 9 || month == 11) break;
                return;
            case 5: //quarterly (January, April, July, October)
                if (month == 1 || month == 4 || month == 7 || month == 10) break;
                return;
            case 6: //every four months (January, May, September)
                if (month == 1 || month == 5 || month == 9) break;
                return;
            case 7: //half yearly (January, July)
                if (month == 1 || month == 7) break;
                return;
            case 8: //yearly (January)
                if (month == 1) break;
                return;
            default:
                return;
        }
        cycleInterest = cycleInterest.add(dailyIncrement);
        halfYearAccrual = halfYearAccrual.add(dailyIncrement);
        quarterAccrual = quarterAccrual.add(dailyIncrement);
        runningInterest = runningInterest.add(dailyIncrement);
    }

    /** Sets the month interest to the running interest times the interest factor
     * and adds it to the period interest. */
    public final void computeMonthInterest() {
        // Overwrites monthInterest rather than adding to it. For example, runningInterest 1000.00
        // times factor 0.005 gives 5.00000 (scale 2 + 3), which is then added to periodInterest.
        monthInterest = runningInterest.multiply(interestFactor);
        periodInterest = periodInterest.add(monthInterest);
    }


    /** Multiply the running interest by the monthly rate and add it to the month and period interest. */
    public final void addMonthlyInterest() {
        // Unlike computeMonthInterest, this adds to monthInterest, so calling both in one month
        // counts both products.
        BigDecimal applied = runningInterest.multiply(monthlyRate);
        monthInterest = monthInterest.add(applied);
        periodInterest = periodInterest.add(applied);
    }

    /**
     * Clears only totalAccrual and halfYearAccrual. yearAccrual, quarterAccrual and
     * runningInterest keep their values.
     */
    public final void resetTotals() {
        totalAccrual = BigDecimal.ZERO;
        halfYearAccrual = BigDecimal.ZERO;
    }
}
