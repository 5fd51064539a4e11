/*
 * Holds six BigDecimal amounts, a total and two lists, one of Bucket and one of Sample, all public
 * and mutable.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Forecast {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public ArrayList<Bucket> months = new ArrayList<>();
    /**
     * total is a separate field; nothing here computes it from months, so it stays zero until a
     * caller sets it.
     */
    public BigDecimal total = BigDecimal.ZERO;
    public ArrayList<Sample> scenarios = new ArrayList<>();
}
