/*
 * Mutable record of eight BigDecimal amounts, three int settings and a list of CompoundInterestRow
 * entries. Callers read and write the public fields directly, and nothing here checks them or
 * links them to each other.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Agreement {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public int precision = 8;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    /**
     * Each instance gets its own empty list, so adding clauses to one Agreement never affects
     * another.
     */
    public ArrayList<CompoundInterestRow> clauses = new ArrayList<>();
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public int roundingMode = 3;
    public int periods = 0;
    public int cycles = 0;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public BigDecimal eighthAmount = BigDecimal.ZERO;
}
