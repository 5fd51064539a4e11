/*
 * Holds eight BigDecimal amounts and three int factors, all public.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Sensitivity {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    /**
     * The factors start at 1, not 0, and nothing here stops a caller from setting them to zero or
     * a negative value.
     */
    public int firstFactor = 1;
    public int secondFactor = 1;
    public int thirdFactor = 1;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public BigDecimal eighthAmount = BigDecimal.ZERO;
}
