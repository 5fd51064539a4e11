/*
 * Builds the header block of a deposit report as Android TableRows from static label grids.
 * buildTable appends one TableRow per grid row to the caller's list in order. Row 0 becomes a bold
 * title stretched across all columns, and every later row becomes centred white-on-header-color
 * cells. One-pixel margins expose the white row background as separator lines.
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

public class BankFdTdrTableBuilder {

    /**
     * The title comes first, then three label rows whose words stack vertically into four column
     * headings, e.g. Total Interest / Received / (Rs.).
     */
    public static final String[][] monthlyTable = {
            {"Bank FD TDR - Monthly Report"},
            {"","Amount","Interest","Total Interest"},
            {"","Deposited","Received","Received"},
            {"Month","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final String [][] yearlyTable = {
            {"Bank FD TDR - Yearly Report"},
            {"","Amount","Interest","Total Interest"},
            {"","Deposited","Received","Received"},
            {"Year","(Rs.)","(Rs.)","(Rs.)"}
    };

    /**
     * The colors are taken from GeneralConstants so this table matches the shared scheme.
     */
    public static final int headerColor = GeneralConstants.headerColor;
    public static final int accentColor = GeneralConstants.gridColor;

    @SuppressLint("WrongConstant")
    public static void buildTable(Context context, ArrayList<TableRow> table, String [][] report) {

        int rowCount = report.length;
        // Width is read from row 1 since row 0 is just the title. A grid with fewer than two rows,
        // or a later row shorter than row 1, throws on indexing, while extra entries are skipped.
        // Both grids here give columnCount 4 and lastColumn 3.
        int columnCount = report[1].length;
        int lastColumn = columnCount - 1;

        String cellText;

        TableRow.LayoutParams rowParams;
        // One params instance with a 1-pixel right margin is reused for every inner cell, creating
        // the vertical white gaps.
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
                // Setting span to columnCount makes the title cell cover the full width, and its
                // bottom margin draws a white line beneath it.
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
                    // Only inner columns get the right margin; the last cell uses TableRow's
                    // default params so nothing trails after it.
                    if( j != lastColumn ) {
                        textView.setLayoutParams(cellParams);
                    }
                    textView.setGravity(Gravity.CENTER);
                    cellText = report[i][j];
                    textView.setText(cellText);
                    row.addView(textView);
                }
            }
            // Each grid row yields exactly one TableRow, appended after any rows already in the
            // list.
            table.add(row);
        }
    }
}
