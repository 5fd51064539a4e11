/*
 * Builds the header rows of a contribution report table from static label grids. buildTable
 * appends one Android TableRow per grid row to the caller's list. The first row becomes a bold
 * title spanning all columns; the rest become centred white label cells in the header color.
 * One-pixel margins let the white row background appear as grid lines.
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

public class NpsTableBuilder {

    /**
     * Row 0 is the title. Rows 1 to 3 stack into four column headings, e.g. Returns / Earned /
     * (Rs.), with the first column labelled only on the last row.
     */
    public static final String [][] monthlyTable = {
        {"NPS - Monthly Report"},
        {"","Amount","Returns","Month End"},
        {"","Contributed","Earned","Balance"},
        {"Month","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final String [][] yearlyTable = {
        {"NPS - Yearly Report"},
        {"","Amount","Returns","Year End"},
        {"","Contributed","Earned","Balance"},
        {"Year","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final int headerColor = GeneralConstants.headerColor;
    /**
     * These copy GeneralConstants colors so the table uses the shared scheme.
     */
    public static final int accentColor = GeneralConstants.gridColor;

    @SuppressLint("WrongConstant")
    public static void buildTable(Context context, ArrayList<TableRow> table, String [][] report) {

        int rowCount = report.length;
        // The width comes from row 1 because row 0 has only the title. Fewer than two rows, or a
        // later row shorter than row 1, makes indexing throw, and surplus entries are ignored.
        // Here columnCount is 4 and lastColumn is 3.
        int columnCount = report[1].length;
        int lastColumn = columnCount - 1;

        String cellText;

        TableRow.LayoutParams rowParams;
        // This params object, with its 1-pixel right margin, is reused for every inner cell to
        // make the vertical white separators.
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
                // The title cell spans columnCount columns, and its 1-pixel bottom margin gives a
                // white line under it.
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
                    // The last cell keeps TableRow's default params, so there is no right margin
                    // after the final column.
                    if( j != lastColumn ) {
                        textView.setLayoutParams(cellParams);
                    }
                    textView.setGravity(Gravity.CENTER);
                    cellText = report[i][j];
                    textView.setText(cellText);
                    row.addView(textView);
                }
            }
            // Rows are appended in grid order, one per grid row, after any rows already in the
            // list.
            table.add(row);
        }
    }
}
