/*
 * Reads the extension yearly and monthly rows from the PPF database helper and turns them into
 * three lists of TableRows: a yearly table, a monthly table and a loan and withdrawal table,
 * returned in that order. The yearly and withdrawal tables take the yearly rows in blocks of five,
 * the monthly table takes the monthly rows in blocks of sixty, five years of twelve months, and
 * each block ends with a row from addExtensionEndRow. onPostExecute relies on that order to fill
 * three tables of the activity, shows the input table with the first of them, selects the year
 * option and enables the buttons and radios.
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
import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

import app.bank.model.Profile;
import app.bank.model.Sensitivity;
import app.calc.LoanConstants;
import app.format.AmountFormatter;
import app.ppf.db.PpfDatabaseHelper;
import app.report.view.PpfExtensionTableBuilder;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PpfVariableMonthlyTask extends AsyncTask<PpfDatabaseHelper, Void, Object> {

	/**
	 * Cast from the constructor's context, which throws ClassCastException if that context is not
	 * a PPFVariableMonthlyActivity.
	 */
	public PPFVariableMonthlyActivity activity;
	
	public PpfVariableMonthlyTask(Context context) {
		this.activity = (PPFVariableMonthlyActivity) context;
	}

	@Override
	public Object doInBackground(PpfDatabaseHelper... helpers) {

		// i is the read position in whichever source list the current table consumes; it is reset
		// to 0 before the monthly and the withdrawal tables.
		int year, month, column, i = 0, limit;
		ArrayList<ArrayList<TableRow>> tables = new ArrayList<>();
		ArrayList<Profile> yearlyRows;
		ArrayList<Sensitivity> extensionRows;

		// Only the first helper passed to execute is read.
		yearlyRows = helpers[0].getExtnYearlyRows();
		extensionRows = helpers[0].getExtnMonthlyRows();

		String param;
        BigDecimal value;
        PPFVariableMonthlyActivity act = activity;
        ArrayList<TableRow> rows = new ArrayList<>();
        // The right margin of 1 pixel separates each cell from the next; the last column of each
        // row is not given these params, so it has no margin after it.
        TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        PpfExtensionTableBuilder.buildTable(act, rows, PpfExtensionTableBuilder.yearlyTable);
        // Integer division keeps only whole 5-year blocks: 17 yearly rows give limit 3, so 15 rows
        // are shown and the last 2 are left out.
        limit = yearlyRows.size() / 5;
        for (year = 1; year <= limit; ++year) {
            for (month = 1; month <= 5; ++month) {
                Profile row = yearlyRows.get(i++);
                TableRow row2 = UiHelper.createVariableMonthlyRow(act, -1);
                row2.setPadding(0, 0, 0, 1);
                int color = Color.WHITE;
                // Even rows within a block use the accent color and odd rows white, so rows 2 and
                // 4 of each block are shaded.
                if (month % 2 == 0) {
                    color = PpfExtensionTableBuilder.accentColor;
                }
                for (column = 0; column < 4; ++column) {
                    TextView text2 = new TextView(act);
                    text2.setBackgroundColor(color);
                    text2.setPadding(0, 0, 1, 0);
                    text2.setGravity(Gravity.RIGHT);
                    text2.setTextColor(Color.BLACK);
                    switch (column) {
                        case 0 /* 0 */:
                            text2.setLayoutParams(params2);
                            param = String.valueOf(month);
                            text2.setText(param);
                            break;
                        case 1 /* 1 */:
                            text2.setLayoutParams(params2);
                            value = row.ninthAmount;
                            param = AmountFormatter.formatAmount(value);
                            text2.setText(param);
                            break;
                        case 2 /* 2 */:
                            text2.setLayoutParams(params2);
                            value = row.tenthAmount;
                            param = AmountFormatter.formatAmount(value);
                            text2.setText(param);
                            break;
                        case 3 /* 3 */:
                            value = row.eighthAmount;
                            param = AmountFormatter.formatAmount(value);
                            text2.setText(param);
                            break;
                    }
                    row2.addView(text2);
                }
                rows.add(row2);
            }
            // Closes the block after its five rows; the last argument matches this table's 4
            // columns.
            PpfExtensionTableBuilder.addExtensionEndRow(act, rows, year, 4);
        }
        // The Total row reads one yearly row picked by the helper from limit and the block size;
        // its sixth, seventh and eighth amounts fill columns 1 to 3, whereas the body rows show
        // ninth, tenth and eighth.
        Profile row3 = (Profile) UiHelper.getListItemAt(limit, 5, 1, yearlyRows);
        TableRow row4 = UiHelper.createVariableMonthlyRow(act, -1);
        row4.setPadding(0, 1, 0, 1);
        for (month = 0; month < 4; ++month) {
            TextView text3 = new TextView(act);
            UiHelper.styleTextView(text3, PpfExtensionTableBuilder.headerColor, Color.WHITE, Gravity.CENTER);
            text3.setPadding(0, 0, 1, 0);
            switch (month) {
                case 0 /* 0 */:
                    text3.setLayoutParams(params2);
                    param = "Total";
                    text3.setText(param);
                    break;
                case 1 /* 1 */:
                    text3.setLayoutParams(params2);
                    value = row3.sixthAmount;
                    param = AmountFormatter.formatAmount(value);
                    text3.setText(param);
                    break;
                case 2 /* 2 */:
                    text3.setLayoutParams(params2);
                    value = row3.seventhAmount;
                    param = AmountFormatter.formatAmount(value);
                    text3.setText(param);
                    break;
                case 3 /* 3 */:
                    value = row3.eighthAmount;
                    param = AmountFormatter.formatAmount(value);
                    text3.setText(param);
                    break;
            }

            row4.addView(text3);
        }
        rows.add(row4);
        tables.add(rows);
        act = activity;
        rows = new ArrayList<>();
        // Each block here is 60 monthly rows; rows short of a full block are not shown, so 130
        // rows give limit 2 and only 120 rows appear.
        limit = extensionRows.size() / 60;
        params2 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        PpfExtensionTableBuilder.buildTable(act, rows, PpfExtensionTableBuilder.monthlyTable);
        i = 0;
        for (year = 1; year <= limit; ++year) {
            // Here month counts the year within the block, 1 to 5, and column counts the calendar
            // month, 1 to 12, which picks monthNames[column - 1] and shades even months.
            for (month = 1; month <= 5; ++month) {
                for (column = 1; column <= 12; ++column) {
                    Sensitivity row5 = extensionRows.get(i);
                    i++;
                    TableRow row6 = UiHelper.createVariableMonthlyRow(act, -1);
                    row6.setPadding(0, 0, 0, 1);
                    int color = Color.WHITE;
                    if (column % 2 == 0) {
                        color = PpfExtensionTableBuilder.accentColor;
                    }
                    for (int columnIndex = 0; columnIndex < 5; ++columnIndex) {
                        TextView text3 = new TextView(act);
                        text3.setBackgroundColor(color);
                        text3.setTextColor(Color.BLACK);
                        text3.setGravity(Gravity.RIGHT);
                        text3.setPadding(0, 0, 1, 0);
                        switch (columnIndex) {
                            case 0 /* 0 */:
                                text3.setLayoutParams(params2);
                                param = LoanConstants.monthNames[column - 1];
                                text3.setText(param);
                                break;
                            case 1 /* 1 */:
                                text3.setLayoutParams(params2);
                                value = row5.thirdAmount;
                                param = AmountFormatter.formatAmount(value);
                                text3.setText(param);
                                break;
                            case 2 /* 2 */:
                                text3.setLayoutParams(params2);
                                value = row5.firstAmount;
                                param = AmountFormatter.formatAmount(value);
                                text3.setText(param);
                                break;
                            case 3 /* 3 */:
                                text3.setLayoutParams(params2);
                                value = row5.fourthAmount;
                                param = AmountFormatter.formatAmount(value);
                                text3.setText(param);
                                break;
                            case 4 /* 4 */:
                                value = row5.secondAmount;
                                param = AmountFormatter.formatAmount(value);
                                text3.setText(param);
                                break;
                        }

                        row6.addView(text3);
                    }
                    rows.add(row6);
                }
                TableRow row7 = UiHelper.createVariableMonthlyRow(act, -1);
                TableRow.LayoutParams params = new TableRow.LayoutParams();
                params.span = 5;
                TextView textView = new TextView(act);
                textView.setLayoutParams(params);
                // After every twelve month rows, a single cell spanning all 5 columns marks the
                // end of that year, numbered by month, the year within the block.
                StringBuilder builder = UiHelper.styleAndStartBuilder(textView, PpfExtensionTableBuilder.headerColor, Color.WHITE, Gravity.CENTER, "End of Financial Year - ");
                UiHelper.appendIndexToCell(builder, month, textView, row7, textView);
                rows.add(row7);
            }
            // The last argument matches this table's 5 columns.
            PpfExtensionTableBuilder.addExtensionEndRow(act, rows, year, 5);
        }
        tables.add(rows);
        Context context = activity;
        rows = new ArrayList<>();
        params2 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        // This third table reads the same yearly rows as the first one, again in whole blocks of
        // five, so limit and i are set afresh.
        PpfExtensionTableBuilder.buildTable(context, rows, PpfExtensionTableBuilder.loanWithdrawalTable);
        // One block of five rows per whole 5-year block, as in the yearly table.
        limit = yearlyRows.size() / 5;
        i = 0;
        for (year = 1; year <= limit; ++year) {
            // The fifth row of the block holds the block's eligible withdrawal.
            BigDecimal max = yearlyRows.get((5 * year) - 1).fourthAmount;
            // add2 holds exactly five text fragments, one per row of the block, read back as
            // add2.get(month - 1) in the last column.
            ArrayList add2 = UiHelper.wrapInList(" Maximum of");
            add2.add(UiHelper.newBuilderWith(" Rs. ")
                    .append(AmountFormatter.formatAmount(max))
                    .toString());
            add2.add(" during the");
            add2.add(" 5 year");
            add2.add(" block");
            // With a deposit in any year of the block, the last column spells out the block
            // maximum, one fragment per year; otherwise it shows the year end balance.
            boolean hasDeposits = false;
            // The check covers only the block's own rows, i to i + 4, so for block 2 it reads
            // indexes 5 to 9; ninthAmount is the value the yearly table shows in its second
            // column.
            for (month = i; month < i + 5; ++month) {
                if (yearlyRows.get(month).ninthAmount.compareTo(BigDecimal.ZERO) != 0) {
                    hasDeposits = true;
                }
            }
            for (month = 1; month <= 5; ++month) {
                Profile row = yearlyRows.get(i++);
                TableRow row2 = UiHelper.createVariableMonthlyRow(activity, -1);
                row2.setPadding(0, 0, 0, 1);
                int color = Color.WHITE;
                if (month % 2 == 0) {
                    color = PpfExtensionTableBuilder.accentColor;
                }
                for (column = 0; column < 4; ++column) {
                    TextView text2 = new TextView(context);
                    text2.setBackgroundColor(color);
                    text2.setPadding(0, 0, 1, 0);
                    text2.setGravity(Gravity.RIGHT);
                    text2.setTextColor(Color.BLACK);
                    switch (column) {
                        // Column 1 and the no-deposit case of the last column both show
                        // eighthAmount; column 2 shows thirdAmount.
                        case 0:
                            text2.setLayoutParams(params2);
                            param = String.valueOf(month);
                            break;
                        case 1:
                            text2.setLayoutParams(params2);
                            param = AmountFormatter.formatAmount(row.eighthAmount);
                            break;
                        case 2:
                            text2.setLayoutParams(params2);
                            param = AmountFormatter.formatAmount(row.thirdAmount);
                            break;
                        default:
                            if (hasDeposits) {
                                text2.setGravity(Gravity.LEFT);
                                param = add2.get(month - 1).toString();
                            } else {
                                param = AmountFormatter.formatAmount(row.eighthAmount);
                            }
                            break;
                    }
                    text2.setText(param);
                    row2.addView(text2);
                }
                rows.add(row2);
            }
            PpfExtensionTableBuilder.addExtensionEndRow(context, rows, year, 4);
        }
        // The closing note spans all 4 columns and shows a string resource parsed as HTML, so its
        // markup is rendered as styled text.
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.span = 4;
        TableRow row8 = new TableRow(context);
        row8.setBackgroundColor(PpfExtensionTableBuilder.highlightColor);
        TextView text4 = new TextView(context);
        text4.setLayoutParams(params);
        text4.setTextColor(Color.BLACK);
        text4.setText(Html.fromHtml(context.getString(R.string.text_extn_LAndW_note)));
        row8.addView(text4);
        rows.add(row8);
        tables.add(rows);
        return tables;
	}
	
	@Override
	public void onPostExecute(Object result) {
		
		// The unchecked cast holds because doInBackground returns exactly three row lists, in
		// yearly, monthly, withdrawal order.
		ArrayList<ArrayList<TableRow>> rows = (ArrayList<ArrayList<TableRow>>) result;

        PPFVariableMonthlyActivity act = activity;
        ArrayList<TableRow> rows2 = rows.get(0);
        for (TableRow row2 : rows2) {
            act.extnPercentageTable.addView(row2);
        }
        rows2 = rows.get(1);
        for (TableRow row2 : rows2) {
            act.yearlyPercentageTable.addView(row2);
        }
        rows2 = rows.get(2);
        for (TableRow row2 : rows2) {
            act.yearlyGrowthTable.addView(row2);
        }
        // Clearing the scroll layout and adding the input table with the yearly table makes the
        // yearly view the one shown, matching the year radio checked next.
        act.reportScrollLayout.removeAllViews();
        act.reportScrollLayout.addView(act.monthlyInputTable);
        act.reportScrollLayout.addView(act.extnPercentageTable);
        act.yearRadio.setChecked(true);
        // The buttons and radios are enabled here, once all three tables are filled.
        act.calculateButton.setEnabled(true);
        act.resetButton.setEnabled(true);
        act.extnCalculateButton.setEnabled(true);
        act.extnResetButton.setEnabled(true);
        act.yearRadio.setEnabled(true);
        act.monthRadio.setEnabled(true);
        act.loanAndWithdrawalRadio.setEnabled(true);
        act.emailButton.setEnabled(true);
	}
}
