/*
 * Holds seven BigDecimal amounts, an int term, lists of LoanYearRow and Bracket, and four summary
 * values, all public and mutable.
 */
package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Projection {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public int term = 0;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public ArrayList<LoanYearRow> stages = new ArrayList<>();
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public ArrayList<Bracket> scenarios = new ArrayList<>();
    /**
     * These four summary fields start at zero, and nothing here derives them from the amounts or
     * rows above, so they stay zero until a caller assigns them.
     */
    public BigDecimal monthlyPayment = BigDecimal.ZERO;
    public BigDecimal totalPayment = BigDecimal.ZERO;
    public BigDecimal principalPercentage = BigDecimal.ZERO;
    public BigDecimal interestPercentage = BigDecimal.ZERO;
}
