/*
 * Holds six BigDecimal amounts, a total and two lists, one of Rebate and one of Payment, all
 * public.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Ledger {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public ArrayList<Rebate> postings = new ArrayList<>();
    /**
     * total is not derived from postings or details here; it stays zero until a caller assigns it.
     */
    public BigDecimal total = BigDecimal.ZERO;
    public ArrayList<Payment> details = new ArrayList<>();
}
