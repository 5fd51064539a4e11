/*
 * Projects a deposit that earns monthly interest on its balance, with the interest credited once a
 * year, over a given number of years, off the main thread. doInBackground reads the deposit,
 * annual rate and year count from data[0] and fills a monthly Adjustment list and a yearly Clause
 * list. It writes the maturity, totals and percentage shares back into the same Statement, then
 * builds the summary TableRows into rows. onPostExecute attaches those rows to the activity's
 * resultsTable, stores the Statement as the activity's input and starts PonscScheduleTask and
 * NscGrowthTask with it.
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

import com.galdanex.financialcalculatorindia.ui.PONSCActivity;

import app.bank.model.Adjustment;
import app.bank.model.Clause;
import app.bank.model.Statement;
import app.calc.GeneralConstants;
import app.report.view.DepositResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("StaticFieldLeak")
public class PonscReportTask2 extends AsyncTask<Statement, String, Object> {

    public PONSCActivity activity;
    public ArrayList<TableRow> rows = new ArrayList<>();

    /**
     * The Context must be a PONSCActivity, otherwise the cast throws ClassCastException.
     */
    public PonscReportTask2(Context activity){
        this.activity = (PONSCActivity)activity;
    }

    @Override
    public Object doInBackground(Statement... data) {


        BigDecimal interest = BigDecimal.ZERO;

        ArrayList<Adjustment> phases = new ArrayList<>();
        ArrayList<Clause> metricsList = new ArrayList<>();
        BigDecimal cumulativeInterest = BigDecimal.ZERO;

        Statement result = data[0];
        BigDecimal digit = result.secondAmount;
        BigDecimal rw = result.firstAmount;
        int dm = result.sectionCount;
        // Annual percentage / 100 / 12 at 8 decimals, so a rate of 12 becomes 0.01 per month.
        BigDecimal rate = rw.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode).divide(GeneralConstants.twelveMonths, 8, GeneralConstants.defaultRoundingMode);
        BigDecimal d_interest = cumulativeInterest;
        BigDecimal investment = digit;
        // m_int and zero_value hold the deposit only for the first month row and the first year
        // row; each is zeroed after its first use, so the deposit appears once in each list.
        BigDecimal m_int = investment;
        BigDecimal zero_value = investment;
        for (int i = 1; i <= dm; i++) {
            for (int j = 1; j <= 12; j++) {
                // Interest is earned on investment, which changes only at month 12: a deposit of
                // 10000 at 0.01 earns 100 a month, the 1200 is added at month 12 to give 11200,
                // and year two earns 112 a month.
                BigDecimal dmDay = investment.multiply(rate);
                interest = interest.add(dmDay);
                // Interest is compounded yearly
                if (j==12) {
                    d_interest = d_interest.add(interest);
                    cumulativeInterest = cumulativeInterest.add(interest);
                    investment = investment.add(interest);
                    interest = BigDecimal.ZERO;
                }
                // One row per month, dm * 12 rows in all; cumulativeInterest and investment change
                // only in the twelfth row of each year.
                Adjustment timeline = new Adjustment();
                timeline.secondAmount = m_int;
                timeline.thirdAmount = dmDay;
                timeline.fourthAmount = digit;
                timeline.fifthAmount = cumulativeInterest;
                timeline.firstAmount = investment;
                phases.add(timeline);
                m_int = BigDecimal.ZERO;
            }
            // d_interest holds only this year's interest because it is reset after each year row,
            // while secondAmount carries the running total.
            Clause metrics = new Clause();
            metrics.fourthAmount = zero_value;
            metrics.fifthAmount = d_interest;
            metrics.firstAmount = digit;
            metrics.secondAmount = cumulativeInterest;
            metrics.thirdAmount = investment;
            metricsList.add(metrics);
            zero_value = BigDecimal.ZERO;
            d_interest = BigDecimal.ZERO;
        }
        // With dm of zero neither loop runs and maturity equals the deposit.
        BigDecimal maturity = investment;
        // Share of the deposit and of the interest in the maturity amount

        BigDecimal roar=digit.divide(maturity, 8, GeneralConstants.defaultRoundingMode)
                .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);

        // A deposit of 10000 and interest of 1200 over a maturity of 11200 give 89.29 and 10.71.
        // Both divisions need a nonzero maturity, which means a nonzero deposit, since
        // BigDecimal.divide throws ArithmeticException on a zero divisor.
        BigDecimal roadsr=cumulativeInterest.divide(maturity, 8, GeneralConstants.defaultRoundingMode)
                .multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);

        // The deposit and interest totals are stored in firstRate and secondRate; the follow-up
        // tasks receive this same Statement.
        result.fifthAmount = maturity;
        result.firstRate = digit;
        result.secondRate = cumulativeInterest;
        result.thirdAmount = roar;
        result.fourthAmount = roadsr;
        result.sections = phases;
        result.addons = metricsList;

        // Create Report View
        Context ct = this.activity;
        Statement calcResult = data[0];
        String[] labels = DepositResultLabels.labels;
        ArrayList<TableRow> results = new ArrayList<>();
        // The leading empty entry keeps financials index i aligned with labels[i], so rows 1 to 3
        // read the maturity, deposit and interest entries.
        ArrayList<String> financials = UiHelper.wrapInList("");
        StringBuilder sb = UiHelper.newBuilderWith(" Rs. ");

        // FUND DETAILS
        // Maturity Amount
        sb = UiHelper.appendAmountToList(calcResult.fifthAmount, sb, financials, " Rs. ");
        // Amount deposited
        sb = UiHelper.appendAmountToList(calcResult.firstRate, sb, financials, " Rs. ");
        // Interest Earned
        UiHelper.appendAmountItem(calcResult.secondRate, sb, financials);

        // Four rows: the title and the three amounts appended above.
        for (int i = 0; i < 4; i++) {
            TableRow myTblRow = new TableRow(ct);
            myTblRow.setPadding(0, 0, 0, 1); // bottom padding
            if (i == 0) {
                // Create Title
                TableRow.LayoutParams params = UiHelper.createRowLayoutParams(myTblRow, Color.WHITE);
                params.span = 2;
                TextView box = new TextView(ct);
                box.setLayoutParams(params);
                UiHelper.styleTextView(box,DepositResultLabels.resultStyle,Color.WHITE, Gravity.CENTER);
                box.setTypeface(null, Typeface.BOLD);
                box.setText(labels[i]);
                myTblRow.addView(box);
            } else {
                // Add value
                TableRow.LayoutParams params = UiHelper.createRowLayoutParams(myTblRow, Color.LTGRAY);
                params.width = 0;
                params.height = TableRow.LayoutParams.WRAP_CONTENT;
                params.weight = 1f;
                TextView box;
                String boxText;
                // Column 0 holds the label and column 1 the amount; the update clause passes each
                // built cell to UiHelper.setTextAndAddCell and takes its return value as the next
                // j.
                for (int j = 0; j < 2; j = UiHelper.setTextAndAddCell(box, boxText, myTblRow, box, j, 1)) {
                    box = new TextView(ct);
                    box.setLayoutParams(params);
                    box.setBackgroundColor(Color.WHITE);
                    box.setTextColor(DepositResultLabels.labelStyle);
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

        // onPostExecute later attaches these rows on the main thread.
        this.rows = results;
        return data[0];
    }
    @Override
    public void onPostExecute(Object obj){

        Statement data = (Statement)obj;
        PONSCActivity caller = this.activity;
        ArrayList<TableRow> rows = this.rows;
        Iterator<TableRow> iterator = rows.iterator();
        while (iterator.hasNext()) {
            caller.resultsTable.addView(iterator.next());
        }
        caller.input = data;
        // Both tasks receive the Statement with its sections and addons lists already filled in.
        new PonscScheduleTask(caller).execute(new Statement[]{caller.input});
        new NscGrowthTask(caller, caller.textSize).execute(new Statement[]{caller.input});
    }
}
