package app.finance.accrual;

import app.bank.model.Bonus;
import app.bank.model.MfSipMonthEntry;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Mutable reserve totals that the caller advances month by month. Nothing here rounds.
 */
public class ReserveLedger {
    public BigDecimal principalBalance;
    public BigDecimal interestBalance;

    public BigDecimal pendingReserve;
    public BigDecimal pendingInterest;
    public BigDecimal reserveTotal;
    public BigDecimal runningTotal;
    public BigDecimal periodTotal;
    public BigDecimal carryTotal;
    public BigDecimal monthRate;
    public ArrayList<Bonus> entries = new ArrayList<>();

    public BigDecimal dailyRate = BigDecimal.ZERO;
    public int rateMode = 0;

    public int periodCount = 0;
    public int cycleCount = 0;
    public int unitCount;
    public int stepCount;

    public BigDecimal quarterTotal;
    public BigDecimal yearTotal;
    public BigDecimal halfYearTotal;
    public BigDecimal fullTotal;

    public ArrayList<MfSipMonthEntry> reserveEntries = new ArrayList<>();

    /** Records the current totals as a row and resets the period and carry totals. */
    public final void closeEntry() {
        // BigDecimal is immutable, so the row keeps these values after the resets below.
        Bonus row = new Bonus();
        row.secondAmount = periodTotal;
        row.thirdAmount = carryTotal;
        row.fourthAmount = quarterTotal;
        row.fifthAmount = yearTotal;
        row.firstAmount = runningTotal;
        entries.add(row);
        // Only the period and carry totals restart. closeReserveEntry clears a different pair, and
        // all other totals carry over.
        periodTotal = BigDecimal.ZERO;
        carryTotal = BigDecimal.ZERO;
    }

    /** Moves the pending interest into the totals, only in December. */
    public final void capitalizeYearly(int month) {
        // Only December posts. Other months leave pendingInterest to grow.
        if (month == 12) {
            fullTotal = fullTotal.add(pendingInterest);
            yearTotal = yearTotal.add(pendingInterest);
            runningTotal = runningTotal.add(pendingInterest);
            pendingInterest = BigDecimal.ZERO;
        }
    }

    /** Moves the pending interest into the totals. */
    public final void addPendingReserve() {
        // Same posting as capitalizeYearly, without the December check.
        fullTotal = fullTotal.add(pendingInterest);
        yearTotal = yearTotal.add(pendingInterest);
        runningTotal = runningTotal.add(pendingInterest);
        pendingInterest = BigDecimal.ZERO;
    }

    public ReserveLedger() {
        principalBalance = BigDecimal.ZERO;
        interestBalance = BigDecimal.ZERO;
        pendingReserve = BigDecimal.ZERO;
        pendingInterest = BigDecimal.ZERO;
        reserveTotal = BigDecimal.ZERO;
        runningTotal = BigDecimal.ZERO;
        periodTotal = BigDecimal.ZERO;
        carryTotal = BigDecimal.ZERO;
        monthRate = BigDecimal.ZERO;
        entries = new ArrayList<>();
        dailyRate = BigDecimal.ZERO;
        rateMode = 0;
        periodCount = 0;
        cycleCount = 0;
        unitCount = 0;
        stepCount = 0;
        quarterTotal = BigDecimal.ZERO;
        yearTotal = BigDecimal.ZERO;
        halfYearTotal = BigDecimal.ZERO;
        fullTotal = BigDecimal.ZERO;
        reserveEntries = new ArrayList<>();
    }

    /** Records the current totals as a row and resets the half-year and full totals. */
    public final void closeReserveEntry() {
        MfSipMonthEntry row = new MfSipMonthEntry();
        row.fourthAmount = halfYearTotal;
        row.fifthAmount = fullTotal;
        row.firstAmount = quarterTotal;
        row.secondAmount = yearTotal;
        row.thirdAmount = runningTotal;
        reserveEntries.add(row);
        halfYearTotal = BigDecimal.ZERO;
        fullTotal = BigDecimal.ZERO;
    }

    /** Adds the daily rate to the totals every month (mode 0) or in the first
     * month of each quarter (mode 1). */
    public final void accrueReserve(int month) {
        // Mode 0 adds on every call and mode 1 only in months 1, 4, 7 and 10. Any other value adds
        // nothing.
        switch (rateMode) {
            case 0: //monthly
                break;
            case 1: //quarterly (January, April, July, October)
                if (month == 1 || month == 4 || month == 7 || month == 10) break;
                return;
            default:
                return;
        }
        // dailyRate is added once per qualifying call. runningTotal is the base that
        // computeReserveInterest multiplies.
        periodTotal = periodTotal.add(dailyRate);
        halfYearTotal = halfYearTotal.add(dailyRate);
        quarterTotal = quarterTotal.add(dailyRate);
        runningTotal = runningTotal.add(dailyRate);
    }

    /** Compute the carry total as the running total multiplied by the month
     * rate and add it to the pending interest. */
    public final void computeReserveInterest() {
        // Overwrites carryTotal. For example, runningTotal 2000 times monthRate 0.005 gives
        // 10.000, which is then added to pendingInterest.
        carryTotal = runningTotal.multiply(monthRate);
        pendingInterest = pendingInterest.add(carryTotal);
    }
}
