/*
 * Holds the PPF report header layouts and builds TableRow views from one of them. fillTable
 * appends one row per layout line to the caller's list: the title as a single bold cell across all
 * columns, then each header line as a row of header-coloured cells.
 */
package app.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import app.calc.GeneralConstants;
import app.ui.util.UiHelper;

public class PpfReportTables {

    /**
     * Five layout rows, the title plus four header lines, while the other two layouts have four
     * rows; all three are four columns wide.
     */
    public static final String[][] loanWithdrawalTable =
            { {"Loan & Withdrawal (L&W) Report"},
                    {"", "", "Eligible", "Eligible"},
                    {"", "Year End", "Loan", "Withdrawal"},
                    {"Financial", "Balance", "Amount", "Amount"},
                    { "Year", "(Rs.)", "(Rs.)", "(Rs.)"} };

    public static final String[][] monthlyTable =
            { {"PPF Monthly Report"},
                    {"", "Amount", "Interest", "Month End"},
                    {"", "Deposited", "Earned", "Balance"},
                    {"Month", "(Rs.)", "(Rs.)", "(Rs.)"} };


    public static final String[][] yearlyTable =
            { {"PPF Yearly Report"},
                    {"", "Amount", "Interest", "Year End"},
                    {"Financial", "Deposited", "Earned", "Balance"},
                    { "Year","(Rs.)", "(Rs.)", "(Rs.)"} };

    // PPF has a dark blue header color
    public static final int headerColor = Color.parseColor("#003366");
    /**
     * accentColor reuses the shared grid colour, unlike headerColor, which is parsed here at class
     * initialisation.
     */
    public static final int accentColor = GeneralConstants.gridColor;
    public static final int highlightColor = Color.parseColor("#ffff99");

    // First row is a title spanning all columns, the remaining rows are column headers
    @SuppressLint("WrongConstant")
    public static void fillTable(Context context, ArrayList<TableRow> tableRowsList, String[][] tableContent) {
        int rowCount = tableContent.length;
        // Width comes from row 1 since row 0 holds only the title; fewer than two rows throws.
        // Example: yearlyTable gives rowCount 4, columnCount 4, lastColumn 3.
        int columnCount = tableContent[1].length;
        int lastColumn = columnCount - 1;

        // Every cell except the last one gets a 1px right margin as a grid line
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Reused by every non-last cell of every header row.
        cellParams.setMargins(0, 0, 1, 0);

        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            TableRow tableRow = UiHelper.createColoredRow(context, 0xFFFFFFFF);
            if (rowIndex == 0) {
                TableRow.LayoutParams titleParams = UiHelper.createPaddedRowParams(tableRow, 0, 0, 0, 1);
                titleParams.span = columnCount;
                TextView titleCell = UiHelper.createCellTextView(context, titleParams);
                UiHelper.styleTextView(titleCell, headerColor, Color.WHITE, Gravity.CENTER);
                titleCell.setTypeface(null, Typeface.BOLD);
                titleCell.setText(tableContent[rowIndex][0]);
                tableRow.addView(titleCell);
            } else {
                TextView headerCell;
                // The update step assigns setTextAndAddCell's result to columnIndex, so
                // termination depends on that result reaching columnCount; every header row needs
                // columnCount entries.
                for (int columnIndex = 0; columnIndex < columnCount;
                     columnIndex = UiHelper.setTextAndAddCell(headerCell, tableContent[rowIndex][columnIndex],
                             tableRow, headerCell, columnIndex, 1)) {
                    headerCell = new TextView(context);
                    headerCell.setBackgroundColor(headerColor);
                    headerCell.setTextColor(0xFFFFFFFF);
                    headerCell.setPadding(0, 0, 1, 0);
                    // For these four-column layouts, columns 0 to 2 take the shared params.
                    if (columnIndex != lastColumn) {
                        headerCell.setLayoutParams(cellParams);
                    }
                    headerCell.setGravity(Gravity.CENTER);
                }
            }
            // Added whether it is the title or a header row, so the list grows by rowCount.
            tableRowsList.add(tableRow);
        }
    }
}
