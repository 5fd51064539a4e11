/*
 * Projects an EPF balance for one Plan off the main thread and builds its summary table.
 * doInBackground reads the inputs from data[0] and steps month by month from the year after the
 * current age up to the retirement age. It writes the totals, the percentage shares, the per-year
 * Metrics list and the per-month EpfMonthRow list back into that same Plan. It then builds
 * TableRows into the rows field. onPostExecute runs on the main thread: it attaches those rows to
 * the activity's resultsTable, stores the Plan as the activity's report and starts EpfTableTask
 * and EpfChartTask with it, so both get the filled-in Plan.
 */
package app.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.EPFActivity;

import app.bank.model.EpfMonthRow;
import app.bank.model.Metrics;
import app.bank.model.Plan;
import app.calc.GeneralConstants;
import app.calc.RateConstants;
import app.report.view.EpfResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the EPFActivity for the whole background run, which the lint suppression allows; the rows
 * field carries the views built in the background over to onPostExecute.
 */
@SuppressLint("StaticFieldLeak")
public class EpfReportTask2 extends AsyncTask<Plan, String, Object> {

    public EPFActivity activity;
    public ArrayList<TableRow> rows = new ArrayList<>();

    /**
     * The Context must be an EPFActivity, otherwise the cast throws ClassCastException.
     */
    public EpfReportTask2(Context activity){
        this.activity = (EPFActivity)activity;
    }

    @Override
    public Object doInBackground(Plan... data) {

        BigDecimal openingPercentage = BigDecimal.ZERO;
        ArrayList<EpfMonthRow> phases = new ArrayList<>();
        BigDecimal pendingInterest = BigDecimal.ZERO;
        ArrayList<Metrics> metricsList = new ArrayList<>();

        Plan result = data[0];
        int currentAge = result.level;
        BigDecimal balance = result.thirdAmount;
        BigDecimal yearlyPension = result.secondAmount;
        BigDecimal basic_income = result.twelfthAmount;
        BigDecimal yearlyIncomeIncreaseValue = result.thirteenthAmount;
        int salaryIncreaseOption = result.firstIndex;
        BigDecimal epfRate = result.firstAmount;
        int retirementAge = result.secondIndex;
        boolean increaseIncome = false;
        // Turns the annual percentage into a monthly fraction at 8 decimals: an epfRate of 8.5
        // gives 8.5 / 100 = 0.085, then 0.085 / 12 = 0.00708333.
        BigDecimal monthlyRate = epfRate.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode).divide(GeneralConstants.twelveMonths, 8, GeneralConstants.defaultRoundingMode);

        // A zero increase value keeps the salary flat in every year. Option 1 turns the percentage
        // into a fraction once, here, so 10 becomes 0.10, while option 0 keeps the value as a
        // fixed amount.
        if (yearlyIncomeIncreaseValue.compareTo(BigDecimal.ZERO) != 0) {
            increaseIncome = true;
            if (salaryIncreaseOption == 1) {
                // percent increase
                yearlyIncomeIncreaseValue = yearlyIncomeIncreaseValue.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode);
            }
        }

        BigDecimal yearlyInterestStart = BigDecimal.ZERO;
        BigDecimal emp_sum = BigDecimal.ZERO;
        BigDecimal comp_sum = BigDecimal.ZERO;
        BigDecimal yearlyInterest = BigDecimal.ZERO;
        BigDecimal yearlyEmployeeStart = BigDecimal.ZERO;
        BigDecimal employeeBase = BigDecimal.ZERO;
        BigDecimal employeeInterest = BigDecimal.ZERO;
        BigDecimal extraInterestTotal = BigDecimal.ZERO;
        // The first projected year is labelled currentAge + 1 and the loop runs while age is at
        // most retirementAge. Current age 30 and retirement age 32 give two years and 24 month
        // rows; a retirement age at or below the current age gives no rows.
        int age = currentAge + 1;
        // These four all start from the opening balance, so the opening sum counts as a
        // contribution and shows up in the first month's total and the first year's contribution.
        BigDecimal totalContribution = balance;
        BigDecimal yearlyContribution = balance;
        BigDecimal openingForMonth = balance;
        BigDecimal openingBalance = balance;
        int yearOfService = 1;
        BigDecimal totalInterest = yearlyInterestStart;
        // Both start from the Plan's pension amount; yearlyPension is reset to zero after each
        // year while totalPension keeps growing.
        BigDecimal totalPension = yearlyPension;

        while (true) {
            if (age > retirementAge) {
                break;
            }
            if (increaseIncome) {
                // increase income from 2nd Year
                if (yearOfService >= 2) {
                    if (salaryIncreaseOption == 0) {
                        // Fixed value increase
                        basic_income = basic_income.add(yearlyIncomeIncreaseValue);
                    }
                    if (salaryIncreaseOption == 1) {
                        // Percentage increase
                        BigDecimal temp = basic_income.multiply(yearlyIncomeIncreaseValue);
                        basic_income = basic_income.add(temp);
                    }
                }
            }
            BigDecimal yearlyEmployee = yearlyEmployeeStart;
            BigDecimal yearlyEmployeeInterest = yearlyEmployeeStart;
            BigDecimal yearlyEmployer = yearlyEmployeeStart;
            for (int month = 1; month <= 12; month++) {
                // Interest is taken on the balance before this month's contributions and is only
                // collected into yearlyInterest, not added to balance; the year's total is
                // credited in month 1 of the next year.
                BigDecimal monthInterest = balance.multiply(monthlyRate);
                yearlyInterest = yearlyInterest.add(monthInterest);
                BigDecimal employeeInterestPart = employeeBase.multiply(monthlyRate);
                yearlyEmployeeInterest = yearlyEmployeeInterest.add(employeeInterestPart);
                employeeInterest = employeeInterest.add(employeeInterestPart);
                BigDecimal extraInterest = openingPercentage.multiply(monthlyRate);
                yearlyEmployeeStart = yearlyEmployeeStart.add(extraInterest);
                extraInterestTotal = extraInterestTotal.add(extraInterest);
                // The employee share uses the salary limited to RateConstants.thresholdAmount,
                // while the pension share below uses the full basic salary with its own limit.
                BigDecimal cappedSalary = basic_income;
                if (cappedSalary.compareTo(RateConstants.thresholdAmount) == 1) {
                    cappedSalary = RateConstants.thresholdAmount;
                }
                // Employee contribution on the capped salary
                BigDecimal employeeShare = cappedSalary.multiply(RateConstants.defaultRate).setScale(0, GeneralConstants.roundingMode);
                yearlyEmployee = yearlyEmployee.add(employeeShare);
                emp_sum = emp_sum.add(employeeShare);
                employeeBase = employeeBase.add(employeeShare);
                // openingForMonth is the opening balance only in the very first month and zero
                // afterwards, so the first row's total includes that balance and later rows show
                // only the month's shares.
                BigDecimal monthTotal = openingForMonth.add(employeeShare);
                BigDecimal yearlyWithEmployee = yearlyContribution.add(employeeShare);
                BigDecimal totalWithEmployee = totalContribution.add(employeeShare);
                BigDecimal balanceWithEmployee = balance.add(employeeShare);
                // Pension contribution on the basic salary, limited to the base amount
                BigDecimal pensionShare = basic_income.multiply(RateConstants.monthlyFactor).setScale(0, GeneralConstants.roundingMode);
                if (pensionShare.compareTo(RateConstants.baseAmount) == 1) {
                    pensionShare = RateConstants.baseAmount;
                }
                // No pension contribution after the age of 58
                if (age > 58) {
                    pensionShare = BigDecimal.ZERO;
                }
                yearlyPension = yearlyPension.add(pensionShare);
                totalPension = totalPension.add(pensionShare);
                // Employer contribution = employee share minus pension contribution
                BigDecimal employerShare = employeeShare.subtract(pensionShare);
                yearlyEmployer = yearlyEmployer.add(employerShare);
                comp_sum = comp_sum.add(employerShare);
                monthTotal = monthTotal.add(employerShare);
                yearlyContribution = yearlyWithEmployee.add(employerShare);
                totalContribution = totalWithEmployee.add(employerShare);
                balance = balanceWithEmployee.add(employerShare);
                // This runs after the month's interest was already taken on the old balance, so
                // last year's interest starts earning from month 2 of the new year; in the first
                // year nothing is pending yet.
                if (yearOfService > 1 && month == 1) {
                    // add last years pending interest
                    balance = balance.add(pendingInterest);
                    pendingInterest = BigDecimal.ZERO;
                }
                // Each month row records the salary, the shares, the pension share, the month's
                // interest and the balance after any credited interest; phases ends up with 12
                // rows per year.
                EpfMonthRow monthly = new EpfMonthRow();
                monthly.fourthAmount = basic_income;
                monthly.firstAmount = employeeShare;
                monthly.secondAmount = employerShare;
                monthly.fifthAmount = monthTotal;
                monthly.sixthAmount = pensionShare;
                monthly.seventhAmount = monthInterest;
                monthly.thirdAmount = balance;
                phases.add(monthly);
                openingForMonth = BigDecimal.ZERO;
            }
            // yearlyInterestStart is zero here, so the shown yearly interest is just what was
            // collected over the 12 months, even though the balance receives it only next year.
            BigDecimal yearlyInterestTotal = yearlyInterestStart.add(yearlyInterest);
            totalInterest = totalInterest.add(yearlyInterest);
            // The annual row mixes the year's own figures with running totals (emp_sum, comp_sum,
            // totalPension, totalInterest); its balance still excludes this year's interest.
            Metrics annual = new Metrics();
            annual.index = age;
            annual.fifthAmount = basic_income;
            annual.secondAmount = yearlyEmployee;
            annual.firstAmount = emp_sum;
            annual.fourthAmount = yearlyEmployer;
            annual.thirdAmount = comp_sum;
            annual.ninthAmount = yearlyContribution;
            annual.tenthAmount = yearlyPension;
            annual.sixthAmount = totalPension;
            annual.eleventhAmount = yearlyInterestTotal;
            annual.seventhAmount = totalInterest;
            annual.eighthAmount = balance;
            metricsList.add(annual);
            yearlyEmployeeStart = BigDecimal.ZERO;
            yearOfService = yearOfService + 1;
            // interest of the year is credited in the first month of the next year
            pendingInterest = yearlyInterest;
            age = age + 1;
            yearlyInterest = BigDecimal.ZERO;
            yearlyPension = BigDecimal.ZERO;
            yearlyInterestStart = BigDecimal.ZERO;
            yearlyContribution = BigDecimal.ZERO;
        }
        // The last year's interest is never credited inside the loop, so it is added here to give
        // the maturity amount.
        BigDecimal maturity = balance.add(pendingInterest);
        BigDecimal employeePercentage;
        BigDecimal employerPercentage;
        BigDecimal interestPercentage;
        // Each share is part / maturity as a percentage with 2 decimals: an emp_sum of 300000 over
        // a maturity of 1200000 gives 25.00. With a zero maturity the divisions are skipped and
        // the percentages take openingPercentage, which is still zero at that point.
        if (maturity.compareTo(BigDecimal.ZERO) != 0) {
            openingPercentage = openingBalance.divide(maturity, 8, GeneralConstants.defaultRoundingMode)
                    .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
            employeePercentage = emp_sum.divide(maturity, 8, GeneralConstants.defaultRoundingMode)
                    .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
            employerPercentage = comp_sum.divide(maturity, 8, GeneralConstants.defaultRoundingMode)
                    .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
            totalContribution.divide(maturity, 8, GeneralConstants.defaultRoundingMode)
                    .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
            interestPercentage = totalInterest.divide(maturity, 8, GeneralConstants.defaultRoundingMode)
                    .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
        }else{
            interestPercentage = openingPercentage;
            employeePercentage = interestPercentage;
            employerPercentage = employeePercentage;
        }

        // Results go back into the Plan that was passed in, and onPostExecute hands this same Plan
        // to the table and chart tasks.
        result.eleventhAmount = maturity;
        result.sixthAmount = emp_sum;
        result.eighthAmount = comp_sum;
        result.fourteenthAmount = totalContribution;
        result.fifteenthAmount = totalInterest;
        result.ninthAmount = totalPension;
        // Rate details
        result.fourthAmount = openingPercentage;
        result.fifthAmount = employeePercentage;
        result.seventhAmount = employerPercentage;
        result.tenthAmount = interestPercentage;
        result.tiers = metricsList;
        result.phases = phases;

        // Create Report View
        Context ct = this.activity;
        Plan calcResult = data[0];
        // The number of labels sets the number of rows; labels[0] is the title and each later
        // label pairs with the financials entry at the same index.
        String[] labels = EpfResultLabels.labels;
        String emp_witdrawn_note = ct.getString(R.string.text_retirement_epf_withdrawal_note);
        int emp_max = labels.length;
        ArrayList<TableRow> results = new ArrayList<>();
        // The list starts with an empty entry so that entry i lines up with labels[i]; the title
        // row at index 0 never reads it.
        ArrayList<String> financials = UiHelper.wrapInList("");
        StringBuilder sb = UiHelper.newBuilderWith(" Rs. ");

        // FUND DETAILS
        // Maturity amount
        sb = UiHelper.appendAmountToList(calcResult.eleventhAmount, sb, financials, " Rs. ");
        // Employee Contribution
        sb = UiHelper.appendAmountToList(calcResult.sixthAmount, sb, financials, " Rs. ");
        // Employer Contribution
        sb = UiHelper.appendAmountToList(calcResult.eighthAmount, sb, financials, " Rs. ");
        // Interest earned
        sb = UiHelper.appendAmountToList(calcResult.fifteenthAmount, sb, financials, " Rs. ");
        // Pension fund
        UiHelper.appendAmountItem(calcResult.ninthAmount, sb, financials);

        for (int i = 0; i < emp_max; i++) {
            TableRow myTblRow = new TableRow(ct);
            myTblRow.setPadding(0, 0, 0, 1); // bottom padding
            // The title row is a single cell spanning both columns.
            if (i == 0) {
                // Create Title
                TableRow.LayoutParams params = UiHelper.createRowLayoutParams(myTblRow, Color.WHITE);

                params.span = 2;
                TextView box = new TextView(ct);
                box.setLayoutParams(params);
                UiHelper.styleTextView(box,EpfResultLabels.headerColor,Color.WHITE, Gravity.CENTER);

                box.setTypeface(null, Typeface.BOLD);
                box.setText(labels[i]);
                myTblRow.addView(box);
            } else {
                // Add value
                TableRow.LayoutParams params = UiHelper.createRowLayoutParams(myTblRow, Color.LTGRAY);
                // Zero width with weight 1 makes the label cell and the value cell share the row
                // width equally.
                params.width = 0;
                params.height = TableRow.LayoutParams.WRAP_CONTENT;
                params.weight = 1f;
                TextView box;
                String boxText;
                // The body only builds the cell for column j: j == 0 takes the right-aligned label
                // and j == 1 the left-aligned amount. The update clause hands the cell and its
                // text to UiHelper.setTextAndAddCell and uses its return value as the next j.
                for (int j = 0; j < 2; j = UiHelper.setTextAndAddCell(box, boxText, myTblRow, box, j, 1)) {
                    box = new TextView(ct);
                    box.setLayoutParams(params);
                    box.setBackgroundColor(Color.WHITE);
                    box.setTextColor(EpfResultLabels.labelColor);
                    box.setTypeface(null, Typeface.BOLD);
                    if (j == 0) {
                        box.setGravity(Gravity.RIGHT);
                        boxText = labels[i];
                    } else {
                        box.setGravity(Gravity.LEFT);
                        boxText = financials.get(i).toString();
                    }
                }
            }
            results.add(myTblRow);
        }
        // Add Footer

        // Withdrawal Note
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        // Both footer rows share these span-2 parameters: first an empty bold spacer row, then the
        // highlighted row with the withdrawal note, which may wrap over several lines.
        params.span = 2;
        TableRow myTblRow = new TableRow(ct);
        myTblRow.setPadding(0, 0, 0, 1); // bottom padding
        TextView box;
        box = new TextView(ct);
        box.setTypeface(null, Typeface.BOLD);

        box.setLayoutParams(params);
        myTblRow.addView(box);
        results.add(myTblRow);
        myTblRow = new TableRow(ct);
        myTblRow.setPadding(0, 0, 0, 1); // bottom padding

        myTblRow.setBackgroundColor(GeneralConstants.highlightColor);
        box = new TextView(ct);
        box.setSingleLine(false);
        box.setLayoutParams(params);
        box.setTextColor(Color.BLACK);
        box.setText(emp_witdrawn_note);
        myTblRow.addView(box);
        results.add(myTblRow);
        // The views are created here but attached to the screen only in onPostExecute.
        this.rows = results;

        return data[0];
    }
    @Override
    public void onPostExecute(Object obj){

        // This is the same Plan that doInBackground returned, now holding the computed results.
        Plan data = (Plan)obj;
        EPFActivity caller = this.activity;
        ArrayList<TableRow> rows = this.rows;
        Iterator<TableRow> iterator = rows.iterator();
        while (iterator.hasNext()) {
            // Rows appear in the order they were built: title, value rows, spacer, note.
            caller.resultsTable.addView(iterator.next());
        }
        caller.report = data;
        // Both follow-up tasks receive caller.report with its totals and its tiers and phases
        // lists already filled in.
        new EpfTableTask(caller).execute(new Plan[]{caller.report});
        new EpfChartTask(caller, caller.textSize).execute(new Plan[]{caller.report});
    }
}
