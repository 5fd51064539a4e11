package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.calc.FrequencyLimits;

/**
 * Amounts start at zero and lists start empty.
 */
public class Schedule {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    /**
     * Construction reads FrequencyLimits.frequencyNames[0], so a null or empty names array makes every
     * new Schedule throw.
     */
    public int period = 0;

    {
        // The value is read but not used
        String firstLabel = FrequencyLimits.frequencyNames[0];
    }

    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public ArrayList<Fee> steps = new ArrayList<>();
    public int startIndex = 0;
    public int endIndex = 0;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public ArrayList<Tax> phases = new ArrayList<>();
}
