/*
 * Builds a recurring deposit report's yearly and monthly tables from an Invoice in the background,
 * then fills the activity's tables on the UI thread. doInBackground returns a two-entry list. The
 * first entry holds the yearly rows: one row per Quote in report.references, then a Total row. The
 * second holds the monthly rows: one row per Refund in report.parts, with an "End of Year" row
 * after each twelfth month and after the last month. onPostExecute adds the first list to
 * percentageTable and the second to growthTable, shows percentageTable and enables the controls.
 * The Context given to the constructor must be a BankRDActivity.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.BankRDActivity;

import app.bank.model.Invoice;
import app.bank.model.Quote;
import app.bank.model.Refund;
import app.format.AmountFormatter;
import app.report.view.BankRdTableBuilder;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class BankRDTableTask extends AsyncTask<Invoice, Integer, ArrayList<Object>> {
  
  /**
   * Set once by the constructor; both the background step and onPostExecute build views with it
   * and write to it.
   */
  public BankRDActivity activity;
  
  public BankRDTableTask(Context con) {
    // A Context that is not a BankRDActivity throws ClassCastException here.
    activity = (BankRDActivity) con; 
  }
  @Override
  public ArrayList<Object> doInBackground(Invoice... params) {
    ArrayList<Object> result = new ArrayList<Object>();
    // Only the first Invoice is read; an empty params array throws ArrayIndexOutOfBoundsException.
    Invoice report = params[0];
    String[][] monthlyHeaders = BankRdTableBuilder.monthlyReport;

    // yearly table with a closing total row
    ArrayList<TableRow> yearRows = new ArrayList<TableRow>();
    // The one-pixel right margin keeps a gap between cells. The last column
    // never gets these params, so it has no trailing gap.
    TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
    cellParams.setMargins(0, 0, 1, 0);
    // buildTable gets yearRows before any data row is added, so anything it puts there sits above
    // the yearly rows.
    BankRdTableBuilder.buildTable(activity, yearRows, BankRdTableBuilder.yearlyReport);
    Iterator<Quote> iterator = report.references.iterator();
    int year = 1;
    while (iterator.hasNext()) {
      Quote yearRow = iterator.next();
      TableRow tr = new TableRow(activity);
      tr.setBackgroundColor(Color.WHITE);
      tr.setPadding(0, 0, 0, 1);
      // -1 is the int form of opaque white, so odd years stay white and even years use cellStyle;
      // year 1 is white, year 2 shaded, year 3 white.
      int background = -1;
      if (year % 2 == 0) {
        background = BankRdTableBuilder.cellStyle;
      }
      // Columns are year number, fourthAmount, fifthAmount and thirdAmount; one cellParams
      // instance is shared by the first three cells of every row.
      for (int col = 0; col < 4; col++) {
        TextView tv = new TextView(activity);
        tv.setBackgroundColor(background);
        tv.setPadding(0, 0, 1, 0);
        tv.setGravity(Gravity.RIGHT);
        tv.setTextColor(Color.BLACK);
        if (col == 0) {
          tv.setLayoutParams(cellParams);
          tv.setText(String.valueOf(year));
        } else if (col == 1) {
          tv.setLayoutParams(cellParams);
          tv.setText(AmountFormatter.formatAmount(yearRow.fourthAmount));
        } else if (col == 2) {
          tv.setLayoutParams(cellParams);
          tv.setText(AmountFormatter.formatAmount(yearRow.fifthAmount));
        } else if (col == 3) {
          tv.setText(AmountFormatter.formatAmount(yearRow.thirdAmount));
        }
        tr.addView(tv);
      }
      yearRows.add(tr);
      year++;
    }
    // The Total row uses the header style and reads the report's own totals (firstRate,
    // secondRate, fourthAmount), not sums of the rows above.
    TableRow totalRow = new TableRow(activity);
    totalRow.setBackgroundColor(Color.WHITE);
    totalRow.setPadding(0, 0, 0, 1);
    for (int col = 0; col < 4; col++) {
      TextView tv = new TextView(activity);
      UiHelper.styleTextView(tv, BankRdTableBuilder.headerStyle, Color.WHITE, Gravity.CENTER);
      tv.setPadding(0, 0, 1, 0);
      if (col == 0) {
        tv.setLayoutParams(cellParams);
        tv.setText("Total");
      } else if (col == 1) {
        tv.setLayoutParams(cellParams);
        tv.setText(AmountFormatter.formatAmount(report.firstRate));
      } else if (col == 2) {
        tv.setLayoutParams(cellParams);
        tv.setText(AmountFormatter.formatAmount(report.secondRate));
      } else if (col == 3) {
        tv.setText(AmountFormatter.formatAmount(report.fourthAmount));
      }
      totalRow.addView(tv);
    }
    yearRows.add(totalRow);
    // Index 0 of the result; onPostExecute relies on this position.
    result.add(yearRows);

    // monthly table with an "End of Year" row after every 12 months
    ArrayList<TableRow> monthRows = new ArrayList<TableRow>();
    // A separate params instance is used for the monthly table rather than reusing cellParams.
    TableRow.LayoutParams monthCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
    monthCellParams.setMargins(0, 0, 1, 0);
    BankRdTableBuilder.buildTable(activity, monthRows, BankRdTableBuilder.monthlyReport);
    ArrayList<Refund> months = report.parts;
    int size = months.size();
    // count is the month's 1-based position in the whole list, rowNumber its position within its
    // year, yearNumber the label of the next End of Year row.
    int count = 1;
    int rowNumber = 1;
    int yearNumber = 1;
    for (Refund monthRow : months) {
      TableRow tr = new TableRow(activity);
      tr.setBackgroundColor(Color.WHITE);
      tr.setPadding(0, 0, 0, 1);
      int background = rowNumber % 2 == 0 ? BankRdTableBuilder.cellStyle : -1;
      for (int col = 0; col < 4; col++) {
        TextView tv = new TextView(activity);
        tv.setBackgroundColor(background);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.RIGHT);
        tv.setPadding(0, 0, 1, 0);
        if (col == 0) {
          tv.setLayoutParams(monthCellParams);
          tv.setText(String.valueOf(rowNumber));
        } else if (col == 1) {
          tv.setLayoutParams(monthCellParams);
          tv.setText(AmountFormatter.formatAmount(monthRow.secondAmount));
        } else if (col == 2) {
          tv.setLayoutParams(monthCellParams);
          tv.setText(AmountFormatter.formatAmount(monthRow.thirdAmount));
        } else if (col == 3) {
          tv.setText(AmountFormatter.formatAmount(monthRow.firstAmount));
        }
        tr.addView(tv);
      }
      monthRows.add(tr);
      // With 30 months, end rows follow months 12, 24 and 30 and read years 1, 2 and 3; with 24
      // months, month 24 meets both tests but only one end row is added. An empty list adds no
      // data or end rows.
      if (count % 12 == 0 || count == size) {
        TableRow endRow = new TableRow(activity);
        endRow.setBackgroundColor(Color.WHITE);
        // span 4 makes the single cell stretch across all four columns.
        TableRow.LayoutParams spanParams = new TableRow.LayoutParams();
        spanParams.span = 4;
        TextView tv = new TextView(activity);
        tv.setLayoutParams(spanParams);
        UiHelper.appendIndexToCell(UiHelper.styleAndStartBuilder(tv, BankRdTableBuilder.headerStyle, Color.WHITE, Gravity.CENTER, "End of Year - "), yearNumber, tv, endRow, tv);
        monthRows.add(endRow);
        yearNumber++;
        // Set to 0 so the increment below restarts the next year's numbering and striping at 1.
        rowNumber = 0;
      }
      rowNumber++;
      count++;
    }
    result.add(monthRows);
    return result;
  }

    @Override
  public void onPostExecute(ArrayList<Object> result) {
      
     // The first list fills percentageTable and the second fills growthTable. Any further entries
     // are ignored.
     int i = 1;
     for (@SuppressWarnings("unused") Object t : result) {
       if (i == 1) {
         for (TableRow r : (ArrayList<TableRow>) result.get(0)) {
           activity.percentageTable.addView(r);
         }
       } else if (i == 2) {
         for (TableRow r : (ArrayList<TableRow>) result.get(1)) {
           activity.growthTable.addView(r);
         }
       }
       i++;
     }
     
     
     // Clearing reportLayout first leaves percentageTable as its only child, so the yearly table
     // is shown and the year radio button is checked to match.
     activity.reportLayout.removeAllViews();
     activity.reportLayout.addView(activity.percentageTable);
     activity.yearRadioButton.setChecked(true);
     
     // These controls are enabled here, once both tables hold their rows.
     activity.emailButton.setEnabled(true);
     activity.calculateButton.setEnabled(true);
     activity.resetButton.setEnabled(true);
     activity.yearRadioButton.setEnabled(true);
     activity.monthRadioButton.setEnabled(true);
        
  }  
}
