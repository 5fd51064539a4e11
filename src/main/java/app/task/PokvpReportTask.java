/*
 * Derives three amounts from a Surcharge's firstAmount in the background and turns them into four
 * table rows: a bold heading spanning two columns, then three label and value rows. The rows are
 * kept in the rows field, which onPostExecute passes to the POKVPActivity given to the
 * constructor. The Surcharge itself is changed in place and returned.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POKVPActivity;

import app.bank.model.Surcharge;
import app.calc.GeneralConstants;
import app.calc.TaxConstants;
import app.format.AmountFormatter;
import app.report.view.RdResultLabels;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PokvpReportTask extends AsyncTask {
	public POKVPActivity activity;
	public ArrayList<TableRow> rows=new ArrayList<TableRow>();
	
	public PokvpReportTask(Context context){
		activity=(POKVPActivity) context;
	}
	
	@Override
	public Object doInBackground(Object... params) {
		Surcharge[] surcharges = (Surcharge[])params;
		BigDecimal taxRate = TaxConstants.taxRate;
		BigDecimal zero = BigDecimal.ZERO;
		Surcharge surcharge = surcharges[0];
		
		// secondAmount is firstAmount multiplied by GeneralConstants.two, while the third and
		// fourth amounts repeat firstAmount. These fields are written into the caller's object.
		surcharge.secondAmount=surcharge.firstAmount.multiply(GeneralConstants.two);
		surcharge.thirdAmount=surcharge.firstAmount;
		surcharge.fourthAmount=surcharge.firstAmount;
		
		Surcharge result = surcharges[0];
		// labels needs at least four entries: labels[0] is the heading, and labels[1] to labels[3]
		// pair with values 1 to 3.
		String[] labels = RdResultLabels.labels;
		ArrayList<TableRow> resultRows=new ArrayList<TableRow>();
		//values line up with the labels; the first one belongs to the heading row
		ArrayList<String> values=new ArrayList<String>();
		values.add("");
		values.add(" Rs. "+AmountFormatter.formatAmount(result.secondAmount));
		values.add(" Rs. "+AmountFormatter.formatAmount(result.thirdAmount));
		values.add(" Rs. "+AmountFormatter.formatAmount(result.fourthAmount));
		for(int i=0;i<4;i++){
			TableRow row = new TableRow(activity);
			row.setPadding(0, 0, 0, 1);
			if(i==0){
				row.setBackgroundColor(Color.WHITE);
				TableRow.LayoutParams cellParams=new TableRow.LayoutParams();
				// The heading spans both columns.
				cellParams.span=2;
				TextView view = new TextView(activity);
				view.setLayoutParams(cellParams);
				view.setBackgroundColor(RdResultLabels.resultStyle);
				view.setTextColor(Color.WHITE);
				view.setGravity(Gravity.CENTER);
				view.setTypeface(null, Typeface.BOLD);
				view.setText(labels[i]);
				row.addView(view);
			} else {
				row.setBackgroundColor(Color.LTGRAY);
				TableRow.LayoutParams cellParams=new TableRow.LayoutParams();
				// A zero width with equal weight 1 makes the label and value columns split the row
				// width evenly, and a height of -2 is WRAP_CONTENT.
				cellParams.width=0;
				cellParams.height=-2;
				cellParams.weight=1.0F;
				for(int column=0;column<2;column++){
					TextView view = new TextView(activity);
					view.setLayoutParams(cellParams);
					view.setBackgroundColor(Color.WHITE);
					view.setTextColor(RdResultLabels.labelStyle);
					view.setTypeface(null, Typeface.BOLD);
					String text;
					if(column==0){
						view.setGravity(Gravity.RIGHT);
						text=labels[i];
					} else {
						view.setGravity(Gravity.LEFT);
						text=values.get(i).toString();
					}
					view.setText(text);
					row.addView(view);
				}
			}
			resultRows.add(row);
		}
		// Stored in the field because onPostExecute reads the rows from here, not from the
		// returned Surcharge.
		rows=resultRows;
		return surcharges[0];
	}
	
	@Override
	public void onPostExecute(Object result) {
		Surcharge surcharge = (Surcharge) result;
		activity.addResultRows(rows);
	}
	
}
