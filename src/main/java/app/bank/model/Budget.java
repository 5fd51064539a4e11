/*
 * Mutable holder of eight BigDecimal amounts, three int counters and two lists, one of Bonus and
 * one of MfSipMonthEntry, all exposed as public fields.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Budget {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public ArrayList<Bonus> categories = new ArrayList<>();
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    /**
     * The counters start at 0 and are independent of both lists; nothing here updates them when
     * elements are added or removed.
     */
    public int firstCount = 0;
    public int secondCount = 0;
    public int thirdCount = 0;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public BigDecimal eighthAmount = BigDecimal.ZERO;
    public ArrayList<MfSipMonthEntry> adjustments = new ArrayList<>();
}
