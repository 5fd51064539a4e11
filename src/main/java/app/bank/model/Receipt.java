/*
 * Holds seven BigDecimal amounts and two lists, one of Deduction and one of Milestone, all public
 * and mutable.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Receipt {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    /**
     * Each Receipt gets its own empty list, so lines added to one receipt never appear in another.
     */
    public ArrayList<Deduction> lines = new ArrayList<>();
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public ArrayList<Milestone> notes = new ArrayList<>();
}
