/*
 * Takes the first Statement passed to execute and turns it into two lists of table rows, then
 * places them in the owning activity. The yearly list comes from the statement's addons and ends
 * with a total row. The monthly list comes from its sections and is split into twelve-entry
 * blocks, each closed by a year-end row. doInBackground returns the yearly list at index 0 and the
 * monthly list at index 1, and onPostExecute reads them back in that order. onPostExecute then
 * shows the yearly table and re-enables the activity's controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.PONSCActivity;

import app.bank.model.Adjustment;
import app.bank.model.Clause;
import app.bank.model.Statement;
import app.format.AmountFormatter;
import app.report.view.NscTableBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public class PonscScheduleTask extends AsyncTask
{
	/**
	 * Owning screen whose reportTable, graphTable, reportLayout, radios and buttons onPostExecute
	 * fills and re-enables; set only by the constructor.
	 */
	public PONSCActivity activity;

	// Constructor.
	public PonscScheduleTask(Context context)
	{
		// The cast throws ClassCastException unless the task is created with a PONSCActivity as
		// its context.
		this.activity = (PONSCActivity) context;
	}

	// Builds the yearly and the monthly tables in the background.
	@Override
	public Object doInBackground(Object[] arg0)
	{
		// Only the first Statement is used, so execute must be given at least one or statements[0]
		// throws.
		Statement[] statements = (Statement[]) arg0;

		ArrayList resultsArray = new ArrayList();

		ArrayList yearlyArray = this.getTableView(this.activity, statements[0]);
		resultsArray.add(yearlyArray);

		ArrayList monthlyArray = this.getScheduleView(this.activity, statements[0]);
		resultsArray.add(monthlyArray);

		return resultsArray;	
	}

	// Method which displays the computed data to the UI.
	@Override
	public void onPostExecute(Object arg0)
	{
		ArrayList resultsArray = (ArrayList) arg0;
		
		ArrayList yearlyArray = (ArrayList) resultsArray.get(0);
		
		Iterator iterator = yearlyArray.iterator();

		// Iterate through the array list to display each row one by one to the UI.
		while (iterator.hasNext())
			this.activity.reportTable.addView((View) iterator.next());

		ArrayList monthlyArray = (ArrayList) resultsArray.get(1);

		iterator = monthlyArray.iterator();

		// Iterate through the array list to display each row one by one to the UI.
		while (iterator.hasNext())
			this.activity.graphTable.addView((View) iterator.next());

		// Clearing reportLayout before adding reportTable leaves only the yearly table on screen.
		// The monthly rows wait in graphTable, which matches yearRadio being checked next.
		this.activity.reportLayout.removeAllViews();

		this.activity.reportLayout.addView(this.activity.reportTable);
		
		this.activity.yearRadio.setChecked(true);
		
		// The buttons and radios come back on only here, after both tables hold their rows.
		this.activity.emailButton.setEnabled(true);
		this.activity.calculateButton.setEnabled(true);
		this.activity.resetButton.setEnabled(true);
		this.activity.yearRadio.setEnabled(true);
		this.activity.monthRadio.setEnabled(true);
	}

	// Method that builds the yearly table rows followed by a total row.
	private ArrayList getTableView(Context context, Statement statement)
	{
		// Variable declarations.
		int rowId0 = 0;
		int rowId1 = 0;
		int rowId2 = 0;

		ArrayList tableRows = new ArrayList();

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The one shared params object gives each cell a 1-pixel right margin, so the white row
		// background shows as a thin divider between columns.
		params.setMargins(0, 0, 1, 0);

		// Header rows.
		NscTableBuilder.buildTable(context, tableRows, NscTableBuilder.yearlyReport);
		
		// rowId1 numbers the data rows from 1 and also picks their shading.
		rowId1 = 1;

		// Loop to display data.
		for (Iterator iterator = statement.addons.iterator(); iterator.hasNext(); ++rowId1)
		{
			Clause clause = (Clause) iterator.next();

			TableRow tableRow1 = new TableRow(context);
			tableRow1.setBackgroundColor(Color.WHITE);
			tableRow1.setPadding(0, 0, 0, 1);

			// Even rows use NscTableBuilder.cellStyle and odd rows use -1, which as an Android
			// colour int is white. So row 1 is white, row 2 is shaded and row 3 is white.
			rowId2 = (rowId1 % 2 == 0) ? NscTableBuilder.cellStyle : -1;

			for (rowId0 = 0; rowId0 < 4; ++rowId0)
			{
				TextView textView = new TextView(context);
				textView.setBackgroundColor(rowId2);
				textView.setPadding(0, 0, 1, 0);
				textView.setGravity(Gravity.RIGHT);
				textView.setTextColor(Color.BLACK);

				// Switch case.
				switch (rowId0)
				{
				case 0:
					textView.setLayoutParams(params);
					textView.setText(String.valueOf(rowId1));
					break;

				case 1:
					textView.setLayoutParams(params);
					textView.setText(AmountFormatter.formatAmount(clause.fourthAmount));
					break;

				case 2:
					textView.setLayoutParams(params);
					textView.setText(AmountFormatter.formatAmount(clause.fifthAmount));
					break;

				// The last column is the only one without the shared params, so it gets no right
				// margin.
				case 3:
					textView.setText(AmountFormatter.formatAmount(clause.thirdAmount));
					break;
				}

				tableRow1.addView(textView);
			}

			tableRows.add(tableRow1);
		}

		// The closing row uses the header colours and shows values read from the statement itself,
		// not sums of the rows above.
		TableRow tableRow2 = new TableRow(context);
		tableRow2.setBackgroundColor(Color.WHITE);
		tableRow2.setPadding(0, 0, 0, 1);

		for (rowId0 = 0; rowId0 < 4; ++rowId0)
		{
			TextView textView = new TextView(context);

			textView.setBackgroundColor(NscTableBuilder.headerStyle);
			textView.setTextColor(Color.WHITE);

			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 0, 1, 0);

			// Switch case.
			switch (rowId0)
			{
			case 0:
				textView.setLayoutParams(params);
				textView.setText("Total");
				break;

			case 1:
				textView.setLayoutParams(params);
				textView.setText(AmountFormatter.formatAmount(statement.firstRate));
				break;

			case 2:
				textView.setLayoutParams(params);
				textView.setText(AmountFormatter.formatAmount(statement.secondRate));
				break;

			case 3:
				textView.setText(AmountFormatter.formatAmount(statement.fifthAmount));
				break;
			}

			tableRow2.addView(textView);
		}

		tableRows.add(tableRow2);
		return tableRows;

	}

	// Method that builds the monthly table rows with a year end row after every twelve months.
	private ArrayList getScheduleView(Context context, Statement statement)
	{
		// Variable declarations.
		int rowId0 = 0;
		// rowId1 is the row number within the current year, entryId is the position in the whole
		// list, and yearId is the label of the next year-end row.
		int rowId1 = 1;
		int rowId2 = 0;
		int entryId = 1;
		int yearId = 1;

		ArrayList tableRows = new ArrayList();

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params.setMargins(0, 0, 1, 0);

		// Header rows.
		NscTableBuilder.buildTable(context, tableRows, NscTableBuilder.monthlyReport);

		// size lets the final block end with a year-end row even when it holds fewer than twelve
		// entries.
		int size = statement.sections.size();

		// Loop to display data.
		for (Iterator iterator = statement.sections.iterator(); iterator.hasNext(); ++entryId)
		{
			Adjustment entry = (Adjustment) iterator.next();

			TableRow tableRow1 = new TableRow(context);
			tableRow1.setBackgroundColor(Color.WHITE);
			tableRow1.setPadding(0, 0, 0, 1);

			// Shading follows rowId1, so it restarts with each year and every year's first row is
			// white.
			rowId2 = (rowId1 % 2 == 0) ? NscTableBuilder.cellStyle : -1;

			for (rowId0 = 0; rowId0 < 4; ++rowId0)
			{
				TextView textView = new TextView(context);
				textView.setBackgroundColor(rowId2);
				textView.setTextColor(Color.BLACK);
				textView.setGravity(Gravity.RIGHT);
				textView.setPadding(0, 0, 1, 0);

				// Switch case.
				switch (rowId0)
				{
				case 0:
					textView.setLayoutParams(params);
					textView.setText(String.valueOf(rowId1));
					break;

				case 1:
					textView.setLayoutParams(params);
					textView.setText(AmountFormatter.formatAmount(entry.secondAmount));
					break;

				case 2:
					textView.setLayoutParams(params);
					textView.setText(AmountFormatter.formatAmount(entry.thirdAmount));
					break;

				case 3:
					textView.setText(AmountFormatter.formatAmount(entry.firstAmount));
					break;
				}

				tableRow1.addView(textView);
			}

			tableRows.add(tableRow1);

			// Year end row after every twelve months and after the last entry; row numbering restarts.
			if (entryId % 12 == 0 || entryId == size)
			{
				// With 30 sections, year-end rows follow entries 12, 24 and 30 for years 1 to 3,
				// and the last block is numbered 1 to 6. When the last entry falls on a multiple
				// of twelve, only one row is added because both tests share one if.
				TableRow tableRow2 = new TableRow(context);
				tableRow2.setBackgroundColor(Color.WHITE);

				TableRow.LayoutParams params2 = new TableRow.LayoutParams();
				// A span of 4 puts the year label in a single centred cell across all columns.
				params2.span = 4;

				TextView textView = new TextView(context);
				textView.setLayoutParams(params2);
				textView.setBackgroundColor(NscTableBuilder.headerStyle);
				textView.setTextColor(Color.WHITE);
				textView.setGravity(Gravity.CENTER);
				textView.setText("End of Year - " + yearId);

				tableRow2.addView(textView);
				tableRows.add(tableRow2);

				++yearId;
				// It is set to 0 because the ++rowId1 below runs on every pass, so the next entry
				// is numbered 1.
				rowId1 = 0;
			}

			++rowId1;
		}

		// With no sections, the list holds only the header rows from buildTable.
		return tableRows;
	}
}
