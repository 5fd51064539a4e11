/*
 * Projects a PPF extension period month by month from the BlockSchedule in objects[0], writes the
 * totals and the per-month PpfYearRow list back into that same object, and builds a four-row
 * result table. Deposits are added in the months chosen by depositFrequency. Interest accrues
 * monthly on the running balance but is credited only in month 12, and the end of each five-year
 * block gets an extensionAmount. The TableRows are kept in the tableRows field because
 * doInBackground returns the schedule itself. onPostExecute adds the rows to the activity, stores
 * the schedule as extensionData, and then starts PpfTableTask2 and PpfChartTask on it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.bank.model.BlockSchedule;
import app.bank.model.PpfYearRow;
import app.calc.LoanConstants;
import app.report.view.PpfExtensionResultLabels;
import app.ui.util.UiHelper;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PpfFixedAmountTask extends AsyncTask{
    public PPFFixedAmountActivity activity;
    /**
     * Filled by doInBackground and read by onPostExecute; it stays empty until the background work
     * finishes.
     */
    public ArrayList<TableRow> tableRows=new ArrayList<>();

    public PpfFixedAmountTask(Context context){
        super();
        this.activity=(PPFFixedAmountActivity)context;
    }

    @Override
    public Object doInBackground(Object [] objects){
        BigDecimal bigDecimal000= BigDecimal.ZERO;
        ArrayList<PpfYearRow> data=new ArrayList<>();
        BigDecimal interestTotal=BigDecimal.ZERO;
        //getting the inputs
        BlockSchedule input=((BlockSchedule [])objects)[0];
        BigDecimal principal=input.openingBalance;
        BigDecimal monthlyInstallment=input.depositAmount;
        int frequency=input.depositFrequency;
        BigDecimal annualRate=input.interestRate;
        int periodYear= input.extensionYears;
        //rate for month
        BigDecimal rate=annualRate.divide(LoanConstants.hundred,8,
                LoanConstants.defaultRoundingMode).divide(new BigDecimal("12"),8,LoanConstants.defaultRoundingMode);
        // All three principal totals start at the opening balance, so the first month row and the
        // first year include it. monthlyPrincipalTotal is zeroed after every row, and
        // yearlyPrincipalTotal after every year.
        BigDecimal monthlyPrincipalTotal=principal,yearlyPrincipalTotal=principal,
                principalTotal=principal;
        BigDecimal noAmountInterest=bigDecimal000;
        BigDecimal monthlyInterest=bigDecimal000,yearlyInterestTotal=bigDecimal000;
        BigDecimal closingBalance=principal;
        for(int i=1;i<=periodYear;i++){
            for(int j=1;j<=12;j++){
                // depositFrequency 0 deposits every month, 1 in the six odd months, 2 four times a
                // year, 3 three times, 4 twice and 5 only in month 1. Any other value makes no
                // deposits, leaving only interest growth.
                if((0==frequency)||
                        (1==frequency && ((j==1)||(j==3)||(j==5)||(j==7)||(j==9)||(j==11)))||
                        (2==frequency && ((j==1)||(j==4)||(j==7)||(j==10)))||
                        (3==frequency && ((j==1)||(j==5)||(j==9)))||
                        (4==frequency && ((j==1)||(j==7)))||
                        (5==frequency && (j==1))
                        )
                {
                    principalTotal=principalTotal.add(monthlyInstallment);
                    monthlyPrincipalTotal=monthlyPrincipalTotal.add(monthlyInstallment);
                    yearlyPrincipalTotal=yearlyPrincipalTotal.add(monthlyInstallment);
                    closingBalance=closingBalance.add(monthlyInstallment);
                }

                // Interest is computed on the balance after this month's deposit, so a deposit
                // earns interest in the month it is made.
                monthlyInterest=closingBalance.multiply(rate);
                // noAmountInterest collects unrounded monthly interest that has not yet been added
                // to the balance, so interest does not compound within the year.
                noAmountInterest=noAmountInterest.add(monthlyInterest);
                // interest is credited once a year
                if(j==12){
                    // The year's interest is rounded to 2 places once and then added to the yearly
                    // total, the overall total and the balance; the accumulator is then cleared
                    // for the next year.
                    BigDecimal interestTemp=noAmountInterest.setScale(2, LoanConstants.roundingMode);
                    yearlyInterestTotal=yearlyInterestTotal.add(interestTemp);

                    interestTotal=interestTotal.add(interestTemp);
                    closingBalance=closingBalance.add(interestTemp);
                    noAmountInterest=bigDecimal000;
                }
                // One row is appended per month, so data ends with periodYear*12 rows; the
                // extension step below depends on that count.
                PpfYearRow ppfYearRow=new PpfYearRow();
                ppfYearRow.monthlyPrincipal=monthlyPrincipalTotal;//monthly pricipal
                ppfYearRow.monthlyInterest=monthlyInterest;//monthly interest
                ppfYearRow.yearlyPrincipal=yearlyPrincipalTotal;//yearly piricipal
                ppfYearRow.yearlyInterest=yearlyInterestTotal;//yearly interest
                ppfYearRow.totalPrincipal=principalTotal;//overall pricipal
                ppfYearRow.totalInterest=interestTotal;//overall interest
                ppfYearRow.closingBalance=closingBalance;//closing balance
                data.add(ppfYearRow);
                monthlyPrincipalTotal=bigDecimal000;
            }
            yearlyPrincipalTotal=bigDecimal000;
            yearlyInterestTotal=bigDecimal000;
        }
        // extension amount at the end of every 5-year block
        if(0!=monthlyInstallment.compareTo(bigDecimal000)){
            // Integer division drops a partial block; for example, 12 years give 2 blocks, and row
            // indexes up to 119 stay within the 144 rows built.
            int m=periodYear/5;
            for(int j=1;j<=m;j++){
                if(j==1){
                    data.get(59).extensionAmount=principal.multiply(LoanConstants.lowRate);
                }else{
                    int row=(j-1)*(5*12)-1;
                    data.get(row+60).extensionAmount=data.get(row).closingBalance.multiply(LoanConstants.lowRate);
                }
            }
        }
        BigDecimal growthRate,interestRate;
        // A zero balance would make BigDecimal.divide throw ArithmeticException, so both
        // percentages fall back to 0.00.
        if(0==closingBalance.compareTo(BigDecimal.ZERO)){
            growthRate=BigDecimal.ZERO.setScale(2, LoanConstants.roundingMode);
            interestRate=BigDecimal.ZERO.setScale(2, LoanConstants.roundingMode);
        }else{
            // Both values are shares of the final balance, computed at 8 decimals, multiplied by
            // 100 and rounded to 2. For example, principal 150000 of a balance of 200000 gives
            // 75.00.
            growthRate= principalTotal.divide(closingBalance,8, LoanConstants.defaultRoundingMode).multiply(LoanConstants.hundred);
            growthRate=growthRate.setScale(2, LoanConstants.roundingMode);
            interestRate=interestTotal.divide(closingBalance, 8,LoanConstants.defaultRoundingMode).multiply(LoanConstants.hundred);
            interestRate=interestRate.setScale(2, LoanConstants.roundingMode);
        }

        // The results go into the input object itself, which is also the value returned to
        // onPostExecute.
        input.closingBalance=closingBalance;
        input.totalPrincipal=principalTotal;
        input.totalInterest=interestTotal;
        input.principalPercent=growthRate;
        input.interestPercent=interestRate;
        input.yearRows=data;

        //result labels
        BlockSchedule ppfOutput=(BlockSchedule) objects[0];
        int backgroundColor= PpfExtensionResultLabels.headerColor;// headerColor;
        ArrayList<TableRow> results=new ArrayList<>();
        ArrayList<String> values=new ArrayList<>();
        // This empty placeholder makes values.get(i) line up with labels[i] for rows 1 to 3;
        // header row 0 never reads it.
        values.add("");
        StringBuilder valuesBuilder=new StringBuilder();
        valuesBuilder.append(" Rs. ");
        valuesBuilder.append(ppfOutput.closingBalance);
        values.add(valuesBuilder.toString());
        valuesBuilder.setLength(0);//clean up
        valuesBuilder.append(" Rs. ").append(ppfOutput.totalPrincipal);
        values.add(valuesBuilder.toString());
        valuesBuilder.setLength(0);//clean up
        valuesBuilder.append(" Rs. ").append(ppfOutput.totalInterest);
        values.add(valuesBuilder.toString());
        // Row 0 is a single header cell spanning two columns. Rows 1 to 3 each hold a
        // right-aligned label and a left-aligned amount.
        for(int i=0;i<4;i++){
            TableRow.LayoutParams layoutParams0;
            TableRow tableRow=new TableRow(activity);
            tableRow.setPadding(0, 0, 0, 1);
            if(0==i){//top row
                layoutParams0= UiHelper.createRowLayoutParams(tableRow, Color.WHITE);
                layoutParams0.span=2;TextView textView0=new TextView(activity);
                textView0.setLayoutParams(layoutParams0);
                textView0.setBackgroundColor(backgroundColor);
                textView0.setTextColor(Color.WHITE);
                textView0.setGravity(Gravity.CENTER);
                textView0.setTypeface(null,Typeface.BOLD);
                textView0.setText(PpfExtensionResultLabels.labels[i]);
                tableRow.addView(textView0);
            }else{//other rows
                TextView textView0;
                layoutParams0= UiHelper.createRowLayoutParams(tableRow, Color.LTGRAY);
                // Width 0 with weight 1 splits the row evenly between its two cells, which share
                // these same layout params.
                layoutParams0.width = 0 ;
                layoutParams0.height = TableRow.LayoutParams.WRAP_CONTENT;
                layoutParams0.weight = 1;

                for(int j=0;j<2;j++){textView0=new TextView(activity);
                    textView0.setLayoutParams(layoutParams0);
                    textView0.setBackgroundColor(Color.WHITE);
                    textView0.setTextColor(PpfExtensionResultLabels.labelColor);
                    textView0.setTypeface(null,Typeface.BOLD);
                    textView0.setGravity((0!=j)? Gravity.LEFT:Gravity.RIGHT);
                    textView0.setText((j==0)?PpfExtensionResultLabels.labels[i]:values.get(i).toString());
                    tableRow.addView(textView0);
                }

            }
            results.add(tableRow);
        }
        this.tableRows=results;
        return objects[0];
    }
    @Override
    public void onPostExecute(Object result){
        BlockSchedule compoundInterestRecord=(BlockSchedule)result;
        ArrayList<TableRow> resultTableRows=this.tableRows;
        for(TableRow tableRow:resultTableRows){
            this.activity.tableExtnResults.addView(tableRow);
        }
        // The table rows are added first. extensionData is then set before the two follow-up tasks
        // start, and both tasks receive it.
        this.activity.extensionData=compoundInterestRecord;
        //getting the data
        new PpfTableTask2(activity).execute(new BlockSchedule[]{this.activity.extensionData});
        //create New ChartTask
        new PpfChartTask(activity,activity.textSize).execute(new BlockSchedule[]{this.activity.extensionData});
    }
}
