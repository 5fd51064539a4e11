/*
 * Holds one amount, a running total and an int count, all starting at zero.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Sum {
    public BigDecimal amount = BigDecimal.ZERO;
    public BigDecimal runningTotal = BigDecimal.ZERO;
    public int count = 0;
}
