/*
 * Holds five BigDecimal amounts, two rates, int partCount and flags, and two lists, one of Refund
 * and one of Quote.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Invoice {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public ArrayList<Refund> parts = new ArrayList<>();
    /**
     * partCount is stored apart from parts, so it matches parts.size() only when callers keep both
     * in step.
     */
    public int partCount = 0;
    public int flags = 0;
    public BigDecimal firstRate = BigDecimal.ZERO;
    public BigDecimal secondRate = BigDecimal.ZERO;
    public ArrayList<Quote> references = new ArrayList<>();
}
