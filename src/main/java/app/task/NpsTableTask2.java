/*
 * Projects an NPS account month by month in the background. Starting from currentBalance, it adds
 * employer and subscriber deposits in the months their frequency selects and accrues monthly
 * interest on the running balance. Interest is credited at month 12, and from year 2 the deposits
 * can be raised each year. The totals, percentages and the per-month and per-year NPSYearRow lists
 * are written back into the NPSResult it was given, and summary TableRows are built into the rows
 * field. onPostExecute adds those rows to resultsTable, stores the result as reportData, shows the
 * retirement amount and then starts NpsTableTask and NPSChartTask on that same result. The
 * constructor's Context must be an NPSActivity.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.NPSActivity;

import app.bank.model.NPSResult;
import app.bank.model.NPSYearRow;
import app.calc.GeneralConstants;
import app.report.view.NpsResults;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class NpsTableTask2 extends AsyncTask<NPSResult, Integer, NPSResult> {
  
  public NPSActivity activity;
  /**
   * Written by doInBackground and read by onPostExecute; AsyncTask runs onPostExecute only after
   * doInBackground has returned.
   */
  public ArrayList<TableRow> rows = new ArrayList<TableRow>();
  
  @Override
  public NPSResult doInBackground(NPSResult... params) {
    BigDecimal interestPercent = BigDecimal.ZERO;
    BigDecimal yearInterest = BigDecimal.ZERO;
    BigDecimal totalInterest = BigDecimal.ZERO;
    BigDecimal interest = BigDecimal.ZERO;
    BigDecimal balance = BigDecimal.ZERO;
    BigDecimal totalBalance = BigDecimal.ZERO;
    BigDecimal totalContrib = BigDecimal.ZERO;
    BigDecimal interestRate = BigDecimal.ZERO;
    
    boolean subscriberContribEnabled = false;
    
    boolean employerContribEnabled = false;
  
    boolean icrEnabled = false;

    ArrayList<NPSYearRow> monthRows = new ArrayList<NPSYearRow>();
    ArrayList<NPSYearRow> yearRows = new ArrayList<NPSYearRow>();
    
    // Only params[0] is read, and it is also the object that receives the results below.
    int age = params[0].age;
    BigDecimal amount = params[0].currentBalance;
    BigDecimal emplyrContrb = params[0].employerDeposit;
    int employerFreqIndex = params[0].employerFrequency;
    BigDecimal subscrContrb = params[0].subscriberDeposit;

    int sbcrFreqIndex = params[0].subscriberFrequency;
    BigDecimal amtIcrValue = params[0].yearlyIncrease;
    int icrIndex = params[0].increaseType;
    BigDecimal rate = params[0].expectedReturn;
    int numOfYears = params[0].yearsLeft;
    // monthly interest rate as a fraction
    BigDecimal divisor = rate.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode).divide(GeneralConstants.twelveMonths, 8, GeneralConstants.defaultRoundingMode);
    // A zero deposit switches that source off, so it is never added and never raised.
    employerContribEnabled = emplyrContrb.compareTo(BigDecimal.ZERO) != 0;
    subscriberContribEnabled = subscrContrb.compareTo(BigDecimal.ZERO) != 0;
    // The opening balance counts as contribution: it starts the running totals and is included in
    // the first month's and first year's contribution figures.
    totalContrib = amount;
    balance = amount;
    totalBalance = amount;
    interest = BigDecimal.ZERO;
    totalInterest = BigDecimal.ZERO;
    // increaseType 0 adds a fixed amount each year; 1 treats the value as a percentage. With 10
    // and type 1 the factor is 0.10000000, so a 1000 deposit becomes 1100 in year 2 and 1210 in
    // year 3; with 500 and type 0 it becomes 1500, then 2000.
    if (amtIcrValue.compareTo(BigDecimal.ZERO) != 0) {
      icrEnabled = true;
      // a percentage increment is turned into a fraction
      if (icrIndex == 1) {
        amtIcrValue = amtIcrValue.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode);
      }
    }
    for (int y = 1 ; y <= numOfYears; y++) {
      // The y >= 2 test leaves year 1 at the deposits as entered.
      if (icrEnabled && y >= 2) {
        if (icrIndex == 0 ) {
          if (employerContribEnabled) {
            emplyrContrb = emplyrContrb.add(amtIcrValue);
          }
          if (subscriberContribEnabled) {
            subscrContrb = subscrContrb.add(amtIcrValue);
          }
        }
        if (icrIndex == 1) {
          if (employerContribEnabled) {
            emplyrContrb = emplyrContrb.add(emplyrContrb.multiply(amtIcrValue));
          }
          if (subscriberContribEnabled) {
            subscrContrb = subscrContrb.add(subscrContrb.multiply(amtIcrValue));
          }
        }
      }
      for (int m = 1 ; m <= 12; m++) {
          // frequency index: 0 monthly, 1 every two months, 2 quarterly, 3 every four months, 4 half-yearly, 5 yearly
          boolean addEmplyrContrb = false;
          boolean addSbcrContrb = false;
          // A frequency index outside 0 to 5 matches no branch, so that deposit is never added.
          if (employerFreqIndex == 0) {
            addEmplyrContrb = true;
          } else if (employerFreqIndex == 1) {
            if (m == 1 || m == 3 || m == 5 || m == 7 || m == 9 || m == 11) {
              addEmplyrContrb = true;
            }
          } else if (employerFreqIndex == 2) {
            if (m == 1 || m == 4 || m == 7 || m == 10) {
              addEmplyrContrb = true;
            }
          } else if (employerFreqIndex == 3) {
            if (m == 1 || m == 5 || m == 9) {
              addEmplyrContrb = true;
            }
          } else if (employerFreqIndex == 4) {
            if (m == 1 || m == 7) {
              addEmplyrContrb = true;
            }
          } else if (employerFreqIndex == 5) {
            if (m == 1) {
              addEmplyrContrb = true;
            }
          }
          if (sbcrFreqIndex == 0) {
            addSbcrContrb = true;
          } else if (sbcrFreqIndex == 1) {
            if (m == 1 || m == 3 || m == 5 || m == 7 || m == 9 || m == 11) {
              addSbcrContrb = true;
            }
          } else if (sbcrFreqIndex == 2) {
            if (m == 1 || m == 4 || m == 7 || m == 10) {
              addSbcrContrb = true;
            }
          } else if (sbcrFreqIndex == 3) {
            if (m == 1 || m == 5 || m == 9) {
              addSbcrContrb = true;
            }
          } else if (sbcrFreqIndex == 4) {
            if (m == 1 || m == 7) {
              addSbcrContrb = true;
            }
          } else if (sbcrFreqIndex == 5) {
            if (m == 1) {
              addSbcrContrb = true;
            }
          }
          // amount collects only this month's deposits and is cleared after the month row is
          // recorded. balance collects the year's deposits and is cleared after the year row.
          // totalContrib and totalBalance never reset.
          if (addEmplyrContrb) {
            amount = amount.add(emplyrContrb);
            balance = balance.add(emplyrContrb);
            totalContrib = totalContrib.add(emplyrContrb);
            totalBalance = totalBalance.add(emplyrContrb);
          }
          if (addSbcrContrb) {
            amount = amount.add(subscrContrb);
            balance = balance.add(subscrContrb);
            totalContrib = totalContrib.add(subscrContrb);
            totalBalance = totalBalance.add(subscrContrb);
          }
          // totalBalance holds no interest from the current year until month 12, so interest is
          // simple within a year and compounds yearly. With 100000 at 0.01 and no deposits, each
          // month accrues 1000 and 12000 is credited at month 12.
          interestRate = totalBalance.multiply(divisor);
          interest = interest.add(interestRate);
          // interest is credited to the balance once a year
          if (m == 12) {
            // yearInterest is zero here, because it is reset after every year, so it ends up equal
            // to this year's interest.
            yearInterest = yearInterest.add(interest);
            totalInterest = totalInterest.add(interest);
            totalBalance = totalBalance.add(interest);
            interest = BigDecimal.ZERO;
          }
          // The month row's interest is that month's accrual, while its balance includes interest
          // only after the month 12 credit.
          NPSYearRow yrow = new NPSYearRow();
          yrow.contribution = amount;
          yrow.interest = interestRate;
          yrow.totalContribution = totalContrib;
          yrow.totalInterest = totalInterest;
          yrow.balance = totalBalance;
          monthRows.add(yrow);
          amount = BigDecimal.ZERO;
        }
        // The year row's contribution is that year's deposits, which in year 1 include the opening
        // balance.
        NPSYearRow nyrow = new NPSYearRow();
        nyrow.contribution = balance;
        nyrow.interest = yearInterest;
        nyrow.totalContribution = totalContrib;
        nyrow.totalInterest = totalInterest;
        nyrow.balance = totalBalance;
        yearRows.add(nyrow);
        yearInterest = BigDecimal.ZERO;
        balance = BigDecimal.ZERO;
    }
    // If totalBalance is zero, both percentages stay zero. With totalContrib 80000, totalInterest
    // 20000 and totalBalance 100000, they come out as 80.00 and 20.00. With yearsLeft 0 the loop
    // is skipped and totalBalance stays at currentBalance.
    BigDecimal contribPercent = BigDecimal.ZERO;
    if (totalBalance.compareTo(BigDecimal.ZERO) != 0) {
      contribPercent = totalContrib.divide(totalBalance, 8, GeneralConstants.defaultRoundingMode).multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
      interestPercent = totalInterest.divide(totalBalance, 8, GeneralConstants.defaultRoundingMode).multiply(GeneralConstants.hundred).setScale(2, GeneralConstants.roundingMode);
    }
    
    params[0].amtAtRetirement = totalBalance;
    params[0].totalContribution = totalContrib;
    params[0].totalInterest = totalInterest;
    params[0].contributionPercent = contribPercent;
    params[0].interestPercent = interestPercent;
    params[0].npsYearRows = yearRows;
    params[0].npsMonthRows = monthRows;
    String[] TEXT_VALUES = NpsResults.resultLabels;
    String text_note = this.activity.getString(R.string.text_retirement_nps_text_note);
    String note_withdraw = this.activity.getString(R.string.text_retirement_nps_withdrawal_note);
    int headerColor = NpsResults.headerColor;
    int titleColor = NpsResults.titleColor;

    ArrayList<TableRow> buffertables = new ArrayList<TableRow>();
    // intObj starts with an empty entry at index 0, which the header row never reads. Value rows 1
    // to 3 read intObj.get(i), so these calls must leave the retirement amount, total contribution
    // and total interest at indices 1, 2 and 3 in that order.
    ArrayList<Object> intObj = UiHelper.wrapInList("");
    StringBuilder bufInt = UiHelper.newBuilderWith(" Rs. ");
    bufInt = UiHelper.appendAmountToList(params[0].amtAtRetirement, bufInt, intObj ," Rs. ");
    bufInt = UiHelper.appendAmountToList(params[0].totalContribution, bufInt, intObj, " Rs. ");
    UiHelper.appendAmountItem(params[0].totalInterest, bufInt, intObj);
    
    // Row 0 is the only one where i % 4 == 0; it is a bold header spanning both columns. Rows 1 to
    // 3 each hold a right-aligned label and a left-aligned value.
    for (int i = 0; i < 4; i++) { 
      TableRow tr = new TableRow(this.activity);
      tr.setPadding(0, 0, 0, 1);
      if (i % 4 == 0) {
        TableRow.LayoutParams lp = UiHelper.createRowLayoutParams(tr, -1);
        lp.span = 2;
        TextView tv = new TextView(this.activity);
        tv.setLayoutParams(lp);
        UiHelper.styleTextView(tv, headerColor, Color.WHITE, Gravity.CENTER);
        tv.setTypeface(null,Typeface.BOLD);
        tv.setText(TEXT_VALUES[i]);
        tr.addView(tv);
      } else {
        TableRow.LayoutParams lp = UiHelper.createRowLayoutParams(tr,Color.LTGRAY);
        // Width 0 with weight 1 on both cells splits the row into two equal halves. The same lp
        // instance is shared by both cells of the row.
        lp.width = 0;
        lp.height = TableRow.LayoutParams.WRAP_CONTENT;
        lp.weight = 1;
        for(int f = 0; f < 2; ) {
          TextView tv = new TextView(this.activity);
          tv.setLayoutParams(lp);
          tv.setBackgroundColor(Color.WHITE);
          tv.setTextColor(titleColor);
          tv.setTypeface(null,Typeface.BOLD);
          String text;
          if (f == 0) {
            tv.setGravity(Gravity.RIGHT);
            text = TEXT_VALUES[i];
          } else {
            tv.setGravity(Gravity.LEFT);
            text = intObj.get(i).toString();
            
          }
          
          // sets the text, adds the cell to the row and returns the next column
          f = UiHelper.setTextAndAddCell(tv, text, tr, tv, f,1);
        }
      }
      buffertables.add(tr);
    }
    
    // lp1 is shared by the three note rows so that each spans both columns.
    TableRow.LayoutParams lp1 = new TableRow.LayoutParams();
    lp1.span = 2;
    TableRow br = new TableRow(this.activity);
    br.setBackgroundColor(Color.LTGRAY);
    br.setPadding(0,0,0,1);
    TextView tv = new TextView(this.activity);
    tv.setBackgroundColor(Color.WHITE);
    tv.setSingleLine(false);
    tv.setTypeface(null,Typeface.BOLD);
    tv.setLayoutParams(lp1);
    tv.setTextColor(Color.RED);
    // The note is parsed with Html.fromHtml, so markup in the string resource is rendered rather
    // than shown literally.
    tv.setText(Html.fromHtml(text_note));
    br.addView(tv);
    buffertables.add(br);
    
    
    // This row's cell has no text and acts as a spacer between the two notes.
    br = new TableRow(this.activity);
    br.setPadding(0,0,0,1);
    tv = new TextView(this.activity);
    tv.setTypeface(null,Typeface.BOLD);
    tv.setLayoutParams(lp1);
    br.addView(tv);
    buffertables.add(br);
    
    br = new TableRow(this.activity);
    br.setPadding(0,0,0,1);
    br.setBackgroundColor(GeneralConstants.highlightColor);
    tv = new TextView(this.activity);
    tv.setSingleLine(false);
    tv.setLayoutParams(lp1);
    tv.setTextColor(Color.BLACK);
    tv.setText(note_withdraw);
    br.addView(tv);
    buffertables.add(br);
    
    // Replaces any earlier rows rather than appending to them.
    this.rows = buffertables;
    return params[0];
  }

    @Override
  public void onPostExecute(NPSResult result) {
    
    for (TableRow row : this.rows) {
      this.activity.resultsTable.addView(row);
    }
    
    this.activity.reportData = result;
    
    // The amount is rounded to two decimals only for display; reportData keeps the full value.
    this.activity.amountAtRetirementField.setText(result.amtAtRetirement.setScale(2, GeneralConstants.roundingMode).toString());
    
    // Both tasks start only after this task's results are stored in reportData, so they see the
    // finished projection and row lists.
    NpsTableTask employerTableTask = new NpsTableTask(this.activity);
    employerTableTask.execute(new NPSResult[]{this.activity.reportData});
    
    NPSChartTask npsChartTask = new NPSChartTask(this.activity,
        this.activity.textSize);
    npsChartTask.execute(new NPSResult[]{this.activity.reportData});
    
  }  
  
  public NpsTableTask2(Context con) {
    // A Context that is not an NPSActivity throws ClassCastException here.
    this.activity = (NPSActivity) con; 
  }
}
