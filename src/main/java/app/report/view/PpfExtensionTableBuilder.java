/*
 * Supplies header grids for extension report tables and turns them into Android TableRows.
 * buildTable appends one TableRow per grid row to the caller's list, the first as a bold title
 * spanning every column and the rest as header-colored label cells. addExtensionEndRow appends a
 * single spanning row labelled with a block number. The monthly grid has five columns and the
 * others four, and buildTable adapts by counting row 1.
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

public class PpfExtensionTableBuilder {

    /**
     * Five rows: the title, then four label rows whose words stack into each heading. The first
     * column reads Financial / Year across the last two rows.
     */
    public static final String [][] loanWithdrawalTable = {
            {"PPF Extension Report"},
            {"","","Eligible","Eligible"},
            {"","Year End","Loan","Withdrawal"},
            {"Financial","Balance","Amount","Amount"},
            {"Year","(Rs.)","(Rs.)","(Rs.)"}
    };

    /**
     * This grid is one column wider than the others because of the Annual Interest Rate(%) column,
     * so buildTable computes columnCount 5 for it.
     */
    public static final String [][] monthlyTable = {
            {"PPF Extension Report"},
            {"","Amount","Annual","Interest","Month End"},
            {"","Deposited","Interest","Earned","Balance"},
            {"Month","(Rs.)","Rate(%)","(Rs.)","(Rs.)"}
    };

    public static final String [][] yearlyTable = {
            {"PPF Extension Report"},
            {"","Amount","Interest","Year End"},
            {"Financial","Deposited","Earned","Balance"},
            {"Year","(Rs.)","(Rs.)","(Rs.)"}
    };

    public static final int headerColor = GeneralConstants.headerColor;
    public static final int accentColor = GeneralConstants.gridColor;
    /**
     * Parsed from a hex string once, when the class loads.
     */
    public static final int highlightColor = Color.parseColor("#ffff99");

    /**
     * columnCount becomes the span of the row's only cell, so passing the table's width, such as 5
     * for monthlyTable, stretches the label across it. The row goes after whatever the list
     * already holds.
     */
    public static void addExtensionEndRow(Context context, ArrayList<TableRow> table, int blockNbr, int columnCount) {

        TableRow rowSpan = new TableRow(context);
        rowSpan.setBackgroundColor(Color.WHITE);

        TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
        rowParams.span = columnCount;

        TextView textView = new TextView(context);
        textView.setLayoutParams(rowParams);

        // The text ends in " - " so the number appended next follows the dash.
        StringBuilder sbHeader = UiHelper.styleAndStartBuilder(textView,
                headerColor,Color.WHITE,Gravity.CENTER,
                "End of Extension Block - ");

        // appends the block number to the text and adds the cell to the row
        UiHelper.appendIndexToCell(sbHeader, blockNbr, textView, rowSpan, textView);
        table.add(rowSpan);
    }

    @SuppressLint("WrongConstant")
    public static void buildTable(Context context, ArrayList<TableRow> table, String [][] report) {

        int rowCount = report.length;
        // Width is read from row 1 because row 0 carries only the title. Fewer than two rows, or a
        // later row shorter than row 1, throws on indexing. For loanWithdrawalTable this gives 4
        // columns over 5 rows, so 5 TableRows are appended.
        int columnCount = report[1].length;
        int lastColumn = columnCount - 1;

        String cellText;

        TableRow.LayoutParams rowParams;
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        // A single params object with a 1-pixel right margin serves all inner cells, leaving white
        // gaps that read as column lines.
        cellParams.setMargins(0,0,1,0);
        TextView textView;

        for(int i=0; i<rowCount; i++) {

            rowParams = new TableRow.LayoutParams();
            TableRow row = new TableRow(context);
            row.setBackgroundColor(Color.WHITE);

            if(i == 0) {

                // title row spans all columns
                rowParams.setMargins(0,0,0,1);
                // Spanning columnCount lets the title cover the whole width, and the bottom margin
                // leaves a white line under it.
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
                    // The final column uses TableRow's default params, so no gap trails after it.
                    if( j != lastColumn ) {
                        textView.setLayoutParams(cellParams);
                    }
                    textView.setGravity(Gravity.CENTER);
                    cellText = report[i][j];
                    textView.setText(cellText);
                    row.addView(textView);
                }
            }
            // Rows keep grid order and are appended after any already in the list.
            table.add(row);
        }
    }
}
