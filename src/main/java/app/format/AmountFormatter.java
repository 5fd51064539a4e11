package app.format;

import app.calc.GeneralConstants;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountFormatter {

    public static DecimalFormat amountFormat = new DecimalFormat("##,##,##0.00");

    public static String formatAmount(BigDecimal amount) {

        // Zero prints as 0.00. DecimalFormat groups by the last interval only, so 1234567.8 gives
        // 1,234,567.80.
        return amountFormat.format(amount.setScale(2,GeneralConstants.roundingMode));
    }
}
