/*
 * Builds the two NPS report tables off the UI thread and attaches them once they are done.
 * doInBackground reads the NPSResult passed as the first parameter and fills one list of TableRows
 * per table. The first is a year-by-year table closed by a totals row. The second is a
 * month-by-month table broken by an "End of Year" row after each twelve months. Both lists travel
 * back inside one list, yearly first, and onPostExecute adds them to the activity's reportTable
 * and graphTable in that order, shows reportTable and re-enables the controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.NPSActivity;

import app.bank.model.NPSResult;
import app.bank.model.NPSYearRow;
import app.format.AmountFormatter;
import app.report.view.NpsTableBuilder;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class NpsTableTask extends AsyncTask {

	/**
	 * Shared by both phases: doInBackground creates every view with it as the Context, and
	 * onPostExecute adds rows to its tables and re-enables its buttons.
	 */
	public NPSActivity objNPSActivity;

	public NpsTableTask(Context ctx) {
		// The cast throws ClassCastException unless the Context passed in is an NPSActivity.
		objNPSActivity = (NPSActivity) ctx;
	}

	@Override
	public Object doInBackground(Object[] params) {

		// Only the first element is used, so the array must be an NPSResult[] with at least one
		// element, or the cast or the index fails.
		NPSResult obj = ((NPSResult[]) params)[0];

		NPSActivity nps = objNPSActivity;
		NPSResult bo = obj;

		// Table with a totals row
		int lastRow = 1;
		// Outer result list: index 0 holds the yearly rows and index 1 the monthly rows, which is
		// the order onPostExecute reads them in.
		ArrayList reportList = new ArrayList();

		String months[][] = NpsTableBuilder.monthlyTable;
		ArrayList list = new ArrayList();
		// The 1px right margin leaves a gap between cells,
		// and the last column never gets these params.
		TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		params1.setMargins(0, 0, 1, 0);

		// Called before any data row is added, so whatever rows it puts into list come ahead of
		// the yearly data rows.
		NpsTableBuilder.buildTable(nps, list, NpsTableBuilder.yearlyTable);

		for (Iterator iterator = bo.npsYearRows.iterator(); iterator
				.hasNext();) {
			NPSYearRow report = (NPSYearRow) iterator.next();
			TableRow row = new TableRow(nps);
			row.setBackgroundColor(Color.WHITE);
			row.setPadding(0, 0, 0, 1);

			int style;
			// Rows alternate shading by their 1-based year number: year 1 is white, year 2 gets
			// accentColor, year 3 is white again.
			if ((lastRow % 2) == 0) {
				style = NpsTableBuilder.accentColor;
			} else {
				style = Color.WHITE;
			}

			// Four cells per row: year number, contribution, interest and balance, with every
			// amount formatted by AmountFormatter.
			for (int j = 0; j < 4; j++) {
				TextView amount = new TextView(nps);
				amount.setBackgroundColor(style);
				amount.setPadding(0, 0, 1, 0);
				amount.setGravity(Gravity.RIGHT);
				amount.setTextColor(Color.BLACK);
				String value = "";

				if (j == 0) {
					amount.setLayoutParams(params1);
					value = "" + lastRow;
				} else if (j == 1) {
					amount.setLayoutParams(params1);
					BigDecimal principalAmount = report.contribution;
					value = AmountFormatter.formatAmount(principalAmount);
				} else if (j == 2) {
					amount.setLayoutParams(params1);
					BigDecimal interest = report.interest;
					value = AmountFormatter.formatAmount(interest);
				} else if (j == 3) {
					BigDecimal balance = report.balance;
					value = AmountFormatter.formatAmount(balance);
				}

				amount.setText(value);
				row.addView(amount);
			}

			list.add(row);

			lastRow++;
		}

		// Totals row after the last year, in the header colours, showing totalContribution,
		// totalInterest and amtAtRetirement; it is added even when npsYearRows is empty.
		TableRow row = new TableRow(nps);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(0, 0, 0, 1);

		for (int i = 0; i < 4; i++) {
			TextView amount = new TextView(nps);
			UiHelper.styleTextView(amount, NpsTableBuilder.headerColor, Color.WHITE,
					Gravity.CENTER);

			amount.setPadding(0, 0, 1, 0);
			String value = "";

			if (i == 0) {
				amount.setLayoutParams(params1);
				value = "Total";
			} else if (i == 1) {
				amount.setLayoutParams(params1);
				BigDecimal di = bo.totalContribution;
				value = AmountFormatter.formatAmount(di);
			} else if (i == 2) {
				amount.setLayoutParams(params1);
				BigDecimal interest = bo.totalInterest;
				value = AmountFormatter.formatAmount(interest);
			} else if (i == 3) {
				BigDecimal balance = bo.amtAtRetirement;
				value = AmountFormatter.formatAmount(balance);
			}

			amount.setText(value);
			row.addView(amount);
		}

		list.add(row);

		reportList.add(list);

		// Table grouped in twelves, each group closed by an end-of-year row
		lastRow = 1;

		nps = objNPSActivity;
		bo = obj;

		// A fresh list and fresh layout params for the monthly table, so no row or params object
		// is shared with the yearly table.
		list = new ArrayList();
		params1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		params1.setMargins(0, 0, 1, 0);

		NpsTableBuilder.buildTable(nps, list, NpsTableBuilder.monthlyTable);

		ArrayList financialList = bo.npsMonthRows;
		// endOfYr numbers the months within the current year and drives the shading, yearCnt
		// labels the next end-of-year row, and lastRow counts months across the whole list.
		int endOfYr = 1;
		int yearCnt = 1;

		int listSize = financialList.size();

		for (Iterator iterator1 = financialList.iterator(); iterator1.hasNext();) {
			NPSYearRow car = (NPSYearRow) iterator1.next();
			TableRow row2 = new TableRow(nps);

			row2.setBackgroundColor(Color.WHITE);
			row2.setPadding(0, 0, 0, 1);

			int style;
			// Because endOfYr restarts at 1 after every end-of-year row, the first month of each
			// year is always white.
			if ((endOfYr % 2) == 0) {
				style = NpsTableBuilder.accentColor;
			} else {
				style = Color.WHITE;
			}

			for (int j = 0; j < 4; j++) {
				TextView amount = new TextView(nps);
				amount.setBackgroundColor(style);
				amount.setTextColor(Color.BLACK);
				amount.setGravity(Gravity.RIGHT);
				amount.setPadding(0, 0, 1, 0);
				String value = "";

				if (j == 0) {
					amount.setLayoutParams(params1);
					value = "" + endOfYr;
				} else if (j == 1) {
					amount.setLayoutParams(params1);
					BigDecimal deposited = car.contribution;
					value = AmountFormatter.formatAmount(deposited);
				} else if (j == 2) {
					amount.setLayoutParams(params1);
					BigDecimal interest = car.interest;
					value = AmountFormatter.formatAmount(interest);
				} else if (j == 3) {
					BigDecimal balance = car.balance;
					value = AmountFormatter.formatAmount(balance);
				}

				amount.setText((CharSequence) value);
				row2.addView(amount);
			}

			list.add(row2);

			// A footer follows every twelfth month and also the final month, so a partial last
			// year still gets one. With 18 months, footers follow months 12 and 18 as "End of Year
			// - 1" and "End of Year - 2". With 24 months, the 24th meets both tests but gets one
			// footer. An empty list gets none.
			if (lastRow % 12 == 0 || lastRow == listSize) {
				row2 = new TableRow(nps);
				row2.setBackgroundColor(Color.WHITE);
				TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
				// Spanning all four columns turns the footer into one full-width cell.
				layoutParams.span = 4;
				TextView row3ANS = new TextView(nps);
				row3ANS.setLayoutParams(layoutParams);

				StringBuilder sb = UiHelper.styleAndStartBuilder(row3ANS,
						NpsTableBuilder.headerColor, Color.WHITE, Gravity.CENTER, "End of Year - ");
				sb.append(yearCnt);
				row3ANS.setText(sb.toString());
				row2.addView(row3ANS);

				list.add(row2);
				yearCnt++;
				// Set to 0 so the increment below brings the next month back to 1.
				endOfYr = 0;
			}

			endOfYr++;
			lastRow++;
		}

		reportList.add(list);
		return reportList;
	}

	@Override
	public void onPostExecute(Object result) {
		ArrayList reportList = (ArrayList) result;
		// GUI Update
		NPSActivity nps = objNPSActivity;

		ArrayList arraylist1 = (ArrayList) reportList.get(0);
		View tableRow;
		// The loop's update clause adds the view only after the body has assigned it from the
		// iterator, so each row is added once, in list order.
		for (Iterator itr = arraylist1.iterator(); itr.hasNext(); nps.reportTable
				.addView(tableRow))
			tableRow = (View) itr.next();

		arraylist1 = (ArrayList) reportList.get(1);
		View tableRow1;
		for (Iterator itr = arraylist1.iterator(); itr.hasNext(); nps.graphTable
				.addView(tableRow1))
			tableRow1 = (View) itr.next();

		// Clears whatever reportLayout held and shows the yearly table, with yearRadioButton
		// checked to match.
		nps.reportLayout.removeAllViews();
		nps.reportLayout.addView(nps.reportTable);
		nps.yearRadioButton.setChecked(true);
		nps.emailButton.setEnabled(true);
		nps.calculateButton.setEnabled(true);
		nps.resetButton.setEnabled(true);
		nps.yearRadioButton.setEnabled(true);
		nps.monthRadioButton.setEnabled(true);
	}
}
