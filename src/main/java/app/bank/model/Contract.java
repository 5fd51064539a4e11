/*
 * Mutable record of ten BigDecimal amounts, several int settings and indexes, and a list of
 * CompoundInterestRow entries. Every field is public and starts at a fixed default, and the class
 * has no logic linking them.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Contract {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    /**
     * precision and roundingMode are plain ints with no range check, so any value a caller assigns
     * is kept as is.
     */
    public int precision = 8;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    /**
     * Each Contract gets its own empty list.
     */
    public ArrayList<CompoundInterestRow> clauses = new ArrayList<>();
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public int roundingMode = 3;
    public int periods = 0;
    public int cycles = 0;
    public BigDecimal eighthAmount = BigDecimal.ZERO;
    public int flagCount = 0;
    public BigDecimal ninthAmount = BigDecimal.ZERO;
    public BigDecimal tenthAmount = BigDecimal.ZERO;
    public int firstIndex = 0;
    public int secondIndex = 0;
}
