/*
 * Builds the two report tables of MFSIPActivity from one Budget on AsyncTask's worker thread, then
 * installs them on the main thread. doInBackground first creates the yearly table's TableRows from
 * budget.adjustments and ends it with a Total row. It then creates the monthly table from
 * budget.categories, inserting an "End of Year" row after each block of twelve entries and after
 * the last entry. Each table is a list of rows. onPostExecute relies on the outer list's order,
 * yearly at index 0 and monthly at index 1. It appends the rows to the two table views, shows the
 * yearly table in activity.reportLayout and re-enables the screen's controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.MFSIPActivity;

import app.bank.model.Bonus;
import app.bank.model.Budget;
import app.bank.model.MfSipMonthEntry;
import app.format.AmountFormatter;
import app.report.view.SipReportTables;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class MfSipTask extends AsyncTask
{


    /**
     * Used as the Context for every row and cell created, and as the holder of the tables and
     * controls updated in onPostExecute.
     */
    public MFSIPActivity activity;


    public MfSipTask(Context context)
    {
        // Throws ClassCastException unless the Context is an MFSIPActivity.
        activity = (MFSIPActivity) context;
    }


    @Override
    public Object doInBackground(Object params[])
    {

        ArrayList arrayList = new ArrayList();

        // The cast requires the execute argument array to be a Budget[]; only element 0 is used.
        Budget budget = ((Budget[]) params)[0];

        {
            ArrayList arrayList2 = new ArrayList();


            String reportTitle[][] = SipReportTables.monthlyTable;

            // One LayoutParams instance is passed to the first three cells of every row. Its
            // 1-pixel right margin lets the white row background show as a thin divider between
            // columns. The last column gets no params, so no divider follows it.
            TableRow.LayoutParams rParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rParams.setMargins(0, 0, 1, 0);

            // The array slots are overwritten with new TextViews on every pass. Views already
            // added to earlier rows keep their own references.
            TextView valueView[] = new TextView[4];

            TableRow tableRow;


            // fillTable receives the list before any data row, so any rows it adds come first.
            SipReportTables.fillTable(activity, arrayList2, SipReportTables.yearlyTable);

            Iterator iterator = budget.adjustments.iterator();

            // count is both the row number shown in column 0 and the key for striping.
            int count = 1;

            while (iterator.hasNext())
            {
                MfSipMonthEntry entry = (MfSipMonthEntry) iterator.next();

                tableRow = new TableRow(activity);

                tableRow.setBackgroundColor(Color.WHITE);

                // The 1-pixel bottom padding shows the white row background as a line under each
                // row.
                tableRow.setPadding(0, 0, 0, 1);

                int color = Color.WHITE;
                // Even rows get the accent colour and odd rows stay white; for example, rows 2 and
                // 4 are shaded.
                if (count % 2 == 0)
                {
                    color = SipReportTables.accentColor;

                }
                int j = 0;
                while (j < 4)
                {
                    valueView[j] = new TextView(activity);

                    valueView[j].setBackgroundColor(color);
                    valueView[j].setPadding(0, 0, 1, 0);

                    valueView[j].setGravity(Gravity.RIGHT);

                    valueView[j].setTextColor(Color.BLACK);


                    // Columns are: row number, entry.fourthAmount, entry.fifthAmount,
                    // entry.thirdAmount.
                    switch (j)
                    {
                        case 0:

                            valueView[j].setLayoutParams(rParams);
                            valueView[j].setText(String.valueOf(count));

                            break;

                        case 1:

                            valueView[j].setLayoutParams(rParams);
                            valueView[j].setText(AmountFormatter.formatAmount(entry.fourthAmount));

                            break;

                        case 2:

                            valueView[j].setLayoutParams(rParams);
                            valueView[j].setText(AmountFormatter.formatAmount(entry.fifthAmount));

                            break;

                        case 3:

                            valueView[j].setText(AmountFormatter.formatAmount(entry.thirdAmount));

                            break;
                    }


                    tableRow.addView(valueView[j]);

                    j = j + 1;

                }


                arrayList2.add(tableRow);

                count = count + 1;
            }

            int i = 0;

            // The Total row is built after the loop, so it always comes last, even when
            // budget.adjustments is empty.
            tableRow = new TableRow(activity);

            tableRow.setBackgroundColor(Color.WHITE);

            tableRow.setPadding(0, 0, 0, 1);

            while (i < 4)
            {
                valueView[i] = new TextView(activity);

                // The header colour with white, centred text sets the Total row apart from the
                // striped data rows.
                UiHelper.styleTextView(valueView[i] ,SipReportTables.headerColor ,Color.WHITE ,Gravity.CENTER);
                valueView[i].setPadding(0, 0, 1, 0);

                switch (i)
                {
                    case 0:

                        valueView[i].setLayoutParams(rParams);

                        valueView[i].setText("Total");

                        break;

                    case 1:

                        valueView[i].setLayoutParams(rParams);

                        // The totals come from the Budget itself (seventhAmount, eighthAmount,
                        // fifthAmount), not from summing the rows above.
                        valueView[i].setText(AmountFormatter.formatAmount(budget.seventhAmount));

                        break;


                    case 2:

                        valueView[i].setLayoutParams(rParams);

                        valueView[i].setText(AmountFormatter.formatAmount(budget.eighthAmount));

                        break;

                    case 3:

                        valueView[i].setText(AmountFormatter.formatAmount(budget.fifthAmount));

                        break;
                }


                tableRow.addView(valueView[i]);

                i = i + 1;

            }

            arrayList2.add(tableRow);


            arrayList.add(arrayList2);

        }

        {
            ArrayList arrayList2 = new ArrayList();

            TableRow.LayoutParams rParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rParams.setMargins(0, 0, 1, 0);

            TextView valueView[] = new TextView[4];

            TableRow tableRow;


            SipReportTables.fillTable(activity, arrayList2, SipReportTables.monthlyTable);

            ArrayList schedules = budget.categories;

            int yearCount = 1;


            // size is read once so the loop can tell when it reaches the last entry and close the
            // final, possibly partial, year.
            int size = schedules.size();
            Iterator iterator = schedules.iterator();
            // index is the entry number within the current year and restarts after each summary
            // row; count runs over the whole list.
            int index = 1;
            int count = 1;


            while (iterator.hasNext())
            {

                Bonus schedule = (Bonus) iterator.next();

                tableRow = new TableRow(activity);

                tableRow.setBackgroundColor(Color.WHITE);

                tableRow.setPadding(0, 0, 0, 1);

                int j = 0;

                int color = Color.WHITE;

                // Striping follows index, so it restarts with a white row at the start of each
                // year.
                if (index % 2 == 0)
                {
                    color = SipReportTables.accentColor;

                }

                while (j < 4)
                {
                    valueView[j] = new TextView(activity);

                    valueView[j].setBackgroundColor(color);
                    valueView[j].setTextColor(Color.BLACK);
                    valueView[j].setGravity(Gravity.RIGHT);
                    valueView[j].setPadding(0, 0, 1, 0);


                    switch (j)
                    {
                        case 0:

                            valueView[j].setLayoutParams(rParams);

                            valueView[j].setText(String.valueOf(index));

                            break;

                        case 1:

                            valueView[j].setLayoutParams(rParams);

                            valueView[j].setText(AmountFormatter.formatAmount(schedule.secondAmount));

                            break;

                        case 2:

                            valueView[j].setLayoutParams(rParams);

                            valueView[j].setText(AmountFormatter.formatAmount(schedule.thirdAmount));

                            break;

                        case 3:

                            valueView[j].setText(AmountFormatter.formatAmount(schedule.firstAmount));

                            break;
                    }


                    tableRow.addView(valueView[j]);

                    j = j + 1;


                }


                arrayList2.add(tableRow);

                // a summary row after every 12 months and after the last one
                if (count % 12 == 0 || count == size)
                {

                    // For example, with 30 entries, summary rows follow counts 12, 24 and 30, with
                    // yearCount 1, 2 and 3. The last block shows index values 1 to 6. When size is
                    // a multiple of 12, the two conditions coincide and only one summary row is
                    // added. An empty list adds none.
                    tableRow = new TableRow(activity);


                    tableRow.setBackgroundColor(Color.WHITE);

                    // span 4 lets the single label cell stretch across all four columns.
                    Object layoutParams = new TableRow.LayoutParams();

                    ((TableRow.LayoutParams) layoutParams).span = 4;

                    TextView yearView = new TextView(activity);

                    yearView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);

                    StringBuilder builder = UiHelper.styleAndStartBuilder(yearView, SipReportTables.headerColor, Color.WHITE, Gravity.CENTER, "End of Year - ");
                    // UiHelper.appendIndexToCell receives the current yearCount, the label cell
                    // and the row. The row is added to the list right after.
                    UiHelper.appendIndexToCell(builder, yearCount, yearView, tableRow, yearView);

                    arrayList2.add(tableRow);

                    yearCount = yearCount + 1;

                    // Set to 0 so that the increment below makes the next year's first entry
                    // number 1.
                    index = 0;
                }
                index = index + 1;
                count = count + 1;

            }

            arrayList.add(arrayList2);

        }

        return arrayList;


    }


    @Override
    public void onPostExecute(Object Result)
    {

        // Result is the outer list from doInBackground: index 0 holds the yearly rows and index 1
        // the monthly rows.
        ArrayList completeList = (ArrayList) Result;

        {
            ArrayList arrayList2 = (ArrayList) completeList.get(0);

            Iterator iterator = arrayList2.iterator();

            while (iterator.hasNext())
            {
                TableRow tableRow = (TableRow) iterator.next();

                // Rows are added in list order, so the header rows, data rows and the Total or
                // summary rows keep the order they were built in.
                activity.yearlyReportTable.addView(tableRow);
            }
        }

        {
            ArrayList arrayList2 = (ArrayList) completeList.get(1);

            Iterator iterator = arrayList2.iterator();

            while (iterator.hasNext())
            {
                TableRow tableRow = (TableRow) iterator.next();

                activity.monthlyReportTable.addView(tableRow);
            }
        }

        // Clearing reportLayout first matters because addView throws IllegalStateException if
        // yearlyReportTable is still a child of reportLayout.
        activity.reportLayout.removeAllViews();

        activity.reportLayout.addView(activity.yearlyReportTable);

        // Checking yearRadio keeps the radio state matched to the yearly table just shown.
        activity.yearRadio.setChecked(true);

        // The email, calculate, reset and radio controls are enabled only after both tables have
        // their rows.
        activity.emailButton.setEnabled(true);
        activity.calculateButton.setEnabled(true);
        activity.resetButton.setEnabled(true);
        activity.yearRadio.setEnabled(true);
        activity.monthRadio.setEnabled(true);
    }

}
