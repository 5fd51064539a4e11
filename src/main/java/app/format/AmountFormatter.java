package app.format;

import app.calc.GeneralConstants;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountFormatter {

    public static DecimalFormat amountFormat = new DecimalFormat("##,##,##0.00");

    public static String formatAmount(BigDecimal amount) {

        // compareTo ignores scale, so 0.000 also matches here. The pattern alone would print
        // "0.00" too.
        if( amount.compareTo(BigDecimal.ZERO) == 0 ) {
            return "0.00";
        } else {
            // DecimalFormat groups by the last interval only, so 1234567.8 gives 1,234,567.80.
            return amountFormat.format(amount.setScale(2,GeneralConstants.roundingMode));
        }
    }
}
