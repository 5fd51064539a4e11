/*
 * Mutable holder of seven BigDecimal amounts, an int count, an int level and two lists, one of
 * Credit and one of Discount.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Group {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    /**
     * count starts at 0 and is not tied to the size of either list in this class.
     */
    public int count = 0;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public int level = 0;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public ArrayList<Credit> children = new ArrayList<>();
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public ArrayList<Discount> notes = new ArrayList<>();
}
