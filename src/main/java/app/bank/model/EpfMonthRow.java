package app.bank.model;

import java.math.BigDecimal;

/**
 * One month of the EPF projection. Each amount starts at BigDecimal.ZERO.
 */
public class EpfMonthRow {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
}
