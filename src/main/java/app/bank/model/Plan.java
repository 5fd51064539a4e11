package app.bank.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Mutable record of fifteen BigDecimal amounts, an int level, two int indexes and two lists, one
 * of EpfMonthRow and one of Metrics. Every field is public with a fixed default, and no method
 * here computes or checks any of them.
 */
public class Plan {
    public BigDecimal firstAmount = BigDecimal.ZERO;
    public BigDecimal secondAmount = BigDecimal.ZERO;
    public BigDecimal thirdAmount = BigDecimal.ZERO;
    public BigDecimal fourthAmount = BigDecimal.ZERO;
    public int level = 0;
    public BigDecimal fifthAmount = BigDecimal.ZERO;
    public BigDecimal sixthAmount = BigDecimal.ZERO;
    public BigDecimal seventhAmount = BigDecimal.ZERO;
    public BigDecimal eighthAmount = BigDecimal.ZERO;
    public BigDecimal ninthAmount = BigDecimal.ZERO;
    public BigDecimal tenthAmount = BigDecimal.ZERO;
    public BigDecimal eleventhAmount = BigDecimal.ZERO;
    public BigDecimal twelfthAmount = BigDecimal.ZERO;
    public ArrayList<EpfMonthRow> phases = new ArrayList<>();
    public BigDecimal thirteenthAmount = BigDecimal.ZERO;
    public int firstIndex = 0;
    /**
     * secondIndex starts at 58 while firstIndex starts at 0; nothing in this class checks their
     * order or ties them to the length of phases or tiers.
     */
    public int secondIndex = 58;
    public BigDecimal fourteenthAmount = BigDecimal.ZERO;
    public BigDecimal fifteenthAmount = BigDecimal.ZERO;
    /**
     * Each Plan gets its own empty list.
     */
    public ArrayList<Metrics> tiers = new ArrayList<>();
}
