package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * NPS input as the screen reads it and the projection's totals and rows. Amounts start at
 * BigDecimal.ZERO and the row lists start empty.
 */
public class NPSResult {
    public int age = 0;
    public BigDecimal currentBalance = BigDecimal.ZERO;
    public BigDecimal subscriberDeposit = BigDecimal.ZERO;
    public int subscriberFrequency = 0;
    public BigDecimal employerDeposit = BigDecimal.ZERO;
    public int employerFrequency = 0;
    public BigDecimal yearlyIncrease = BigDecimal.ZERO;
    public int increaseType = 0;
    public BigDecimal expectedReturn = BigDecimal.ZERO;
    public int yearsLeft = 0;

    public BigDecimal amtAtRetirement = BigDecimal.ZERO;
    public BigDecimal totalContribution = BigDecimal.ZERO;
    public BigDecimal totalInterest = BigDecimal.ZERO;
    public BigDecimal contributionPercent = BigDecimal.ZERO;
    public BigDecimal interestPercent = BigDecimal.ZERO;
    public ArrayList<NPSYearRow> npsYearRows = new ArrayList<NPSYearRow>();
    public ArrayList<NPSYearRow> npsMonthRows = new ArrayList<NPSYearRow>();
}
