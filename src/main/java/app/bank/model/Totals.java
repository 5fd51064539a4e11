/*
 * Holds five BigDecimal amounts, two rates, int lineCount and status, and two lists, one of Line
 * and one of Extra.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Totals {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public ArrayList<Line> lines = new ArrayList<>();
    /**
     * lineCount and status start at 0 and are independent of lines; nothing here updates them when
     * the list changes.
     */
    public int lineCount = 0;
    public int status = 0;
    public BigDecimal firstRate = BigDecimal.ZERO;
    public BigDecimal secondRate = BigDecimal.ZERO;
    public ArrayList<Extra> extras = new ArrayList<>();
}
