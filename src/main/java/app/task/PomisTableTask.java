/*
 * Builds two TableRow lists from a Ledger in the background and attaches them to the activity
 * afterwards. The yearly list has headers from PomisTableBuilder, one row per Payment in details,
 * then a bold Total row. The monthly list has one row per Rebate in postings, with an "End of
 * Year" divider after every twelfth row and after the last one. onPostExecute adds both tables,
 * shows the yearly one, checks the year option and enables the controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POMISActivity;

import app.bank.model.Ledger;
import app.bank.model.Payment;
import app.bank.model.Rebate;
import app.format.AmountFormatter;
import app.report.view.PomisTableBuilder;
import app.ui.util.UiHelper;

import java.util.ArrayList;

public class PomisTableTask extends AsyncTask {

	public POMISActivity activity;
	
	@Override
	public Object doInBackground(Object[] params) {
		// params[0] must be a Ledger; the result is a two-element list, with yearly rows at index
		// 0 and monthly rows at index 1.
		Ledger[] reports = new Ledger[]{(Ledger) params[0]};
		ArrayList<Object> result = new ArrayList<Object>();

		// Yearly Report
		{
			POMISActivity panel = this.activity;
			Ledger reportsEntry = reports[0];
			String[][] mainData = PomisTableBuilder.monthlyReport;
			ArrayList<TableRow> panelContents = new ArrayList<TableRow>();
			TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			// Gives each cell a one-pixel right margin; this single params object is reused by the
			// first three cells of every row.
			params1.setMargins(0, 0, 1, 0);	
			PomisTableBuilder.buildTable(panel, panelContents, PomisTableBuilder.yearlyReport);

		    int j=1,j1;
		    for (Payment report1 : reportsEntry.details) { 
		    	TableRow row = new TableRow(panel);
				row.setBackgroundColor(Color.WHITE);
				row.setPadding(0, 0, 0, 1);
				
				// Alternate shading: odd row numbers stay white and even ones use cellStyle, so
				// the first data row is white.
				j1 = j%2==0? PomisTableBuilder.cellStyle: Color.WHITE;
				for(int i=0;i<4;i++){
					TextView cell = new TextView(panel);
					cell.setBackgroundColor(j1);
					cell.setPadding(0,0,1,0);
					cell.setGravity(Gravity.RIGHT);
					cell.setTextColor(Color.BLACK);
					
					String value="";
					switch(i){
					case 0:
						cell.setLayoutParams(params1);
						value=String.valueOf(j);
						break;
					case 1:
						cell.setLayoutParams(params1);
						value=AmountFormatter.formatAmount(report1.thirdAmount);
						break;
					case 2:
						cell.setLayoutParams(params1);
						value=AmountFormatter.formatAmount(report1.fourthAmount);
						break;
					case 3:
						// The fourth cell gets no params1, so it has no right margin.
						value=AmountFormatter.formatAmount(report1.secondAmount);
						break;
					}
					cell.setText(value);
					row.addView(cell);
				}
				panelContents.add((TableRow) row);						
				j++;
			}
		    {
				TableRow row = new TableRow(panel);
				row.setBackgroundColor(Color.WHITE);
				row.setPadding(0, 0, 0, 1);
				
				// In the Total row, column 1 shows the ledger's secondAmount, and columns 2 and 3
				// both show total.
				String value="";
				for(int i=0;i<4;i++){
					TextView cell = new TextView(panel);
					UiHelper.styleTextView(cell, PomisTableBuilder.headerStyle, Color.WHITE, Gravity.CENTER);
					cell.setPadding(0,0,1,0);
					switch(i){
					case 0:
						cell.setLayoutParams(params1);
						value="Total";
						break;
					case 1:
						cell.setLayoutParams(params1);
						value= AmountFormatter.formatAmount(reportsEntry.secondAmount);
						break;
					case 2:
						cell.setLayoutParams(params1);
						value= AmountFormatter.formatAmount(reportsEntry.total);
						break;
					case 3:
						value= AmountFormatter.formatAmount(reportsEntry.total);
						break;
					}
					cell.setText(value);
					row.addView(cell);
				}			
				panelContents.add((TableRow) row);
			}
			result.add((ArrayList<TableRow>) panelContents);
		}	
		
		// Monthly Report
		{	
			POMISActivity panel = this.activity;
			Ledger reportsEntry = reports[0];
			ArrayList<TableRow> panelContents = new ArrayList<TableRow>();
			TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			params1.setMargins(0, 0, 1, 0);
			PomisTableBuilder.buildTable(panel, panelContents, PomisTableBuilder.monthlyReport);

			ArrayList<Rebate> details = reportsEntry.postings;
			int noOfDetails = details.size();
		    // k counts every posting across the whole list, while j restarts each year and numbers
		    // the rows within it.
		    int j1,j=1,k=1,i,year=1;
		    for (Rebate report1 : details) { 
		    	TableRow row = new TableRow(panel);
				row.setBackgroundColor(Color.WHITE);
				row.setPadding(0, 0, 0, 1);
				
				j1 = j%2==0?PomisTableBuilder.cellStyle:Color.WHITE;
				for(i=0;i<4;i++){
					TextView cell = new TextView(panel);
					cell.setBackgroundColor(j1);
					cell.setTextColor(Color.BLACK);
					cell.setGravity(Gravity.RIGHT);
					cell.setPadding(0,0,1,0);
					
					String value="";
					switch(i){
					case 0:
						cell.setLayoutParams(params1);
						value=String.valueOf(j);
						break;
					case 1:
						cell.setLayoutParams(params1);
						value=AmountFormatter.formatAmount(report1.firstAmount);
						break;
					case 2:
						cell.setLayoutParams(params1);
						value=AmountFormatter.formatAmount(report1.secondAmount);
						break;
					case 3:
						value=AmountFormatter.formatAmount(report1.thirdAmount);
						break;
					}
					cell.setText(value);
					row.addView(cell);
				}
				panelContents.add((TableRow) row);		
				// A divider follows every 12th posting and also the last one, so a partial final
				// year gets its own; e.g. 18 postings give rows 1–12, End of Year - 1, rows 1–6,
				// End of Year - 2. An empty list gives only the header rows.
				if(k%12==0 || k==noOfDetails){
					row = new TableRow(panel);
					row.setBackgroundColor(Color.WHITE);
					TableRow.LayoutParams params11 = new TableRow.LayoutParams();
					// The divider spans all four columns.
					params11.span=4;
					
					TextView cell= new TextView(panel);
					cell.setLayoutParams(params11);
					
					StringBuilder stringBuilder = UiHelper.styleAndStartBuilder(cell, PomisTableBuilder.headerStyle, Color.WHITE, Gravity.CENTER, "End of Year - ");
					UiHelper.appendIndexToCell(stringBuilder, year, cell, row, cell);
					
					panelContents.add((TableRow) row);
					year++;
					// Set to 0 so that the j++ below makes the next row number 1, which also
					// restarts the shading with white.
					j=0;
				}
				j++;k++;
			}	
			result.add((ArrayList<TableRow>) panelContents);
		}
		return result;
	}
	@Override
	public void onPostExecute(Object object) {
		ArrayList<Object> result = (ArrayList<Object>)object;
		POMISActivity panel = this.activity;
		
		// Index 0 holds the yearly rows and goes to tableGrowth. Index 1 holds the monthly rows
		// and goes to tablePercentage.
		for (TableRow row : ((ArrayList<TableRow>)result.get(0))) {
			panel.tableGrowth.addView(row);
		}
		for (TableRow row : ((ArrayList<TableRow>)result.get(1))) {
			panel.tablePercentage.addView(row);
		}
		
		// Clearing first also detaches tableGrowth if it is already shown, since addView rejects a
		// view that still has a parent.
		panel.layoutReport.removeAllViews();
		panel.layoutReport.addView(panel.tableGrowth);
		
		// The yearly table is the one shown, so the year option is checked to match.
		panel.radioYear.setChecked(true);
		panel.buttonEmail.setEnabled(true);
		panel.buttonCalculate.setEnabled(true);
		panel.buttonReset.setEnabled(true);
		panel.radioYear.setEnabled(true);
		panel.radioMonth.setEnabled(true);
	}
	
	public PomisTableTask(Context context) {
		// The context must be a POMISActivity, or the cast throws ClassCastException.
		this.activity = (POMISActivity)context;
	}
}
