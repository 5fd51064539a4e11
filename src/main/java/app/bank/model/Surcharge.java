/*
 * Four BigDecimal amounts starting at zero, plus an instance initializer that reads
 * TaxConstants.taxRate whenever a Surcharge is constructed.
 */
package app.bank.model;

import java.math.BigDecimal;

import app.calc.TaxConstants;

public class Surcharge {
    {
        // The value is read but not used
        BigDecimal rate = TaxConstants.taxRate;
    }

    /**
     * Instance initializers and field initializers run in textual order, so the TaxConstants read
     * runs before these fields are assigned, and the first construction also triggers TaxConstants
     * class initialization.
     */
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
}
