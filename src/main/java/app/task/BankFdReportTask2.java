/*
 * Builds, off the UI thread, the two row sets of a fixed-deposit report from one Totals object and
 * then hands them to the activity. doInBackground returns a list whose first element holds the
 * yearly rows (a header from yearlyTable, one row per Extra, then a totals row). Its second
 * element holds the monthly rows (a header from monthlyTable, one row per Line, and a year
 * separator row after each twelfth month and after the last). onPostExecute puts the first list
 * into reportTable and the second into graphTable, shows reportTable and enables the activity's
 * controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.bank.model.Extra;
import app.bank.model.Line;
import app.bank.model.Totals;
import app.format.AmountFormatter;
import app.report.view.BankFdStdrTableBuilder;
import app.ui.util.UiHelper;

import com.galdanex.financialcalculatorindia.ui.BankFDSTDRActivity;

import java.util.ArrayList;

public class BankFdReportTask2 extends AsyncTask<Totals, Void, ArrayList<ArrayList<TableRow>>> {
	public BankFDSTDRActivity activity;
	
	public BankFdReportTask2(Context context) {
		this.activity = (BankFDSTDRActivity) context;
	}

	@Override
	public ArrayList<ArrayList<TableRow>> doInBackground(Totals... params) {
		
		ArrayList<ArrayList<TableRow>> rows = new ArrayList<ArrayList<TableRow>>();
		
		final BankFDSTDRActivity Activity = (BankFDSTDRActivity) activity;
		final String[][] table = BankFdStdrTableBuilder.monthlyTable;
		// Only the first Totals argument is read; any further ones are ignored.
		Totals entry = params[0];

		ArrayList<TableRow> rows1 = new ArrayList<TableRow>();
		final int rowCount1 = 4;
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 1, 0);
		
		BankFdStdrTableBuilder.buildTable(Activity, rows1, BankFdStdrTableBuilder.yearlyTable);

		int line = 1;
		for (Extra entity : entry.extras) {
			
			final TableRow row = new TableRow(Activity);
			row.setBackgroundColor(Color.WHITE);
			row.setPadding(0, 0, 0, 1);
			// Rows are striped by their 1-based number: row 1 is white, row 2 accentColor, row 3
			// white, and so on.
			final int backgroundColor = ((line % 2) == 0) ? BankFdStdrTableBuilder.accentColor : Color.WHITE;

			for (int col = 0; col < rowCount1; col++) {

				final TextView cell = new TextView(Activity);
				cell.setBackgroundColor(backgroundColor);
				cell.setPadding(0, 0, 1, 0);
				cell.setGravity(Gravity.RIGHT);
				cell.setTextColor(Color.BLACK);
				String data = null;
				switch (col) {
				case 0:
					cell.setLayoutParams(layoutParams);
					// The first column shows the running row number, not a value taken from the
					// Extra.
					data = String.valueOf(line);
					break;
				case 1:
					cell.setLayoutParams(layoutParams);
					data = AmountFormatter.formatAmount(entity.fourthAmount);
					break;
				case 2:
					cell.setLayoutParams(layoutParams);
					data = AmountFormatter.formatAmount(entity.fifthAmount);
					break;
				case 3:

					data = AmountFormatter.formatAmount(entity.thirdAmount);
					break;
				}
				cell.setText(data);
				row.addView(cell);
			}
			rows1.add(row);
			line++;
		}
		
		// The totals row follows all Extra rows and uses the header colours, so it stands apart
		// from the striped data rows.
		final TableRow row = new TableRow(Activity);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(0, 0, 0, 1);
		for (int col = 0; col < rowCount1; col++) {

			final TextView cell = new TextView(Activity);
			UiHelper.styleTextView(cell, BankFdStdrTableBuilder.headerColor, Color.WHITE, Gravity.CENTER);
			
			cell.setPadding(0, 0, 1, 0);
			String data = null;
			switch (col) {
			case 0:
				cell.setLayoutParams(layoutParams);
				data = "Total";
				break;
			case 1:
				cell.setLayoutParams(layoutParams);
				data = AmountFormatter.formatAmount(entry.firstRate);
				break;
			case 2:
				cell.setLayoutParams(layoutParams);
				data = AmountFormatter.formatAmount(entry.secondRate);
				break;
			case 3:

				data = AmountFormatter.formatAmount(entry.fifthAmount);
				break;
			}
			cell.setText(data);
			row.addView(cell);
		}
		
		rows1.add(row);
		
		// Index 0 of the returned list is the yearly table, and onPostExecute relies on this
		// position.
		rows.add(rows1);
		
		//monthly
		ArrayList<TableRow> rows2 = new ArrayList<TableRow>();
		TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
		layoutParams2.setMargins(0, 0, 1, 0);
		BankFdStdrTableBuilder
				.buildTable(Activity, rows2, BankFdStdrTableBuilder.monthlyTable);
		// count is the 1-based position in entry.lines, i is the month number within the current
		// year, and k is the year number shown in separator rows.
		int count = 1;
		int i = 1;
		int k = 1;
		int size = entry.lines.size();
		
		for (Line entity : entry.lines) {
			final TableRow row2 = new TableRow(Activity);
			row2.setBackgroundColor(Color.WHITE);
			row2.setPadding(0, 0, 0, 1);
			int backgroundColor = ((i % 2) == 0) ? BankFdStdrTableBuilder.accentColor : Color.WHITE;

			for (int col = 0; col < rowCount1; col++) {

				final TextView cell = new TextView(Activity);
				cell.setBackgroundColor(backgroundColor);
				cell.setTextColor(Color.BLACK);
				cell.setGravity(Gravity.RIGHT);
				cell.setPadding(0, 0, 1, 0);
				String data = null;
				switch (col) {
				case 0:
					cell.setLayoutParams(layoutParams2);
					data = String.valueOf(i);
					break;
				case 1:
					cell.setLayoutParams(layoutParams2);
					data = AmountFormatter.formatAmount(entity.secondAmount);
					break;
				case 2:
					cell.setLayoutParams(layoutParams2);
					data = AmountFormatter.formatAmount(entity.thirdAmount);
					break;
				case 3:

					data = AmountFormatter.formatAmount(entity.firstAmount);
					break;
				}
				cell.setText(data);
				row2.addView(cell);
			}
			rows2.add(row2);
			
			// year separator after every 12 months and after the last month
			if (count % 12 == 0 || ( count == size)) {
				final TableRow row3 = new TableRow(Activity);
				row3.setBackgroundColor(Color.WHITE);
				TableRow.LayoutParams spanParams = new TableRow.LayoutParams();
				// Spanning all four columns lets the single separator cell run across the whole
				// row.
				spanParams.span = 4;
				final TextView cell = new TextView(Activity);
				cell.setLayoutParams(spanParams);
				
				StringBuilder yearText = UiHelper.styleAndStartBuilder(cell, BankFdStdrTableBuilder.headerColor,
						Color.WHITE, Gravity.CENTER, "End of Year - ");

				UiHelper.appendIndexToCell(yearText, k, cell, row3, cell);
				rows2.add(row3);
				k++;
				// Resetting i to 0 before the i++ below makes the next month number 1 again and
				// restarts the striping with white.
				i=0;
			}
			i++;
			count++;
		}
		rows.add(rows2);
		return rows;
	}

	@Override
	public void onPostExecute(ArrayList<ArrayList<TableRow>> result) {
		final BankFDSTDRActivity Activity = (BankFDSTDRActivity) activity;
		for (TableRow row : result.get(0)) {
			Activity.reportTable.addView(row);
		}
		for (TableRow row2 : result.get(1)) {
			Activity.graphTable.addView(row2);
		}
		
		// reportLayout is emptied and then shows only reportTable, so the yearly view is the one
		// displayed; checking radioButtonYear keeps the radio selection in step with it.
		Activity.reportLayout.removeAllViews();
		Activity.reportLayout.addView(Activity.reportTable);
		Activity.radioButtonYear.setChecked(true);
		// The buttons and radio buttons are enabled here, after both tables have been filled.
		Activity.emailButton.setEnabled(true);
		Activity.calculateButton.setEnabled(true);
		Activity.resetButton.setEnabled(true);
		Activity.radioButtonYear.setEnabled(true);
		Activity.radioButtonMonth.setEnabled(true);

	}

}
