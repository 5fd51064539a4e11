/*
 * Builds three Android table reports for a PPF fixed-amount plan from the first FixedAmountData
 * passed to execute. They are a 15-year yearly table with a total row, a month-by-month table
 * broken by financial-year rows, and a 15-year loan and withdrawal table followed by an HTML note.
 * Each table is a list of TableRow that starts with the rows PpfTableBuilder.buildTable adds for
 * the matching header definition. doInBackground returns the three lists in that order, and
 * onPostExecute gives them to showReport on the PPFFixedAmountActivity. Within a table, the cells
 * of the first three columns share one LayoutParams object, so changing it affects every such
 * cell.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import app.bank.model.FixedAmountData;
import app.bank.model.PpfMonthRow;
import app.calc.LoanConstants;
import app.format.AmountFormatter;
import app.report.view.PpfTableBuilder;

import java.util.ArrayList;

public class PpfReportTask extends AsyncTask{

	public PPFFixedAmountActivity activity;
	
	public PpfReportTask(Context context){
		activity=(PPFFixedAmountActivity) context;
	}
	
	@Override
	public Object doInBackground(Object... params) {
		// Only element 0 is read, and the cast needs the varargs array itself to be a
		// FixedAmountData[].
		FixedAmountData[] dataArray = (FixedAmountData[])params;
		ArrayList<ArrayList<TableRow>> tableRowLists=new ArrayList<ArrayList<TableRow>>();
		
		//yearly table
		FixedAmountData data = dataArray[0];
		String[][] loanWithdrawalHeaders = PpfTableBuilder.loanWithdrawalTable;
		ArrayList<TableRow> rows=new ArrayList<TableRow>();
		// The 1-pixel right margin lets the row's white background show as a
		// column divider. The last column never gets these params, so no divider follows it.
		TableRow.LayoutParams cellParams=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		cellParams.setMargins(0, 0, 1, 0);
		// buildTable is called on the empty list, so its rows come before the year rows.
		PpfTableBuilder.buildTable(activity, rows, PpfTableBuilder.yearlyTable);
		ArrayList<PpfMonthRow> monthRows = data.monthRows;
		// Fixed at 15 years, which needs at least 180 month rows; with fewer, monthRows.get throws
		// IndexOutOfBoundsException.
		for(int year=1;year<=15;year++){
			//the last month of each year holds the yearly figures
			PpfMonthRow monthRow = monthRows.get(year*12-1);
			TableRow row = new TableRow(activity);
			row.setBackgroundColor(Color.WHITE);
			row.setPadding(0, 0, 0, 1);
			// Even years take the accent colour and odd years white, giving alternating bands.
			int rowColor = year%2==0 ? PpfTableBuilder.accentColor : Color.WHITE;
			for(int column=0;column<4;column++){
				TextView cell = new TextView(activity);
				cell.setBackgroundColor(rowColor);
				cell.setPadding(0, 0, 1, 0);
				cell.setGravity(Gravity.RIGHT);
				cell.setTextColor(Color.BLACK);
				if(column==0){
					cell.setLayoutParams(cellParams);
					cell.setText(String.valueOf(year));
				} else if(column==1){
					cell.setLayoutParams(cellParams);
					cell.setText(AmountFormatter.formatAmount(monthRow.yearDeposits));
				} else if(column==2){
					cell.setLayoutParams(cellParams);
					cell.setText(AmountFormatter.formatAmount(monthRow.yearInterest));
				} else {
					cell.setText(AmountFormatter.formatAmount(monthRow.balance));
				}
				row.addView(cell);
			}
			rows.add(row);
		}
		// The total row uses the header colour with white, centred text so it stands
		// apart from the year rows.
		TableRow totalRow = new TableRow(activity);
		totalRow.setBackgroundColor(Color.WHITE);
		totalRow.setPadding(0, 0, 0, 1);
		for(int column=0;column<4;column++){
			TextView cell = new TextView(activity);
			cell.setBackgroundColor(PpfTableBuilder.headerColor);
			cell.setTextColor(Color.WHITE);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, 0, 1, 0);
			if(column==0){
				cell.setLayoutParams(cellParams);
				cell.setText("Total");
			} else if(column==1){
				cell.setLayoutParams(cellParams);
				cell.setText(AmountFormatter.formatAmount(data.totalDeposits));
			} else if(column==2){
				cell.setLayoutParams(cellParams);
				cell.setText(AmountFormatter.formatAmount(data.totalInterest));
			} else {
				cell.setText(AmountFormatter.formatAmount(data.balance));
			}
			totalRow.addView(cell);
		}
		// The total row reads plan-wide totals from FixedAmountData rather than summing the year
		// rows.
		rows.add(totalRow);
		// A blank row spanning all four columns separates this table from whatever follows it.
		TableRow.LayoutParams spanParams=new TableRow.LayoutParams();
		spanParams.span=4;
		TableRow spacerRow = new TableRow(activity);
		TextView spacer = new TextView(activity);
		spacer.setLayoutParams(spanParams);
		spacerRow.addView(spacer);
		rows.add(spacerRow);
		tableRowLists.add(rows);
		
		//monthly table
		data = dataArray[0];
		rows=new ArrayList<TableRow>();
		cellParams=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		cellParams.setMargins(0, 0, 1, 0);
		PpfTableBuilder.buildTable(activity, rows, PpfTableBuilder.monthlyTable);
		monthRows = data.monthRows;
		// numberOfRows marks the last month, so the final, possibly partial, year still gets its
		// year-end row.
		int numberOfRows = monthRows.size();
		// monthNumber runs from 1 to 12 within a year and picks both the month name and the band
		// colour, while rowNumber counts every month row across the plan.
		int monthNumber=1, rowNumber=1, yearNumber=1;
		for(PpfMonthRow monthRow : monthRows){
			TableRow row = new TableRow(activity);
			row.setBackgroundColor(Color.WHITE);
			row.setPadding(0, 0, 0, 1);
			// The colour follows the month within the year, so each year starts on white for its
			// first month.
			int rowColor = monthNumber%2==0 ? PpfTableBuilder.accentColor : Color.WHITE;
			for(int column=0;column<4;column++){
				TextView cell = new TextView(activity);
				cell.setBackgroundColor(rowColor);
				cell.setTextColor(Color.BLACK);
				cell.setGravity(Gravity.RIGHT);
				cell.setPadding(0, 0, 1, 0);
				if(column==0){
					cell.setLayoutParams(cellParams);
					cell.setText(LoanConstants.monthNames[monthNumber-1]);
				} else if(column==1){
					cell.setLayoutParams(cellParams);
					cell.setText(AmountFormatter.formatAmount(monthRow.monthDeposit));
				} else if(column==2){
					cell.setLayoutParams(cellParams);
					cell.setText(AmountFormatter.formatAmount(monthRow.monthInterest));
				} else {
					cell.setText(AmountFormatter.formatAmount(monthRow.balance));
				}
				row.addView(cell);
			}
			rows.add(row);
			//add a row at the end of each financial year
			if(rowNumber%12==0 || rowNumber==numberOfRows){
				// Reached after every twelfth month and after the last row: 180 rows give 15
				// year-end rows, while 186 rows would add a 16th after row 186.
				TableRow yearEndRow = new TableRow(activity);
				yearEndRow.setBackgroundColor(Color.WHITE);
				TableRow.LayoutParams yearEndParams=new TableRow.LayoutParams();
				yearEndParams.span=4;
				TextView yearEndCell = new TextView(activity);
				yearEndCell.setLayoutParams(yearEndParams);
				yearEndCell.setBackgroundColor(PpfTableBuilder.headerColor);
				yearEndCell.setTextColor(Color.WHITE);
				yearEndCell.setGravity(Gravity.CENTER);
				yearEndCell.setText("End of Financial Year - "+yearNumber);
				yearEndRow.addView(yearEndCell);
				rows.add(yearEndRow);
				yearNumber++;
				// Reset to 0 so that the increment below starts the next year at the first month
				// name and a white band.
				monthNumber=0;
			}
			monthNumber++;
			rowNumber++;
		}
		spanParams=new TableRow.LayoutParams();
		spanParams.span=4;
		spacerRow = new TableRow(activity);
		spacer = new TextView(activity);
		spacer.setLayoutParams(spanParams);
		spacerRow.addView(spacer);
		rows.add(spacerRow);
		tableRowLists.add(rows);
		
		//loan and withdrawal table
		data = dataArray[0];
		rows=new ArrayList<TableRow>();
		cellParams=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		cellParams.setMargins(0, 0, 1, 0);
		PpfTableBuilder.buildTable(activity, rows, PpfTableBuilder.loanWithdrawalTable);
		monthRows = data.monthRows;
		for(int year=1;year<=15;year++){
			// Like the yearly table, this reads the last month of each year, here for the balance
			// and the two interest columns, so it also needs 180 month rows.
			PpfMonthRow monthRow = monthRows.get(year*12-1);
			TableRow row = new TableRow(activity);
			row.setBackgroundColor(Color.WHITE);
			row.setPadding(0, 0, 0, 1);
			int rowColor = year%2==0 ? PpfTableBuilder.accentColor : Color.WHITE;
			for(int column=0;column<4;column++){
				TextView cell = new TextView(activity);
				cell.setBackgroundColor(rowColor);
				cell.setPadding(0, 0, 1, 0);
				cell.setGravity(Gravity.RIGHT);
				cell.setTextColor(Color.BLACK);
				if(column==0){
					cell.setLayoutParams(cellParams);
					cell.setText(String.valueOf(year));
				} else if(column==1){
					cell.setLayoutParams(cellParams);
					cell.setText(AmountFormatter.formatAmount(monthRow.balance));
				} else if(column==2){
					cell.setLayoutParams(cellParams);
					cell.setText(AmountFormatter.formatAmount(monthRow.quarterInterest));
				} else {
					cell.setText(AmountFormatter.formatAmount(monthRow.halfInterest));
				}
				row.addView(cell);
			}
			rows.add(row);
		}
		// This spacer is filled with the header colour, forming a bar above the note.
		spanParams=new TableRow.LayoutParams();
		spanParams.span=4;
		spacerRow = new TableRow(activity);
		spacer = new TextView(activity);
		spacer.setLayoutParams(spanParams);
		spacer.setBackgroundColor(PpfTableBuilder.headerColor);
		spacerRow.addView(spacer);
		rows.add(spacerRow);
		TableRow noteRow = new TableRow(activity);
		noteRow.setBackgroundColor(PpfTableBuilder.highlightColor);
		TextView note = new TextView(activity);
		// The note reuses the spacer's params, so it also spans all four columns.
		note.setLayoutParams(spanParams);
		note.setTextColor(Color.BLACK);
		// The note text is a string resource holding HTML markup, rendered through Html.fromHtml.
		note.setText(Html.fromHtml(activity.getString(R.string.text_LAndW_note)));
		noteRow.addView(note);
		rows.add(noteRow);
		// A final blank row closes the table below the note.
		TableRow.LayoutParams lastSpanParams=new TableRow.LayoutParams();
		lastSpanParams.span=4;
		TableRow lastRow = new TableRow(activity);
		TextView lastSpacer = new TextView(activity);
		lastSpacer.setLayoutParams(lastSpanParams);
		lastRow.addView(lastSpacer);
		rows.add(lastRow);
		tableRowLists.add(rows);
		return tableRowLists;
	}
	
	@Override
	public void onPostExecute(Object result) {
		// Index 0 is the yearly table, index 1 the monthly table and index 2 the loan and
		// withdrawal table.
		ArrayList<ArrayList<TableRow>> tableRowLists = (ArrayList<ArrayList<TableRow>>) result;
		activity.showReport(tableRowLists);
	}
	
}
