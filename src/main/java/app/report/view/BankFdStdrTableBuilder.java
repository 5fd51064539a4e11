/*
 * Turns fixed grids of header labels into Android TableRows for a deposit report screen.
 * buildTable walks a grid row by row and appends one TableRow per grid row to the caller's list.
 * The first row becomes a single bold title cell; the rest become label cells in the header color.
 * One-pixel margins let each row's white background show between cells as grid lines.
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

public class BankFdStdrTableBuilder {

    /**
     * Row 0 holds only the title. Rows 1 to 3 each hold four labels that stack into column
     * headings, with the first column named only on the last row.
     */
    public static final String [][] monthlyTable = {
        {"Bank FD STDR - Monthly Report"},
        {"","Amount","Interest","Month End"},
        {"","Deposited","Earned","Balance"},
        {"Month","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final String [][] yearlyTable = {
        {"Bank FD STDR - Yearly Report"},
        {"","Amount","Interest","Year End"},
        {"","Deposited","Earned","Balance"},
        {"Year","(Rs.)","(Rs.)","(Rs.)"}
    };

    /**
     * Both colors are copied from GeneralConstants, so this table follows the app-wide values.
     */
    public static final int headerColor = GeneralConstants.headerColor;
    public static final int accentColor = GeneralConstants.gridColor;

    @SuppressLint("WrongConstant")
    public static void buildTable(Context context, ArrayList<TableRow> table, String [][] report) {

        int rowCount = report.length;
        // Column count comes from row 1 because row 0 has only the title cell. The grid therefore
        // needs at least two rows, and each later row needs at least this many entries or indexing
        // throws; extra entries are ignored. For monthlyTable this gives 4, so lastColumn is 3.
        int columnCount = report[1].length;
        int lastColumn = columnCount - 1;

        String cellText;

        TableRow.LayoutParams rowParams;
        // A single params object, with a 1-pixel right margin, is shared by every inner cell.
        // Editing it later would move all of them.
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        cellParams.setMargins(0,0,1,0);
        TextView textView;

        for(int i=0; i<rowCount; i++) {

            rowParams = new TableRow.LayoutParams();
            TableRow row = new TableRow(context);
            row.setBackgroundColor(Color.WHITE);

            if(i == 0) {

                // title row spans all columns
                rowParams.setMargins(0,0,0,1);
                // A span of columnCount stretches the one title cell over all columns below. The
                // 1-pixel bottom margin leaves a white line under it.
                rowParams.span = columnCount;
                TextView headingView = new TextView(context);
                headingView.setLayoutParams(rowParams);

                headingView.setBackgroundColor(headerColor);
                headingView.setTextColor(Color.WHITE);
                headingView.setGravity(Gravity.CENTER);
                headingView.setTypeface(null, Typeface.BOLD);
                headingView.setText(report[i][0]);

                row.addView(headingView);

            } else {

                for(int j=0; j<columnCount; j++) {

                    textView = new TextView(context);
                    textView.setBackgroundColor(headerColor);
                    textView.setTextColor(Color.WHITE);
                    textView.setPadding(0,0,1,0);
                    // The last column keeps TableRow's default params, so no margin trails after
                    // the final cell.
                    if( j != lastColumn ) {
                        textView.setLayoutParams(cellParams);
                    }
                    textView.setGravity(Gravity.CENTER);
                    cellText = report[i][j];
                    textView.setText(cellText);
                    row.addView(textView);
                }
            }
            // Rows are appended in grid order after whatever the list already holds. For a
            // four-row grid, four TableRows are added.
            table.add(row);
        }
    }
}
