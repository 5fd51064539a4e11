package app.finance.accrual;

import app.bank.model.ExtensionRow;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Same accrual pattern as LoanLedger, with taxRate serving as the running balance that interest is
 * computed on and capitalized into.
 */
public class TaxLedger {
    public int compoundMode = 3;

    /**
     * Only 8 has any effect, because capitalizeTax returns at once for every other value.
     */
    public int accrualMode = 8;

    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal principalTotal;
    public BigDecimal pendingInterest;
    public BigDecimal periodTotal;
    public BigDecimal carryTotal;
    public BigDecimal taxRate;

    public BigDecimal dailyTotal;
    public BigDecimal monthInterest;
    public BigDecimal monthFactor;
    public BigDecimal increment;
    public int periodCount;
    public int cycleCount;

    public BigDecimal quarterTotal;
    public BigDecimal yearTotal;
    public BigDecimal halfTotal;
    public BigDecimal fullTotal;

    public ArrayList<ExtensionRow> entries = new ArrayList<>();

    public TaxLedger() {
        BigDecimal zero = BigDecimal.ZERO;
        principalTotal = zero;
        pendingInterest = zero;
        periodTotal = zero;
        carryTotal = zero;
        taxRate = zero;
        dailyTotal = zero;
        monthInterest = zero;
        monthFactor = zero;
        increment = zero;
        periodCount = 0;
        cycleCount = 0;
        quarterTotal = zero;
        yearTotal = zero;
        halfTotal = zero;
        fullTotal = zero;
    }

    /** Records the current totals as a row and resets the daily total and month interest. */
    public final void closeTaxEntry() {
        // BigDecimal is immutable, so the row keeps these values after dailyTotal and
        // monthInterest are reset.
        ExtensionRow row = new ExtensionRow();
        row.dailyTotal = dailyTotal;
        row.monthInterest = monthInterest;
        row.halfTotal = halfTotal;
        row.fullTotal = fullTotal;
        row.quarterTotal = quarterTotal;
        row.yearTotal = yearTotal;
        row.taxRate = taxRate;
        entries.add(row);
        dailyTotal = BigDecimal.ZERO;
        monthInterest = BigDecimal.ZERO;
    }

    /** In yearly accrual mode, moves the pending interest into the totals in December. */
    public final void capitalizeTax(int month) {
        if (accrualMode != 8) return;
        if (month == 12) {
            fullTotal = fullTotal.add(pendingInterest);
            yearTotal = yearTotal.add(pendingInterest);
            // Capitalizing into taxRate makes the posted interest part of the base that
            // computeTaxInterest multiplies.
            taxRate = taxRate.add(pendingInterest);
            pendingInterest = BigDecimal.ZERO;
        }
    }

    /** Accrue the increment into the totals when the month is a deposit month
     * for the compound mode (monthly/every two months/quarterly/every four months/half-yearly/yearly). */
    public final void accrueTax(int month) {
        // Modes 3 to 8 deposit in their listed months. Modes 0 to 2 and unknown values deposit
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
        dailyTotal = dailyTotal.add(increment);
        halfTotal = halfTotal.add(increment);
        quarterTotal = quarterTotal.add(increment);
        taxRate = taxRate.add(increment);
    }

    /** Compute tax interest as the combined tax total multiplied by the month
     * factor and add it to the pending interest. Sets the month interest */
    public final void computeTaxInterest() {
        // Overwrites monthInterest. For example, taxRate 500 times monthFactor 0.01 gives 5.00,
        // which is then added to pendingInterest.
        monthInterest = taxRate.multiply(monthFactor);
        pendingInterest = pendingInterest.add(monthInterest);
    }
}
