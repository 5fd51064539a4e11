/*
 * Holds the header layouts of four EPF report tables and turns them into TableRow views. In each
 * layout, row 0 is a one-entry title and the later rows are column header lines of equal width.
 * fillTable appends one TableRow per layout row to the caller's list, and addEndOfYearRow appends
 * a full-width separator row, so the order of rows follows the order of the calls.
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

public class EpfReportTables {

    /**
     * Five columns wide; fillTable reads the width from row 1, so row 0 needs only the title.
     */
    public static final String[][] monthlyContributionTable =
            { {"EPF - Monthly Contribution Report"},
                    {"", "Monthly", "Employee", "Employer", "EPS"},
                    {"", "Basic + DA", "Contribution", "Contribution", "Contribution"},
                    {"Month", "(Rs.)", "(Rs.)", "(Rs.)", "(Rs.)"} };


    public static final String[][] monthlyGrowthTable =
            { {"EPF - Monthly Growth Report"},
                    {"", "Amount", "Interest", "Month End"},
                    {"", "Contributed", "Earned", "Balance"},
                    {"Month", "(Rs.)", "(Rs.)", "(Rs.)"} };


    public static final String[][] yearlyContributionTable =
            { {"EPF - Yearly Contribution Report"},
                    {"", "Monthly", "Employee", "Employer", "EPS"},
                    {"Your", "Basic + DA", "Contribution", "Contribution", "Contribution"},
                    {"Age", "(Rs.)", "(Rs.)", "(Rs.)", "(Rs.)"} };


    public static final String[][] yearlyGrowthTable =
            { {"EPF - Yearly Growth Report"},
                    {"", "Amount", "Interest", "Year End"},
                    {"", "Contributed", "Earned", "Balance"},
                    {"Year", "(Rs.)", "(Rs.)", "(Rs.)"} };

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int accentColor = GeneralConstants.gridColor;

    // First row is a title spanning all columns, the remaining rows are column headers
    @SuppressLint("WrongConstant")
    public static void fillTable(Context context, ArrayList<TableRow> tableRowsList,
                                 String[][] tableContent) {
        // Width comes from row 1 because row 0 holds only the title; a layout with fewer than two
        // rows throws ArrayIndexOutOfBoundsException here. Example: monthlyContributionTable gives
        // rowCount 4, columnCount 5, lastColumn 4.
        int rowCount = tableContent.length;
        int columnCount = tableContent[1].length;
        int lastColumn = columnCount - 1;

        // Every cell except the last one gets a 1px right margin as a grid line
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // This single LayoutParams object is shared by every non-last header cell, so changing it
        // later changes all of them.
        cellParams.setMargins(0, 0, 1, 0);

        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            TableRow tableRow = UiHelper.createColoredRow(context, 0xFFFFFFFF);
            if (rowIndex == 0) {
                TableRow.LayoutParams titleParams = UiHelper.createPaddedRowParams(tableRow, 0, 0, 0, 1);
                // The title spans columnCount cells, e.g. 5 for the contribution tables and 4 for
                // the growth tables.
                titleParams.span = columnCount;
                TextView titleCell = UiHelper.createCellTextView(context, titleParams);
                UiHelper.styleTextView(titleCell, headerColor, Color.WHITE, Gravity.CENTER);
                titleCell.setTypeface(null, Typeface.BOLD);
                titleCell.setText(tableContent[rowIndex][0]);
                tableRow.addView(titleCell);
            } else {
                TextView headerCell;
                // The update step assigns setTextAndAddCell's return to columnIndex, so the loop
                // ends only if that call returns an index reaching columnCount; the body runs
                // first, so headerCell is set before the call reads it.
                for (int columnIndex = 0; columnIndex < columnCount;
                     columnIndex = UiHelper.setTextAndAddCell(headerCell, tableContent[rowIndex][columnIndex],
                             tableRow, headerCell, columnIndex, 1)) {
                    headerCell = new TextView(context);
                    headerCell.setBackgroundColor(headerColor);
                    headerCell.setTextColor(0xFFFFFFFF);
                    headerCell.setPadding(0, 0, 1, 0);
                    if (columnIndex != lastColumn) {
                        headerCell.setLayoutParams(cellParams);
                    }
                    headerCell.setGravity(Gravity.CENTER);
                }
            }
            tableRowsList.add(tableRow);
        }
    }

    public static void addEndOfYearRow(Context context, ArrayList<TableRow> tableRowsList,
                                       int order, int numberOfColumns) {
        TableRow endOfYearRow = UiHelper.createColoredRow(context, 0xFFFFFFFF);

        TableRow.LayoutParams newRowParams = new TableRow.LayoutParams();
        // The span must match the table width, e.g. 5 for the contribution tables, for the cell to
        // cover the row; the prefix and order go to UiHelper together with the cell and the row.
        newRowParams.span = numberOfColumns;

        TextView endOfYearCell = UiHelper.createCellTextView(context, newRowParams);
        UiHelper.appendIndexToCell(
                UiHelper.styleAndStartBuilder(endOfYearCell, headerColor, Color.WHITE,
                        Gravity.CENTER, "End of Financial Year - "),
                order, endOfYearCell, endOfYearRow, endOfYearCell);

        tableRowsList.add(endOfYearRow);
    }
}
