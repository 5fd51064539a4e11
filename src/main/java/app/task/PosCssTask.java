/*
 * Builds the two report tables of POSCSSActivity from one Forecast on AsyncTask's worker thread,
 * then installs them on the main thread. doInBackground first creates the yearly rows from
 * forecast.scenarios and ends them with a Total row. It then creates the monthly rows from
 * forecast.months, inserting an "End of Year" row after every twelfth entry and after the last
 * one. The two row lists are returned in that order. onPostExecute relies on that order: it
 * appends the first list to activity.reportTable and the second to activity.graphTable. It then
 * shows reportTable in activity.reportLayout and re-enables the controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.POSCSSActivity;

import app.bank.model.Bucket;
import app.bank.model.Forecast;
import app.bank.model.Sample;
import app.format.AmountFormatter;
import app.report.view.ScssReportTables;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class PosCssTask extends AsyncTask
{


    /**
     * Used as the Context for every view created, and as the owner of the tables, layout and
     * controls updated in onPostExecute.
     */
    public POSCSSActivity activity;


    public PosCssTask(Context context)
    {
        // Throws ClassCastException unless the Context is a POSCSSActivity.
        activity = (POSCSSActivity) context;
    }


    @Override
    public Object doInBackground(Object[] objects)
    {

        ArrayList arrayList = new ArrayList();

        // The cast requires the argument array passed to execute to be a Forecast[]; only element
        // 0 is used.
        Forecast forecast = ((Forecast[]) objects)[0];

        {
            ArrayList tableList = new ArrayList();


            String reportTitle[][] = ScssReportTables.monthlyTable;

            // The same LayoutParams object is shared by the first three cells of every row. Its
            // 1-pixel right margin lets the white row background show between columns. The fourth
            // cell gets none.
            TableRow.LayoutParams rParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rParams.setMargins(0, 0, 1, 0);

            // Each slot is replaced by a new TextView on every pass; cells already added to rows
            // are unaffected.
            TextView valueView[] = new TextView[4];

            TableRow tableRow;


            // fillTable gets the list before the loop, so whatever rows it adds sit above the data
            // rows.
            ScssReportTables.fillTable(activity, tableList, ScssReportTables.yearlyTable);

            Iterator iterator = forecast.scenarios.iterator();

            // count numbers the rows from 1 and also drives the striping.
            int count = 1;

            while (iterator.hasNext())
            {
                Sample sample = (Sample) iterator.next();

                tableRow = new TableRow(activity);

                tableRow.setBackgroundColor(Color.WHITE);

                // The bottom padding of 1 leaves a white line under each row.
                tableRow.setPadding(0, 0, 0, 1);

                int color = Color.WHITE;
                // Rows 2, 4, 6 and so on take the accent colour; odd rows stay white.
                if (count % 2 == 0)
                {
                    color = ScssReportTables.accentColor;

                }
                int j = 0;
                while (j < 4)
                {
                    valueView[j] = new TextView(activity);

                    valueView[j].setBackgroundColor(color);
                    valueView[j].setPadding(0, 0, 1, 0);

                    valueView[j].setGravity(Gravity.RIGHT);

                    valueView[j].setTextColor(Color.BLACK);


                    // Column order: row number, sample.thirdAmount, sample.fourthAmount,
                    // sample.secondAmount.
                    switch (j)
                    {
                        case 0:

                            valueView[j].setLayoutParams(rParams);
                            valueView[j].setText(String.valueOf(count));

                            break;

                        case 1:

                            valueView[j].setLayoutParams(rParams);
                            valueView[j].setText(AmountFormatter.formatAmount(sample.thirdAmount));

                            break;

                        case 2:

                            valueView[j].setLayoutParams(rParams);
                            valueView[j].setText(AmountFormatter.formatAmount(sample.fourthAmount));

                            break;

                        case 3:

                            valueView[j].setText(AmountFormatter.formatAmount(sample.secondAmount));

                            break;
                    }


                    tableRow.addView(valueView[j]);

                    j = j + 1;

                }


                tableList.add(tableRow);

                count = count + 1;
            }

            int i = 0;

            // The Total row is added after the loop, so it closes the table even when
            // forecast.scenarios is empty.
            tableRow = new TableRow(activity);

            tableRow.setBackgroundColor(Color.WHITE);

            tableRow.setPadding(0, 0, 0, 1);

            while (i < 4)
            {
                valueView[i] = new TextView(activity);

                // The Total cells use the header colour with white, centred text instead of the
                // row striping.
                UiHelper.styleTextView(valueView[i] ,ScssReportTables.headerColor ,Color.WHITE ,Gravity.CENTER);
                valueView[i].setPadding(0, 0, 1, 0);

                switch (i)
                {
                    case 0:

                        valueView[i].setLayoutParams(rParams);

                        valueView[i].setText("Total");

                        break;

                    case 1:

                        valueView[i].setLayoutParams(rParams);

                        // The totals are read from the Forecast fields, not summed from the rows
                        // above.
                        valueView[i].setText(AmountFormatter.formatAmount(forecast.secondAmount));

                        break;


                    case 2:

                        valueView[i].setLayoutParams(rParams);

                        valueView[i].setText(AmountFormatter.formatAmount(forecast.total));

                        break;

                    case 3:

                        valueView[i].setText(AmountFormatter.formatAmount(forecast.total));

                        break;
                }


                tableRow.addView(valueView[i]);

                i = i + 1;

            }

            tableList.add(tableRow);


            arrayList.add(tableList);

        }

        {
            ArrayList tableList = new ArrayList();

            TableRow.LayoutParams rParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            rParams.setMargins(0, 0, 1, 0);

            TextView valueView[] = new TextView[4];

            TableRow tableRow;


            ScssReportTables.fillTable(activity, tableList, ScssReportTables.monthlyTable);

            ArrayList schedules = forecast.months;

            int yearCount = 1;


            // size is read once so the loop can tell when it reaches the last entry and close a
            // final partial year.
            int size = schedules.size();
            Iterator iterator = schedules.iterator();
            // index is the number shown within the current year and restarts after each summary
            // row; count runs across all months.
            int index = 1;
            int count = 1;


            while (iterator.hasNext())
            {

                Bucket schedule = (Bucket) iterator.next();

                tableRow = new TableRow(activity);

                tableRow.setBackgroundColor(Color.WHITE);

                tableRow.setPadding(0, 0, 0, 1);

                int j = 0;

                int color = Color.WHITE;

                // Striping is keyed on index, so every year starts with a white row.
                if (index % 2 == 0)
                {
                    color = ScssReportTables.accentColor;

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

                            valueView[j].setText(AmountFormatter.formatAmount(schedule.firstAmount));

                            break;

                        case 2:

                            valueView[j].setLayoutParams(rParams);

                            valueView[j].setText(AmountFormatter.formatAmount(schedule.secondAmount));

                            break;

                        case 3:

                            valueView[j].setText(AmountFormatter.formatAmount(schedule.thirdAmount));

                            break;
                    }


                    tableRow.addView(valueView[j]);

                    j = j + 1;


                }


                tableList.add(tableRow);

                // a summary row after every 12 months and after the last one
                if (count % 12 == 0 || count == size)
                {

                    // For example, with 18 months, summary rows follow counts 12 and 18, labelled
                    // with yearCount 1 and 2, and the second block is numbered 1 to 6. With
                    // exactly 24 months, count 24 meets both conditions but adds one summary row.
                    tableRow = new TableRow(activity);


                    tableRow.setBackgroundColor(Color.WHITE);

                    // span 4 stretches the one label cell across all four columns.
                    Object layoutParams = new TableRow.LayoutParams();

                    ((TableRow.LayoutParams) layoutParams).span = 4;

                    TextView yearView = new TextView(activity);

                    yearView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);

                    StringBuilder builder = UiHelper.styleAndStartBuilder(yearView, ScssReportTables.headerColor, Color.WHITE, Gravity.CENTER, "End of Year - ");
                    // UiHelper.appendIndexToCell receives the current yearCount together with the
                    // label cell and the row. The row is then added to the list.
                    UiHelper.appendIndexToCell(builder, yearCount, yearView, tableRow, yearView);

                    tableList.add(tableRow);

                    yearCount = yearCount + 1;

                    // Reset to 0 so that the increment below makes the next month's index 1.
                    index = 0;
                }
                index = index + 1;
                count = count + 1;

            }

            arrayList.add(tableList);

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
            ArrayList tableList = (ArrayList) completeList.get(0);

            Iterator iterator = tableList.iterator();

            while (iterator.hasNext())
            {
                TableRow tableRow = (TableRow) iterator.next();

                // Rows go in list order, so the headers, data and the Total or summary rows keep
                // their built order.
                activity.reportTable.addView(tableRow);
            }
        }

        {
            ArrayList tableList = (ArrayList) completeList.get(1);

            Iterator iterator = tableList.iterator();

            while (iterator.hasNext())
            {
                TableRow tableRow = (TableRow) iterator.next();

                // The monthly rows are added to graphTable, not to reportTable.
                activity.graphTable.addView(tableRow);
            }
        }

        // The layout is emptied first because addView throws IllegalStateException if reportTable
        // still has reportLayout as its parent.
        activity.reportLayout.removeAllViews();

        activity.reportLayout.addView(activity.reportTable);

        // yearRadio is checked to match reportTable, which is the table now shown.
        activity.yearRadio.setChecked(true);

        // The controls are enabled again only after both tables have their rows.
        activity.emailButton.setEnabled(true);
        activity.calculateButton.setEnabled(true);
        activity.resetButton.setEnabled(true);
        activity.yearRadio.setEnabled(true);
        activity.monthRadio.setEnabled(true);
    }

}
