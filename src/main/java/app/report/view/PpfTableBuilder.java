/*
 * Holds label grids for three report tables and turns any of them into Android TableRows.
 * buildTable appends one TableRow per grid row to the caller's list. Row 0 becomes a bold title
 * spanning all columns; later rows become centred white cells in the header color. One-pixel
 * margins expose the rows' white background as grid lines.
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

public class PpfTableBuilder {

    /**
     * Five rows: the title, then four label rows stacking into four headings, with Financial /
     * Year in the first column.
     */
    public static final String [][] loanWithdrawalTable = {
        {"Loan & Withdrawal (L&W) Report"},
        {"","","Eligible","Eligible"},
        {"","Year End","Loan","Withdrawal"},
        {"Financial","Balance","Amount","Amount"},
        {"Year","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final String [][] monthlyTable = {
        {"PPF Monthly Report"},
        {"","Amount","Interest","Month End"},
        {"","Deposited","Earned","Balance"},
        {"Month","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final String [][] yearlyTable = {
        {"PPF Yearly Report"},
        {"","Amount","Interest","Year End"},
        {"Financial","Deposited","Earned","Balance"},
        {"Year","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int accentColor = GeneralConstants.gridColor;
    /**
     * Parsed from a hex string once at class load.
     */
    public static final int highlightColor = Color.parseColor("#ffff99");

    @SuppressLint("WrongConstant")
    public static void buildTable(Context context, ArrayList<TableRow> table, String [][] report) {

        int rowCount = report.length;
        // Column count comes from row 1 because row 0 is only the title. A grid with fewer than
        // two rows, or a later row shorter than row 1, throws on indexing, and extra entries are
        // skipped. For yearlyTable this gives 4 columns and lastColumn 3.
        int columnCount = report[1].length;
        int lastColumn = columnCount - 1;

        String cellText;

        TableRow.LayoutParams rowParams;
        // All inner cells share this one params object; its 1-pixel right margin draws the
        // vertical white lines.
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
                // The title spans columnCount columns, and its 1-pixel bottom margin draws a white
                // rule beneath it.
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
                    // The last cell keeps TableRow's default params, so there is no margin after
                    // the final column.
                    if( j != lastColumn ) {
                        textView.setLayoutParams(cellParams);
                    }
                    textView.setGravity(Gravity.CENTER);
                    cellText = report[i][j];
                    textView.setText(cellText);
                    row.addView(textView);
                }
            }
            // One TableRow per grid row is appended in order after existing entries;
            // loanWithdrawalTable yields five.
            table.add(row);
        }
    }
}
