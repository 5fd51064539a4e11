/*
 * Mutable holder of six BigDecimal amounts, a rate, an int mode and two lists, one of Item and one
 * of Charge. All are public and set by callers.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Balances {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    /**
     * Created fresh and empty for each Balances object, so lists are never shared between
     * instances.
     */
    public ArrayList<Item> entries = new ArrayList<>();
    public int mode = 0;
    public BigDecimal rate = BigDecimal.ZERO;
    public ArrayList<Charge> adjustments = new ArrayList<>();
}
