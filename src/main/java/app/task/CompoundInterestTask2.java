/*
 * Runs a compound-interest projection off the UI thread and builds its four-row summary table.
 * doInBackground copies the first Contract's inputs into a Calculator. It then steps through every
 * full year in `period` and a final partial year of `yearCount` months, using either a 12×30-day
 * loop or a monthly loop. It derives two percentages, writes the results back into that Contract
 * and stores the built TableRows in `rows`. onPostExecute, which runs on the UI thread, attaches
 * those rows to the activity, stores the Contract and starts two follow-up tasks with it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.bank.model.Contract;
import app.calc.GeneralConstants;
import app.finance.accrual.Calculator;
import app.format.AmountFormatter;
import app.report.view.ResultLabels;
import app.ui.util.UiHelper;

public class CompoundInterestTask2 extends AsyncTask{
    public CompoundInterestActivity activity;
    /**
     * Replaced in doInBackground and read in onPostExecute, so it is still empty if the background
     * step fails.
     */
    public ArrayList<TableRow>rows=new ArrayList();
    
    public CompoundInterestTask2(Context context){
        // The context must be a CompoundInterestActivity, otherwise this cast throws
        // ClassCastException.
        activity=(CompoundInterestActivity)context;
    }
    @Override
    public Object doInBackground(Object[] arg0) {
        // Only the first Contract is used, both as input and as the object that receives the
        // results.
        Contract[] data=(Contract[])arg0;
        Calculator calculator=new Calculator();
        calculator.principal=data[0].firstAmount;
        calculator.balance=data[0].fifthAmount;
        calculator.paymentAmount=data[0].seventhAmount;
        calculator.paymentFrequency=data[0].roundingMode;
        calculator.startDay=data[0].cycles;
        calculator.startMonth=data[0].periods;
        calculator.extraPayment=data[0].eighthAmount;
        calculator.paymentCount=data[0].flagCount;
        calculator.rate=data[0].secondAmount;
        calculator.period=data[0].secondIndex;
        calculator.yearCount=data[0].firstIndex;
        calculator.compoundingType=data[0].precision;
        
        BigDecimal month1=new BigDecimal("12");
        BigDecimal month2=new BigDecimal("360");
        // The rate arrives as a percentage and is turned into a fraction with 8 decimals, so 7.5
        // becomes 0.075.
        calculator.rate=calculator.rate.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode);
        // dailyRate is rate/12 and monthlyRate is rate/360, as written; with 0.075, dailyRate is
        // 0.00625 and monthlyRate is about 0.00020833.
        calculator.dailyRate=calculator.rate.divide(month1, 8, GeneralConstants.defaultRoundingMode);
        calculator.monthlyRate=calculator.rate.divide(month2, 8, GeneralConstants.defaultRoundingMode);
        // With startDay 2 and startMonth 3, termMonths is 2*12+3 = 27.
        calculator.termMonths=(calculator.startDay * 12) + calculator.startMonth;
        // The opening amount is principal plus balance, and the same value seeds the quarter, year
        // and period accumulators; BigDecimal is immutable, so sharing the reference is harmless.
        calculator.cumulativeInterest = calculator.principal.add(calculator.balance);
        calculator.quarterInterest=calculator.cumulativeInterest;
        calculator.yearInterest=calculator.cumulativeInterest;
        calculator.periodInterest=calculator.cumulativeInterest;
        boolean isContributionFlag=false;
        // This flag is read only by the monthly branch, to choose between the interest-only loop
        // and the contribution loop.
        if (calculator.paymentAmount.compareTo(BigDecimal.ZERO) != 0) {
            isContributionFlag=true;
        }
        // A non-zero extraPayment sets `finished`, which enables a yearly step-up of
        // paymentAmount. With paymentCount 1 the step-up is a percentage, so 10 becomes 0.10.
        if (calculator.extraPayment.compareTo(BigDecimal.ZERO) != 0) {
            calculator.finished=true;
            if (calculator.paymentCount == 1) {
                calculator.extraPayment = calculator.extraPayment.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode);
            }
        }
        // The 12×30-day simulation runs when paymentFrequency or compoundingType is 0, 1 or 2.
        // Every other combination goes to the monthly loops.
        if ((calculator.paymentFrequency == 0 || calculator.paymentFrequency == 1 || calculator.paymentFrequency == 2 || calculator.compoundingType == 0 || calculator.compoundingType == 1|| calculator.compoundingType == 2)) {
            for (int yearIndex =1; yearIndex <=calculator.period; yearIndex++) {
                // The step-up starts in the second year. With paymentCount 0 it adds extraPayment
                // as a flat amount; with 1 it grows the payment by the fraction, so 1000 with 0.10
                // becomes 1100 in year 2 and 1210 in year 3.
                if(calculator.finished&& yearIndex >= 2){
                    if(calculator.paymentCount == 0){
                        calculator.paymentAmount=calculator.paymentAmount.add(calculator.extraPayment);
                    }
                    if (calculator.paymentCount == 1) {
                        calculator.paymentAmount = calculator.paymentAmount.add(calculator.paymentAmount.multiply(calculator.extraPayment));
                    }
                }
                // Restarts each year, so it runs from 1 to 360 across the 12 months of 30 days.
                int dailyCounter = 1;
                for (int monthIndex = 1; monthIndex <= 12; monthIndex++) {
                    for (int dayIndex = 1; dayIndex <= 30; dayIndex++) {
                        // yearIndex is passed zero-based, so payments accrue only on days inside
                        // the term; interest and compounding are applied on every day.
                        if(calculator.isWithinTerm(yearIndex - 1, monthIndex)){
                            calculator.accruePaymentForDay(monthIndex, dayIndex, dailyCounter);
                        }
                         calculator.addDailyInterest();
                         calculator.accrueCompounding(monthIndex, dayIndex,dailyCounter);
                        dailyCounter++;
                    }
                    // Called once per simulated month, after its 30 days.
                    calculator.recordPeriod();

                }
                // Called after each full year of 12 months, and not after the partial year that
                // follows.
                calculator.resetYearAccrual();
         }
            // The partial final year gets one more step-up when at least one full year has run.
            if(calculator.finished&& calculator.period >= 1){
                if (calculator.paymentCount == 0) {
                    calculator.paymentAmount = calculator.paymentAmount.add(calculator.extraPayment);
                }
                if (calculator.paymentCount == 1) {
                    calculator.paymentAmount = calculator.paymentAmount.add(calculator.paymentAmount.multiply(calculator.extraPayment));
                }
            }
            int dailyCounter1=1;
            // Runs yearCount months of the final partial year; with yearCount 0 nothing further is
            // simulated.
            for (int monthIndex = 1; monthIndex <= calculator.yearCount; monthIndex++) {
                for (int dayIndex = 1; dayIndex <= 30; dayIndex++) {
                    if(calculator.isWithinTerm(calculator.period,monthIndex)){
                        calculator.accruePaymentForDay(monthIndex, dayIndex, dailyCounter1);
                    }
                    calculator.addDailyInterest();
                    // The last day of the partial year is passed as month 12, day 30, so year-end
                    // compounding still happens; with yearCount 5, month 5 day 30 is handled as
                    // (12, 30).
                    if(monthIndex==calculator.yearCount&&dayIndex==30){
                        calculator.accrueCompounding(12, 30, dailyCounter1);
                    }else{
                        calculator.accrueCompounding(monthIndex, dayIndex, dailyCounter1);
                    }
                    dailyCounter1++;
                }
                calculator.recordPeriod();
            }

        }else{
            // With neither a contribution nor a step-up, only interest is computed, month by
            // month.
            if (!isContributionFlag && !calculator.finished) {
                // No contributions: monthly interest only
                for (int yearIndex = 1; yearIndex <= calculator.period; yearIndex++) {
                    for (int monthIndex = 1; monthIndex <= 12; monthIndex++) {
                        calculator.computeMonthlyInterest();
                        calculator.accrueCompoundingForMonth(monthIndex);
                        calculator.recordPeriod();
                    }
                    calculator.resetYearAccrual();
                }
                for (int monthIndex = 1; monthIndex <= calculator.yearCount; monthIndex++) {
                    calculator.computeMonthlyInterest();
                    // The last month credits pendingInterest itself instead of calling
                    // accrueCompoundingForMonth, and then clears it.
                    if (monthIndex == calculator.yearCount) {
                        // the final month credits the pending interest directly
                        if (calculator.compoundingType == 9) {
                            calculator.yearAccrued = calculator.yearAccrued.add(calculator.pendingInterest);
                            calculator.yearTotal = calculator.yearTotal.add(calculator.pendingInterest);
                        } else {
                            calculator.yearAccrued = calculator.yearAccrued.add(calculator.pendingInterest);
                            calculator.yearTotal = calculator.yearTotal.add(calculator.pendingInterest);
                            calculator.periodInterest = calculator.periodInterest.add(calculator.pendingInterest);
                        }
                        calculator.pendingInterest = BigDecimal.ZERO;
                    } else {
                        calculator.accrueCompoundingForMonth(monthIndex);
                    }
                    calculator.recordPeriod();
                }
            } else {
                for (int yearIndex = 1; yearIndex <= calculator.period; yearIndex++) {
                    // The same year-2-onward step-up as in the daily path.
                    if (calculator.finished &&yearIndex >= 2) {
                        if (calculator.paymentCount == 0) {
                            calculator.paymentAmount = calculator.paymentAmount.add(calculator.extraPayment);
                        }
                        if (calculator.paymentCount == 1) {
                            calculator.paymentAmount = calculator.paymentAmount.add(calculator.paymentAmount.multiply(calculator.extraPayment));
                        }
                    }
                    for (int monthIndex = 1; monthIndex <= 12; monthIndex++) {
                        // Contributions accrue by payment frequency only inside the term; monthly
                        // interest and compounding are applied every month.
                        if (calculator.isWithinTerm(yearIndex - 1,monthIndex)) {
                            calculator.accrueByPaymentFrequency(monthIndex);
                        }
                        calculator.computeMonthlyInterest();
                        calculator.accrueCompoundingForMonth(monthIndex);
                        calculator.recordPeriod();
                    }
                    calculator.resetYearAccrual();
                }
                if (calculator.finished &&calculator.period >= 1) {
                    if (calculator.paymentCount == 0) {
                        calculator.paymentAmount = calculator.paymentAmount.add(calculator.extraPayment);
                    }
                    if (calculator.paymentCount == 1) {
                        calculator.paymentAmount = calculator.paymentAmount.add(calculator.paymentAmount.multiply(calculator.extraPayment));
                    }
                }
                for (int monthIndex = 1; monthIndex <= calculator.yearCount;monthIndex++) {
                    if (calculator.isWithinTerm(calculator.period,monthIndex)) {
                        calculator.accrueByPaymentFrequency(monthIndex);
                    }
                    calculator.computeMonthlyInterest();
                    if (monthIndex ==calculator.yearCount) {
                        // As in the daily path, the final partial month is treated as month 12 so
                        // that compounding at year end occurs.
                        calculator.accrueCompoundingForMonth(12);
                    }else{
                        calculator.accrueCompoundingForMonth(monthIndex);
                    }
                    calculator.recordPeriod();
                }
            }
        }
        // For compoundingType 9, periodInterest is settled here by adding yearTotal.
        if(calculator.compoundingType==9){
            calculator.periodInterest=calculator. periodInterest.add(calculator.yearTotal);
        }
        // yearInterest as a percentage of periodInterest, to 2 decimals; 25000/125000 gives 20.00.
        // A zero periodInterest makes the divide throw ArithmeticException.
        calculator.totalInterest=calculator.yearInterest.divide(calculator.periodInterest, 8, GeneralConstants.defaultRoundingMode);
        calculator.totalInterest=calculator.totalInterest. multiply(GeneralConstants.hundred);
        calculator.totalInterest=calculator.totalInterest. setScale(2, GeneralConstants.roundingMode);
        // The same percentage, computed from yearTotal.
        calculator.lastInterest=calculator.yearTotal.divide(calculator.periodInterest, 8, GeneralConstants.defaultRoundingMode);
        calculator.lastInterest=calculator.lastInterest.multiply(GeneralConstants.hundred);
        calculator.lastInterest=calculator.lastInterest.setScale(2, GeneralConstants.roundingMode);
        data[0].sixthAmount=calculator.periodInterest;
	data[0].ninthAmount=calculator.yearInterest;
	data[0].tenthAmount=calculator.yearTotal;
	data[0].thirdAmount=calculator.totalInterest;
        data[0].fourthAmount=calculator.lastInterest;
        // The per-month records collected by recordPeriod travel with the Contract to the
        // follow-up tasks.
        data[0].clauses=calculator.periodRecords;
        Contract contract = data[0];
        CompoundInterestActivity host = activity;
        ArrayList<TableRow> tableList = new ArrayList<>();
        // Index 0 is an empty placeholder, so that values.get(rowIndex) lines up with rows 1 to 3.
        ArrayList<Object> values = (ArrayList<Object>) UiHelper.wrapInList("");
        values.add(AmountFormatter.formatAmount( contract.sixthAmount));
        values.add(AmountFormatter.formatAmount( contract.ninthAmount));
        values.add(AmountFormatter.formatAmount( contract.tenthAmount));

        // Row 0 is a bold header spanning both columns. Rows 1 to 3 pair a right-aligned label
        // with a left-aligned formatted amount.
        for (int rowIndex = 0; rowIndex < 4; rowIndex++) {
            TableRow tableRow = new TableRow(host);
            tableRow.setPadding(0, 0, 0, 1);
            TableRow.LayoutParams params = null;
            TextView textView = null;
            if (rowIndex == 0) {
                params =UiHelper.createRowLayoutParams(tableRow,Color.WHITE);
                params.span = 2;
                textView = new TextView(host);
                textView.setLayoutParams(params);
                UiHelper.styleTextView(textView, ResultLabels.resultStyle, Color.WHITE, Gravity.CENTER);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setText(ResultLabels.labels[rowIndex]);
                tableRow.addView(textView);
            } else {
                params =UiHelper.createRowLayoutParams(tableRow,Color.LTGRAY);

                // Zero width with weight 1 splits the row equally between its two cells. Both
                // TextViews share this one params object.
                params.width = 0;
                params.height = TableRow.LayoutParams.WRAP_CONTENT;
                params.weight = 1.0F;
                for (int e = 0; e < 2; e++) {
                    textView = new TextView(host);
                    textView.setLayoutParams(params);
                    textView.setBackgroundColor(Color.WHITE);
                    textView.setTextColor(ResultLabels.labelStyle);
                    textView.setTypeface(null, Typeface.BOLD);
                    if (e == 0) {
                        textView.setGravity(Gravity.RIGHT);
                        textView.setText(ResultLabels.labels[rowIndex]);
                    } else {
                        textView.setGravity(Gravity.LEFT);
                        textView.setText(values.get(rowIndex).toString());
                    }
                    tableRow.addView(textView);
                }
            }
            tableList.add(tableRow);
        }

        rows = tableList;
        return data[0];
    }
    @Override
    public void onPreExecute() {
       
    }
    @Override
    public void onPostExecute(Object arg0) {
        // Runs on the UI thread after doInBackground, so adding views here is allowed.
        // advancedInput is set before the two tasks are started, and both receive the same
        // Contract.
        Contract data=(Contract)arg0;
        for (TableRow row : rows) {
            activity.resultsTable.addView(row);
        }
        activity.advancedInput=data;
        CompoundInterestTask task=new CompoundInterestTask(activity);
        task.execute(new Contract[]{activity.advancedInput});
        new CompoundInterestChartTask(activity,activity.textSize).execute(new Contract[]{activity.advancedInput});
    }
}
