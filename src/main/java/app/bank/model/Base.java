/*
 * Wraps a single BigDecimal amount that starts at zero rather than null.
 */
package app.bank.model;

import java.math.BigDecimal;

public class Base {
    public BigDecimal amount = BigDecimal.ZERO;
}
