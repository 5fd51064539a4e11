/*
 * Holds five BigDecimal amounts, two rates, an int sectionCount and two lists, one of Adjustment
 * and one of Clause.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Statement {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public ArrayList<Adjustment> sections = new ArrayList<>();
    /**
     * sectionCount is kept apart from sections, so it matches sections.size() only when callers
     * update both.
     */
    public int sectionCount = 0;
    public BigDecimal firstRate = BigDecimal.ZERO;
    public BigDecimal secondRate = BigDecimal.ZERO;
    public ArrayList<Clause> addons = new ArrayList<>();
}
