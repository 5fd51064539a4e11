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

public class FdTableBuilder {

    /**
     * Row 0 is the one-cell title. Rows 1 to 3 are four-cell heading lines read top to bottom.
     */
    public static final String[][] monthlyTable = {
            {"FD - Monthly Report"},
            {"","Amount","Interest","Total Interest"},
            {"","Deposited","Received","Received"},
            {"Month","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final String [][] yearlyTable = {
            {"FD - Yearly Report"},
            {"","Amount","Interest","Total Interest"},
            {"","Deposited","Received","Received"},
            {"Year","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int accentColor = GeneralConstants.gridColor;

    /**
     * Appends one TableRow per report row after the rows already in table. Requires two or more
     * rows, each after the first with columnCount cells.
     */
    @SuppressLint("WrongConstant")
    public static void buildTable(Context context, ArrayList<TableRow> table, String [][] report) {

        int rowCount = report.length;
        // Row 1 sets the width because row 0 carries only the title.
        int columnCount = report[1].length;
        int lastColumn = columnCount - 1;

        String cellText;

        TableRow.LayoutParams rowParams;
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        // Shared by all cells except the last. The 1px right margin shows the white row background
        // as a grid line.
        cellParams.setMargins(0,0,1,0);
        TextView textView;

        for(int i=0; i<rowCount; i++) {

            rowParams = new TableRow.LayoutParams();
            TableRow row = new TableRow(context);
            row.setBackgroundColor(Color.WHITE);

            if(i == 0) {

                // title row spans all columns
                rowParams.setMargins(0,0,0,1);
                // The title spans the full width. Its bottom margin leaves a white separator.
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
                    // The last column keeps default params, so there is no gap at the right.
                    if( j != lastColumn ) {
                        textView.setLayoutParams(cellParams);
                    }
                    textView.setGravity(Gravity.CENTER);
                    cellText = report[i][j];
                    textView.setText(cellText);
                    row.addView(textView);
                }
            }
            table.add(row);
        }
    }
}
