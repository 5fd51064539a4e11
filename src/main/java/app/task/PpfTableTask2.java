/*
 * Builds three report tables for the PPF extension period off the UI thread: a year-wise table, a
 * month-wise table and a loan and withdrawal table. All three read the same BlockSchedule, whose
 * yearRows list holds one entry per month, so entry 12 × year − 1 is the last month of a year.
 * Each table walks the extension in five-year blocks, and each block is closed by an
 * end-of-extension row. doInBackground returns the tables in the order yearly, monthly, then loan
 * and withdrawal, and onPostExecute relies on that order when adding them to the activity's three
 * extension tables. It then shows the yearly view and re-enables the activity's controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

import app.bank.model.BlockSchedule;
import app.bank.model.PpfYearRow;
import app.calc.LoanConstants;
import app.format.AmountFormatter;
import app.report.view.PpfExtensionReportTables;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PpfTableTask2 extends AsyncTask<BlockSchedule, Void, ArrayList<ArrayList<TableRow>>>
{
    /**
     * Set only by the constructor; used to create views in doInBackground and to reach the
     * activity's tables and controls in onPostExecute.
     */
    public PPFFixedAmountActivity activity = null;


    @Override
    public ArrayList<ArrayList<TableRow>> doInBackground(BlockSchedule... params)
    {
        ArrayList<ArrayList<TableRow>> tempArrayList = new ArrayList<ArrayList<TableRow>>();
        BlockSchedule schedule = params[0];
        // Wrap-content cells with a one-pixel right margin; the cells of the yearly table share
        // this object, and each later table gets a fresh one.
        TableRow.LayoutParams params2 =
                new TableRow.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        String title[][] = PpfExtensionReportTables.extensionLoanTable;
        int size = 4;
        ArrayList<TableRow> templist = new ArrayList<TableRow>();
        // title field
        PpfExtensionReportTables.fillTable(activity, templist, PpfExtensionReportTables.yearlyTable);
        ArrayList<PpfYearRow> timeline = schedule.yearRows;
        String str;
        BigDecimal bal;
        BigDecimal invAmount;
        BigDecimal interest;
        int block = 5;
        // Only whole five-year blocks are walked, e.g. 15 extension years gives 3 blocks of 5
        // rows.
        int n = schedule.extensionYears / block;

        for (int i = 1; i <= n; i++)
        {
            for (int j = 1; j <= 5; j++)
            {
                // Example: block 2, year 3 is the 8th extension year, so the index 8 × 12 − 1 = 95
                // picks the entry for its last month.
                int index = (i - 1) * block + j;
                // index to get timeline data from yearRows
                index = index * 12;
                index--;

                PpfYearRow obj = timeline.get(index);

                TableRow row = UiHelper.createFixedAmountRow(activity, Color.WHITE);
                row.setPadding(0, 0, 0, 1);
                int background;
                // Even years within a block get the accent colour and odd years white; the year
                // column restarts at 1 in every block.
                if (j % 2 == 0)
                {
                    background = PpfExtensionReportTables.accentColor;
                } else
                {
                    background = Color.WHITE;
                }
                // year field
                for (int ctr = 0; ctr < size; ctr++)
                {
                    TextView value = new TextView(activity);
                    value.setBackgroundColor(background);
                    value.setPadding(0, 0, 1, 0);
                    value.setGravity(Gravity.RIGHT);
                    value.setTextColor(Color.BLACK);

                    if (ctr == 0)
                    {
                        str = String.valueOf(j);
                        value.setLayoutParams(params2);

                        value.setText(str);
                    } else if (ctr == 1) // first amount field
                    {
                        invAmount = obj.yearlyPrincipal;
                        value.setLayoutParams(params2);
                        str = AmountFormatter.formatAmount(invAmount);
                        value.setText(str);
                    } else if (ctr == 2) // interest amount field
                    {
                        interest = obj.yearlyInterest;

                        value.setLayoutParams(params2);
                        str = AmountFormatter.formatAmount(interest);
                        value.setText(str);

                    } else if (ctr == 3) // balance field
                    {
                        bal = obj.closingBalance;

                        str = AmountFormatter.formatAmount(bal);
                        value.setText(str);

                    }

                    row.addView(value);

                }

                // Year rows are kept in order, and after every five an end-of-extension row for
                // block i follows.
                templist.add(row);

            }
            // end of extension
            PpfExtensionReportTables.addEndOfExtensionRow(activity, templist, i);

        }

        // last total row
        TableRow row = UiHelper.createFixedAmountRow(activity, Color.WHITE);
        // The total row uses the header colours and the schedule-wide totals rather than any
        // single month entry.
        row.setPadding(0, 1, 0, 1);
        for (int ctr = 0; ctr < size; ctr++)
        {

            TextView value = new TextView(activity);
            UiHelper.styleTextView(value, PpfExtensionReportTables.headerColor, Color.WHITE, Gravity.CENTER);
            value.setPadding(0, 0, 1, 0);
            if (ctr == 0)
            {
                str = "Total";
                value.setLayoutParams(params2);
                value.setText(str);
            } else if (ctr == 1) // first amount field
            {
                invAmount = schedule.totalPrincipal;

                value.setLayoutParams(params2);
                str = AmountFormatter.formatAmount(invAmount);
                value.setText(str);
            } else if (ctr == 2) // interest amount field
            {
                interest = schedule.totalInterest;

                value.setLayoutParams(params2);
                str = AmountFormatter.formatAmount(interest);
                value.setText(str);

            } else if (ctr == 3) // balance field
            {
                bal = schedule.closingBalance;

                str = AmountFormatter.formatAmount(bal);
                value.setText(str);

            }

            row.addView(value);
        }
        templist.add(row);


        // The yearly table becomes entry 0 of the result.
        tempArrayList.add(templist);
        // year wise table end

         schedule = params[0];

        size = 4;
        int yearCount = 5;
        // The block count is recomputed the same way as for the yearly table, so all three tables
        // cover the same blocks.
        int maxYears = schedule.extensionYears;
        int maxYearRows = maxYears / yearCount;

        // title field
        int index = 0;
        int ctr;
        ArrayList<TableRow> monthlyTable = new ArrayList<TableRow>();
        params2 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        PpfExtensionReportTables.fillTable(activity, monthlyTable, PpfExtensionReportTables.monthlyTable);
        ArrayList<PpfYearRow> timeline1 = schedule.yearRows;
        for (int i = 1; i <= maxYearRows; i++)
        {
            for (int mainCounter = 1; mainCounter <= yearCount; mainCounter++)
            // year cycle control
            {
                for (int j = 1; j <= 12; j++)
                // month cycle control
                {
                    // index walks yearRows in sequence from 0, one entry per month row; 2 blocks
                    // read entries 0 to 119, so a shorter list makes get throw
                    // IndexOutOfBoundsException.
                    PpfYearRow obj = timeline1.get(index);
                    index++;

                    TableRow row2 = UiHelper.createFixedAmountRow(activity, Color.WHITE);
                    row2.setPadding(0, 0, 0, 1);
                    int background;

                    // Stripes alternate by month, with even months getting the accent colour.
                    if (j % 2 == 0)
                    {
                        background = PpfExtensionReportTables.accentColor;
                    } else
                    {
                        background = Color.WHITE;
                    }

                    // month field
                    for (ctr = 0; ctr < size; ctr++)
                    {
                        TextView value = new TextView(activity);
                        value.setBackgroundColor(background);
                        value.setTextColor(Color.BLACK);
                        value.setGravity(Gravity.RIGHT);
                        value.setPadding(0, 0, 1, 0);

                        if (ctr == 0)
                        {
                            // Month labels follow monthNames in order, so every year starts with
                            // the first name in that array.
                            str = LoanConstants.monthNames[j - 1];
                            value.setLayoutParams(params2);
                            value.setText(str);
                        } else if (ctr == 1) // first amount field
                        {
                            invAmount = obj.monthlyPrincipal;

                            value.setLayoutParams(params2);
                            str = AmountFormatter.formatAmount(invAmount);
                            value.setText(str);
                        } else if (ctr == 2) // interest field
                        {
                            interest = obj.monthlyInterest;

                            value.setLayoutParams(params2);
                            str = AmountFormatter.formatAmount(interest);

                            value.setText(str);

                        } else if (ctr == 3) // balanceamount field
                        {
                            bal = obj.closingBalance;

                            str = AmountFormatter.formatAmount(bal);
                            value.setText(str);

                        }

                        row2.addView(value);

                    }

                    monthlyTable.add(row2);

                }

                TableRow titlerow;
                TableRow.LayoutParams params4;
                TextView value;

                // After each 12 month rows, a full-width heading row marks the end of financial
                // year mainCounter, which counts from 1 to 5 within each block.
                titlerow = UiHelper.createFixedAmountRow(activity, Color.WHITE);
                params4 = new TableRow.LayoutParams();
                params4.span = 4;
                value = new TextView(activity);
                value.setLayoutParams(params4);
                StringBuilder temp = UiHelper.styleAndStartBuilder(value,
                        PpfExtensionReportTables.headerColor, Color.WHITE, Gravity.CENTER, "End of Financial Year - ");
                UiHelper.appendIndexToCell(temp, mainCounter, value, titlerow, value);
                monthlyTable.add(titlerow);


            }

            // ********** End of Extension Row
            PpfExtensionReportTables.addEndOfExtensionRow(activity, monthlyTable, i);

        }

        // The monthly table becomes entry 1 of the result.
        tempArrayList.add(monthlyTable);

        // month wise table end


        schedule = params[0];
        // A non-zero depositAmount switches the fourth column of the loan and withdrawal table
        // from the closing balance to a note.
        boolean isTopUp = schedule.depositAmount.compareTo(BigDecimal.ZERO) != 0;
        yearCount = 5;
        index = 0;
        maxYears = schedule.extensionYears;
        maxYearRows = maxYears / yearCount;
        ArrayList<TableRow> lwTable = new ArrayList<TableRow>();
        params2 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 1, 0);
        PpfExtensionReportTables.fillTable(activity, lwTable, PpfExtensionReportTables.extensionLoanTable);
        ArrayList<PpfYearRow> timeline2 = schedule.yearRows;
        for (int i = 1; i <= maxYearRows; i++)
        {
            // Entry i × 5 × 12 − 1 is the last month of block i, e.g. 119 for block 2; its
            // extensionAmount is the figure quoted in that block's note.
            int indexNO = i * yearCount; // calculate no. of months
            indexNO = indexNO * 12;
            indexNO--;
            PpfYearRow obj = timeline2.get(indexNO);

            bal = obj.extensionAmount;
            String s = AmountFormatter.formatAmount(bal);

            // The note is split into five fragments, one per year row, so reading down the fourth
            // column of a block gives: Maximum of, Rs. amount, during the, 5 year, block.
            ArrayList<String> noteList = UiHelper.wrapInList(" Maximum of");
            str = UiHelper.newBuilderWith(" Rs. ").append(s).toString();

            noteList.add(str);
            noteList.add(" during the");
            noteList.add(" 5 year");
            noteList.add(" block");
            // year field
            for (int mainCounter = 1; mainCounter <= yearCount; mainCounter++)
            // year cycle control
            {
                // Same last-month-of-year index as in the yearly table.
                index = (i - 1) * yearCount + mainCounter; // calculate no. of months
                // index to get timeline data from yearRows
                index = index * 12;
                index--;

                obj = timeline2.get(index);

                TableRow blockRow = UiHelper.createFixedAmountRow(activity, Color.WHITE);
                blockRow.setPadding(0, 0, 0, 1);
                int background;
                if (mainCounter % 2 == 0)
                {
                    background = PpfExtensionReportTables.accentColor;
                } else
                {
                    background = Color.WHITE;
                }
                for (ctr = 0; ctr < size; ctr++)
                // total columns cycle control
                {
                    TextView value = new TextView(activity);
                    value.setBackgroundColor(background);
                    value.setPadding(0, 0, 1, 0);
                    value.setTextColor(Color.BLACK);

                    if (ctr == 0)
                    {
                        str = String.valueOf(mainCounter);
                        value.setGravity(Gravity.RIGHT);
                        value.setLayoutParams(params2);

                        value.setText(str);
                    } else if (ctr == 1) // first amount field
                    {
                        // Columns are the year number, the closing balance, the loan limit, and
                        // then either the closing balance again or a note fragment.
                        invAmount = obj.closingBalance;

                        value.setGravity(Gravity.RIGHT);
                        value.setLayoutParams(params2);
                        str = AmountFormatter.formatAmount(invAmount);
                        value.setText(str);
                    } else if (ctr == 2) // balance field
                    {
                        invAmount = obj.loanLimit;
                        value.setGravity(Gravity.RIGHT);
                        value.setLayoutParams(params2);
                        str = AmountFormatter.formatAmount(invAmount);
                        value.setText(str);

                    } else if (ctr == 3)
                    {

                        if (!isTopUp)
                        {
                            value.setGravity(Gravity.RIGHT);
                            invAmount = obj.closingBalance;

                            str = AmountFormatter.formatAmount(invAmount);
                            value.setText(str);
                        }
                        else
                        {
                            value.setGravity(Gravity.LEFT);
                            // mainCounter runs from 1 to 5, matching the five fragments at indexes
                            // 0 to 4.
                            str = noteList.get(mainCounter - 1);
                            value.setText(str);

                        }

                    }

                    blockRow.addView(value);

                }

                lwTable.add(blockRow);

            }

            PpfExtensionReportTables.addEndOfExtensionRow(activity, lwTable, i);

        }

        TableRow titlerow;
        TableRow.LayoutParams params4;
        TextView value;

        // The closing note spans all four columns on the highlight colour, with its text parsed
        // from an HTML string resource.
        titlerow = new TableRow(activity);
        params4 = new TableRow.LayoutParams();
        params4.span = 4;

        titlerow.setBackgroundColor(PpfExtensionReportTables.highlightColor);
        value = new TextView(activity);
        value.setLayoutParams(params4);
        value.setTextColor(Color.BLACK);
        value.setText(Html.fromHtml(activity.getString(R.string.text_extn_LAndW_note)));

        titlerow.addView(value);
        lwTable.add(titlerow);
        tempArrayList.add(lwTable);


        // The three tables are returned in the order yearly, monthly, then loan and withdrawal.
        return tempArrayList;
    }



    @Override
    public void onPostExecute(ArrayList<ArrayList<TableRow>> bigList)
    {

        // this function add table views to layout
        ArrayList<TableRow> tablelist = bigList.get(0);
        // Each list is added to its matching extension table on the UI thread; indexes 0, 1 and 2
        // follow the order built in doInBackground.
        for (View test : tablelist)
        {
            activity.extnYearlyReportTable.addView(test);
        }

        tablelist = bigList.get(1);
        for (View test : tablelist)
        {
            activity.extnMonthlyReportTable.addView(test);
        }

        tablelist = bigList.get(2);
        for (View test : tablelist)
        {
            activity.extnLoanWithdrawalReportTable.addView(test);
        }

        // The report area is reset to the plain yearly table followed by the extension yearly
        // table, and radioYear is checked to match that view.
        activity.layoutReport.removeAllViews();
        activity.layoutReport.addView(activity.yearlyReportTable);
        activity.layoutReport.addView(activity.extnYearlyReportTable);

        activity.radioYear.setChecked(true);
        activity.buttonCalculate.setEnabled(true);
        activity.buttonReset.setEnabled(true);
        activity.buttonExtnCalculate.setEnabled(true);
        activity.buttonExtnReset.setEnabled(true);
        // Email stays disabled only while neither the PPF result nor the extension result has been
        // calculated.
        if (!(activity.ppfCalculated) && !(activity.extensionCalculated))
        {
            activity.buttonEmail.setEnabled(false);
        } else
        {
            activity.buttonEmail.setEnabled(true);
        }

        activity.radioYear.setEnabled(true);
        activity.radioMonth.setEnabled(true);
        activity.radioLAndW.setEnabled(true);

    }

    public PpfTableTask2(Context context)
    {
        super();
        // The context must be a PPFFixedAmountActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (PPFFixedAmountActivity) context;
    }
}
