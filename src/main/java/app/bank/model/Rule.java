/*
 * Mutable record of eight BigDecimal amounts, int settings and a list of ExtensionRow entries. It
 * has the same layout as Agreement but a different element type.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Rule {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    /**
     * precision and roundingMode are plain ints, so any value assigned is kept with no range
     * check.
     */
    public int precision = 8;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public ArrayList<ExtensionRow> clauses = new ArrayList<>();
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
