/*
 * Computes a fixed deposit that pays its interest out every year, and builds the result table. One
 * year's interest is found by accruing monthly interest and compounding it each quarter; that
 * amount is then repeated as a month-12 payout for each of `mode` years. The yearly payout,
 * cumulative interest and running total fill monthly Item and yearly Charge lists, together with
 * two percentages. The table, including a spacer row and an explanatory sentence, is stored in
 * `rows` for onPostExecute, which attaches it and starts two follow-up tasks with the same
 * Balances.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POFDActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.bank.model.Balances;
import app.bank.model.Charge;
import app.bank.model.Item;
import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.report.view.FdYearlyResults;
import app.ui.util.UiHelper;

public class PofdTask extends AsyncTask{
    public POFDActivity activity;
    /**
     * Filled in doInBackground and consumed in onPostExecute.
     */
    public ArrayList<TableRow>rows=new ArrayList();
    public PofdTask(Context context){
        // The context must be a POFDActivity, otherwise this cast throws ClassCastException.
        activity=(POFDActivity)context;
    }

    @Override
    public Object doInBackground(Object[] arg0) {
        Balances[] results=(Balances[])arg0;
        BigDecimal mrate=new BigDecimal("0");
        BigDecimal lts=new BigDecimal("0");
        ArrayList<Item>items=new ArrayList();
        BigDecimal mrate1=new BigDecimal("0");
        ArrayList<Charge>charges=new ArrayList();
        BigDecimal mrate2=new BigDecimal("0");
        BigDecimal mrate3=new BigDecimal("0");
        BigDecimal mrate4=new BigDecimal("0");
        Balances input=results[0];
        BigDecimal mrate5=input.secondAmount;
        BigDecimal q=input.firstAmount;
        int year=input.mode;
        BigDecimal mrate6=new BigDecimal("0");
        // The annual percentage becomes a monthly fraction, so 9 becomes 0.09/12 = 0.0075.
        BigDecimal mrate7=q.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode);
        mrate7=mrate7.divide(GeneralConstants.twelveMonths, 8, GeneralConstants.defaultRoundingMode);
        
        // Each month's interest on the current base gathers in mrate1. At months 3, 6, 9 and 12 it
        // is added to the year total mrate2 and to the base. With 100000 at 0.0075, the first
        // quarter gives 3×750 = 2250 and a new base of 102250.
        for(int e=1;e<=12;e++){
            mrate1=mrate1.add(mrate5.multiply(mrate7));
            if(e==3||e==6||e==9||e==12){
                mrate2=mrate2.add(mrate1);
                mrate5=mrate5.add(mrate1);
                mrate1=new BigDecimal("0");
            }
        }
        
        mrate=new BigDecimal("0");
        mrate1=new BigDecimal("0");
        // mrate3 and lts hold the deposit only for the first Item and the first Charge; both are
        // zeroed after first use.
        mrate3=results[0].secondAmount;
        mrate4=results[0].secondAmount;
        mrate5=mrate4;
        lts=mrate4;
        for(int e=1;e<=year;e++){
            for(int monthIndex=1;monthIndex<=12;monthIndex++){
                // Only month 12 carries the payout. It adds the yearly interest to the cumulative
                // interest mrate1 and to the total mrate5, and the other 11 Items get zero
                // interest.
                if(monthIndex==12){
                    mrate1=mrate1.add(mrate2);
                    mrate5=mrate5.add(mrate2);
                    mrate=mrate2;
                    mrate6=mrate;
                }
                Item item=new Item();
                item.firstAmount=mrate3;
                item.secondAmount=mrate6;
                item.thirdAmount=mrate1;
                items.add(item);
                
                mrate6=new BigDecimal("0");
                mrate3=mrate6;
            }
            // One Charge per year: the deposit (first year only), that year's payout, the
            // cumulative interest and the running total.
            Charge charge=new Charge();
            charge.thirdAmount=lts;
            charge.fourthAmount=mrate;
            charge.secondAmount=mrate1;
            charge.firstAmount=mrate5;
            charges.add(charge);
            lts=new BigDecimal("0");
            mrate=lts;
            
        }
        // thirdAmount is deposit/total and fourthAmount is interest/total, both as percentages. A
        // deposit of 100000 with 20000 interest gives 83.33 and 16.67. With mode 0 they are 100.00
        // and 0.00, and a zero deposit makes the divide throw.
        mrate6=mrate4.divide(mrate5,8,GeneralConstants.defaultRoundingMode);
        mrate6=mrate6.multiply(GeneralConstants.hundred);
        mrate6=mrate6.setScale(2, GeneralConstants.roundingMode);
        mrate=mrate1.divide(mrate5,8,GeneralConstants.defaultRoundingMode);
        mrate=mrate.multiply(GeneralConstants.hundred);
        mrate=mrate.setScale(2, GeneralConstants.roundingMode);
        results[0].fifthAmount=mrate2;
        results[0].rate=mrate1;
        results[0].sixthAmount=mrate5;
        results[0].thirdAmount=mrate6;
        results[0].fourthAmount=mrate;
        results[0].entries=items;
        results[0].adjustments=charges;
        ArrayList<TableRow> rowList = new ArrayList<>();
        POFDActivity ctx=activity;
        Balances ad= results[0];
        String[] titleList=FdYearlyResults.resultLabels;



        // Index 0 stays empty, so valueList indices 1 to 3 match table rows 1 to 3. The amounts
        // are appended in the order fifthAmount, rate, sixthAmount.
        ArrayList<Object> valueList =(ArrayList<Object>) UiHelper.wrapInList("");

        StringBuilder valueString = UiHelper.newBuilderWith(" Rs. ");
        valueString = UiHelper.appendAmountToList(ad.fifthAmount,valueString,valueList," Rs. ");
        valueString = UiHelper.appendAmountToList(ad.rate,valueString,valueList," Rs. ");
        UiHelper.appendAmountItem(ad.sixthAmount,valueString,valueList);

        for (int index = 0; index < 4; index++) {
            TableRow row = new TableRow(ctx);
            row.setPadding(0, 0, 0, 1);
            TableRow.LayoutParams param;
            TextView label;
            if (index == 0) {
                param =UiHelper.createRowLayoutParams(row, Color.WHITE);
                param.span = 2;
                label = new TextView(ctx);
                label.setLayoutParams(param);
                UiHelper.styleTextView(label, FdYearlyResults.headerColor, Color.WHITE, Gravity.CENTER);
                label.setTypeface(null, Typeface.BOLD);
                label.setText(titleList[index]);
                row.addView(label);
            } else {
                param =UiHelper.createRowLayoutParams(row,Color.LTGRAY);
                param.width = 0;
                param.height = TableRow.LayoutParams.WRAP_CONTENT;
                param.weight = 1.0F;
                for (int side = 0; side < 2; side++) {
                    label = new TextView(ctx);
                    label.setLayoutParams(param);
                    label.setBackgroundColor(Color.WHITE);
                    label.setTextColor(FdYearlyResults.titleColor);
                    label.setTypeface(null, Typeface.BOLD);
                    if (side == 0) {
                        label.setGravity(Gravity.RIGHT);
                        label.setText(titleList[index]);
                    } else {
                        label.setGravity(Gravity.LEFT);
                        label.setText(valueList.get(index).toString());
                    }
                    row.addView(label);
                }
            }
            rowList.add(row);
        }
        
        // A blank row spanning both columns separates the table from the sentence row; both rows
        // share `params`.
        TableRow.LayoutParams params=new TableRow.LayoutParams();
        params.span =2;
        TableRow trow=new TableRow(ctx);
        trow.setBackgroundColor(Color.LTGRAY);
        trow.setPadding(0, 0, 0, 1);
        TextView tv=new TextView(ctx);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setLayoutParams(params);
        trow.addView(tv);
        rowList.add(trow);
        
         trow=new TableRow(ctx);
         trow.setBackgroundColor(Color.LTGRAY);
        trow.setPadding(0, 0, 0, 1);
        
        tv=new TextView(ctx);
        tv.setBackgroundColor(Color.WHITE);
        tv.setSingleLine(false);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setLayoutParams(params);
        tv.setTextColor(GeneralConstants.headerColor);
        // The sentence uses the yearly payout (fifthAmount) and the original deposit
        // (secondAmount).
        tv.setText("You will receive interest Rs. "+ AmountFormatter.formatAmount(ad.fifthAmount)+" every year. At the end of the term, you will get your deposit amount Rs. "+ AmountFormatter.formatAmount(ad.secondAmount)+" back.");
        trow.addView(tv);
        rowList.add(trow);
        rows=rowList;
        return results[0];
    }
    @Override
    public void onPostExecute(Object arg0) {
        // Runs on the UI thread. The report is stored before both follow-up tasks receive it.
        Balances post=(Balances)arg0;
        for (TableRow row : rows) {
            activity.tablePoFDResults.addView(row);
        }
        activity.report=post;
        new PofdReportTask(activity).execute(new Balances[]{activity.report});
        new GrowthChartTask(activity,activity.textSize).execute(new Balances[]{activity.report});
        
    }
    
}
