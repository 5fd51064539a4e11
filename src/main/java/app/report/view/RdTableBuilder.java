/*
 * Builds the heading rows of an RD report into a caller-supplied list of TableRows. The selected
 * grid's row 0 becomes a bold title cell spanning every column. Each later row becomes one
 * centered, white-on-header-color cell per column. UiHelper places each cell and returns the
 * column index the loop moves to next.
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

public class RdTableBuilder {
    /**
     * The title is followed by three stacked heading rows; column 1 reads "Amount", "Deposited",
     * "(Rs.)".
     */
    public static final String[][] monthlyReport = {
            {"RD - Monthly Report"},
            {"", "Amount", "Interest", "Month End"},
            {"", "Deposited", "Earned", "Balance"},
            {"Month", "(Rs.)", "(Rs.)", "(Rs.)"}
    };

    /**
     * Same layout as monthlyReport, keyed by year.
     */
    public static final String[][] yearlyReport = {
            {"RD - Yearly Report"},
            {"", "Amount", "Interest", "Year End"},
            {"", "Deposited", "Earned", "Balance"},
            {"Year", "(Rs.)", "(Rs.)", "(Rs.)"}
    };

    public static final int headerStyle = GeneralConstants.headerColor;
    public static final int cellStyle = GeneralConstants.gridColor;

    /**
     * Silences Android lint's WrongConstant check for the constants passed below.
     */
    @SuppressLint("WrongConstant")
    public static void buildTable(Context context, ArrayList<TableRow> tableRows, String[][] reportType){

        int rows = reportType.length;
        // Row 1 sets the width because row 0 carries only the title. Here cols is 4 and last is 3,
        // and reportType needs two or more rows.
        int cols = reportType[1].length;
        int borderWidth = 1;
        int last = cols -1;

        // A single params instance is reused by every non-final cell.
        TableRow.LayoutParams viewParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        //set text views border
        viewParams.setMargins(0, 0, borderWidth, 0);


        //loop through all rows
        for(int i=0; i<rows; i++){
            TableRow tableRow = UiHelper.createColoredRow(context, Color.WHITE);
            TextView textView;
            if(i == 0){
                TableRow.LayoutParams rowParams =
                        UiHelper.createPaddedRowParams(tableRow, 0, 0, 0, borderWidth);

                // The title is spread across all 4 columns.
                rowParams.span = cols;
                textView = UiHelper.createCellTextView(context, rowParams);

                UiHelper.styleTextView(textView, headerStyle, Color.WHITE, Gravity.CENTER);

                textView.setTypeface(null, Typeface.BOLD);
                textView.setText(reportType[i][0]);
                tableRow.addView(textView);
            } else {
                //loop through all columns
                for(int j=0; j<cols; ){
                    // No increment in the loop header; j is replaced by setTextAndAddCell's return
                    // value.
                    textView = new TextView(context);
                    textView.setBackgroundColor(headerStyle);
                    textView.setTextColor(Color.WHITE);
                    textView.setPadding(0, 0, borderWidth, 0);
                    // Columns 0 to 2 get the right margin, and column 3 does not.
                    if(j != last) {
                        textView.setLayoutParams(viewParams);
                    }
                    textView.setGravity(Gravity.CENTER);
                    j = UiHelper.setTextAndAddCell(textView, reportType[i][j], tableRow, textView, j, borderWidth);
                }
            }
            // Rows are added to the list in grid order.
            tableRows.add(tableRow);
        }

    }
}
