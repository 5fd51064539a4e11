/*
 * Builds the four EPF report tables on a background thread and then installs them in the
 * EPFActivity that started the task. doInBackground reads only the first Plan passed to execute.
 * That Plan's tiers list feeds two yearly tables and its phases list feeds two monthly tables.
 * Each table begins with the rows EpfReportTables.fillTable adds from its metadata. The four row
 * lists are returned in a fixed order. onPostExecute, which AsyncTask runs on the UI thread,
 * relies on that order to attach each list to its table view, show the first table and enable the
 * activity's controls.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.EPFActivity;

import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.bank.model.EpfMonthRow;
import app.bank.model.Metrics;
import app.bank.model.Plan;
import app.report.view.EpfReportTables;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Uses the raw AsyncTask type, so the argument array and the result are cast by hand. Those casts
 * assume Plan arguments and the nested ArrayList result built in doInBackground.
 */
public class EpfTableTask extends AsyncTask {
    /**
     * Supplies the Context for every view created in doInBackground, and owns the tables, radio
     * buttons and buttons that onPostExecute touches.
     */
    public EPFActivity activity;

    public EpfTableTask(Context context) {
        // The cast throws ClassCastException unless the task is created with an EPFActivity, and
        // every later step needs that activity's fields.
        this.activity = (EPFActivity) context;
    }

    @Override
    public Object doInBackground(Object[] args) {
        // Only element 0 is read, so an empty argument array fails at the first argArray[0]
        // access.
        Plan[] argArray = (Plan[]) args;
        ArrayList<ArrayList<TableRow>> tableRows = new ArrayList<>();
        ArrayList<TableRow> yearRows;
        ArrayList<TableRow> monthRows;
        TableRow yTableRow;
        TextView yTextView;
        TableRow mTableRow;
        TextView mTextView;
        Plan consolidatedRow;
        int i = 0;
        int i2 = 0;
        // i3 is later reused to hold the row stripe colour in tables two to four, and i2 numbers
        // the years in the two monthly tables.
        int i3 = 0;

        //First Table
        yearRows = new ArrayList<>();
        String[][] tableMetaData = EpfReportTables.yearlyGrowthTable;
        // fillTable is given the list before any data row is added, so whatever rows it creates
        // from the metadata come first in the table.
        EpfReportTables.fillTable(this.activity, yearRows, tableMetaData);
        // The column count is the length of the metadata's second entry. The switch below fills
        // only columns 0 to 3, so a wider table gets cells with no text, and a narrower one never
        // reaches the later cases.
        int rowCount = tableMetaData[1].length;
        TableRow.LayoutParams textViewParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance with a 1-pixel right margin is shared by every cell in this
        // table that sets it, and each table creates its own.
        textViewParams.setMargins(0, 0, 1, 0);
        // The counter starts at 1 and serves as both the printed year number and the stripe
        // selector: year 1 is white, year 2 takes the accent colour, year 3 is white again.
        i = 1;
        for (Metrics metric : argArray[0].tiers) {
            yTableRow = new TableRow(this.activity);
            yTableRow.setBackgroundColor(Color.WHITE);
            yTableRow.setPadding(0, 0, 0, 1);
            int bgColor = Color.WHITE;
            if (i % 2 == 0) {
                bgColor = EpfReportTables.accentColor;
            }
            int j = 0;
            while (j < rowCount) {
                yTextView = new TextView(this.activity);
                yTextView.setBackgroundColor(bgColor);
                yTextView.setPadding(0, 0, 1, 0);
                yTextView.setGravity(Gravity.RIGHT);
                yTextView.setTextColor(Color.BLACK);
                switch (j) {
                    case 0:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(String.valueOf(i));
                        break;
                    case 1:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(metric.ninthAmount));
                        break;
                    case 2:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(metric.eleventhAmount));
                        break;
                    case 3:
                        // The last column does not take the shared margin params.
                        yTextView.setText(AmountFormatter.formatAmount(metric.eighthAmount));
                        break;
                }
                yTableRow.addView(yTextView);
                j++;
            }
            yearRows.add(yTableRow);
            i++;
        }
        // The total row reads the Plan's own summary fields rather than summing the tier rows
        // listed above.
        consolidatedRow = argArray[0];
        yTableRow = new TableRow(this.activity);
        yTableRow.setBackgroundColor(Color.WHITE);
        yTableRow.setPadding(0, 0, 0, 1);
        i = 0;
        while (i < rowCount) {
            yTextView = new TextView(this.activity);
            // Total cells use the header colour with white, centred text, unlike the right-aligned
            // black data cells.
            UiHelper.styleTextView(yTextView, EpfReportTables.headerColor, Color.WHITE, Gravity.CENTER);
            yTextView.setPadding(0, 0, 1, 0);
            switch (i) {
                case 0:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText("Total");
                    break;
                case 1:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.fourteenthAmount));
                    break;
                case 2:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.fifteenthAmount));
                    break;
                case 3:
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.eleventhAmount));
                    break;
            }
            yTableRow.addView(yTextView);
            i++;
        }
        yearRows.add(yTableRow);
        tableRows.add(yearRows);


        //Second Table
        yearRows = new ArrayList<>();
        tableMetaData = EpfReportTables.yearlyContributionTable;
        rowCount = tableMetaData[1].length;
        textViewParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, 0, 1, 0);
        EpfReportTables.fillTable(this.activity, yearRows, tableMetaData);
        i = 1;
        // Column 0 of this table prints the tier's own index field, while the loop counter i still
        // drives the striping.
        for (Metrics metric : argArray[0].tiers) {
            yTableRow = new TableRow(this.activity);
            yTableRow.setBackgroundColor(Color.WHITE);
            yTableRow.setPadding(0, 0, 0, 1);
            // i3 carries the stripe colour here and in both monthly tables.
            i3 = Color.WHITE;
            if (i % 2 == 0) {
                i3 = EpfReportTables.accentColor;
            }
            int j = 0;
            while (j < rowCount) {
                yTextView = new TextView(this.activity);
                yTextView.setBackgroundColor(i3);
                yTextView.setPadding(0, 0, 1, 0);
                yTextView.setGravity(Gravity.RIGHT);
                yTextView.setTextColor(Color.BLACK);
                switch (j) {
                    case 0:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(String.valueOf(metric.index));
                        break;
                    case 1:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(metric.fifthAmount));
                        break;
                    case 2:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(metric.secondAmount));
                        break;
                    case 3:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(metric.fourthAmount));
                        break;
                    case 4:
                        yTextView.setLayoutParams(textViewParams);
                        yTextView.setText(AmountFormatter.formatAmount(metric.tenthAmount));
                        break;
                }
                yTableRow.addView(yTextView);
                j++;
            }
            yearRows.add(yTableRow);
            i++;
        }
        consolidatedRow = argArray[0];
        yTableRow = new TableRow(this.activity);
        yTableRow.setBackgroundColor(Color.WHITE);
        yTableRow.setPadding(0, 0, 0, 1);
        i = 0;
        while (i < rowCount) {
            yTextView = new TextView(this.activity);
            UiHelper.styleTextView(yTextView, EpfReportTables.headerColor, Color.WHITE, Gravity.CENTER);
            yTextView.setPadding(0, 0, 1, 0);
            switch (i) {
                case 0:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText("Total");
                    break;
                case 1:
                    yTextView.setLayoutParams(textViewParams);
                    // The second column of the contribution total row is left blank.
                    yTextView.setText("");
                    break;
                case 2:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.sixthAmount));
                    break;
                case 3:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.eighthAmount));
                    break;
                case 4:
                    yTextView.setLayoutParams(textViewParams);
                    yTextView.setText(AmountFormatter.formatAmount(consolidatedRow.ninthAmount));
                    break;
            }
            yTableRow.addView(yTextView);
            i++;
        }
        yearRows.add(yTableRow);
        tableRows.add(yearRows);


        //Third Table
        monthRows = new ArrayList<>();
        tableMetaData = EpfReportTables.monthlyGrowthTable;
        rowCount = tableMetaData[1].length;
        textViewParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, 0, 1, 0);
        EpfReportTables.fillTable(this.activity, monthRows, tableMetaData);
        // Each phase becomes one month row. monthCount lets the loop detect the final month, so a
        // partial last year still gets closed.
        ArrayList<EpfMonthRow> monthlyRows = argArray[0].phases;
        // mCount2 is the month's position inside the current year (1 to 12) and selects both the
        // month label and the stripe. position counts months across the whole list and drives the
        // year breaks.
        int mCount2 = 1;
        int position = 1;
        int monthCount = monthlyRows.size();
        i2 = 1;
        for (EpfMonthRow monthlyRow: monthlyRows) {
            TableRow mTableRow2 = new TableRow(this.activity);
            mTableRow2.setBackgroundColor(Color.WHITE);
            mTableRow2.setPadding(0, 0, 0, 1);
            i3 = Color.WHITE;
            if (mCount2 % 2 == 0) {
                i3 = EpfReportTables.accentColor;
            }
            int j = 0;
            while (j < rowCount) {
                mTextView = new TextView(this.activity);
                mTextView.setBackgroundColor(i3);
                mTextView.setTextColor(Color.BLACK);
                mTextView.setGravity(Gravity.RIGHT);
                mTextView.setPadding(0, 0, 1, 0);
                switch (j) {
                    case 0:
                        mTextView.setLayoutParams(textViewParams);
                        // mCount2 is reset after every year end, so this index stays within 0 to
                        // 11.
                        mTextView.setText(GeneralConstants.shiftedMonthNames[mCount2 - 1]);
                        break;
                    case 1:
                        mTextView.setLayoutParams(textViewParams);
                        mTextView.setText(AmountFormatter.formatAmount(monthlyRow.fifthAmount));
                        break;
                    case 2:
                        mTextView.setLayoutParams(textViewParams);
                        mTextView.setText(AmountFormatter.formatAmount(monthlyRow.seventhAmount));
                        break;
                    case 3:
                        mTextView.setText(AmountFormatter.formatAmount(monthlyRow.thirdAmount));
                        break;
                }
                mTableRow2.addView(mTextView);
                j++;
            }
            monthRows.add(mTableRow2);
            // Close the year after every twelfth month and after the last month
            if (position % 12 == 0 || position == monthCount) {
                // Example with 30 months: end-of-year rows follow months 12, 24 and 30, numbered
                // 1, 2 and 3. With 24 months, month 24 meets both tests but still gets a single
                // row. An empty phases list produces neither month rows nor year-end rows.
                EpfReportTables.addEndOfYearRow(this.activity, monthRows, i2, tableMetaData[1].length);
                i2++;
                // Setting the counter to 0 makes the increment below start the next year at month
                // 1 with a white row.
                mCount2 = 0;
            }
            mCount2++;
            position++;
        }
        tableRows.add(monthRows);

        //Fourth Table
        monthRows = new ArrayList<>();
        tableMetaData = EpfReportTables.monthlyContributionTable;
        rowCount = tableMetaData[1].length;
        textViewParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(0, 0, 1, 0);
        EpfReportTables.fillTable(this.activity, monthRows, tableMetaData);
        // The fourth table walks the same phases with its own counters, so its year-end rows fall
        // after the same months as the third table's.
        monthlyRows = argArray[0].phases;
        int mCount = 1;
        position = 1;
        monthCount = monthlyRows.size();
        i2 = 1;
        for (EpfMonthRow monthlyRow : monthlyRows) {
            mTableRow = new TableRow(this.activity);
            mTableRow.setBackgroundColor(Color.WHITE);
            mTableRow.setPadding(0, 0, 0, 1);
            i3 = Color.WHITE;
            if (mCount % 2 == 0) {
                i3 = EpfReportTables.accentColor;
            }
            i = 0;
            while (i < rowCount) {
                mTextView = new TextView(this.activity);
                mTextView.setBackgroundColor(i3);
                mTextView.setTextColor(Color.BLACK);
                mTextView.setGravity(Gravity.RIGHT);
                mTextView.setPadding(0, 0, 1, 0);
                switch (i) {
                    case 0:
                        mTextView.setLayoutParams(textViewParams);
                        mTextView.setText(GeneralConstants.shiftedMonthNames[mCount - 1]);
                        break;
                    case 1:
                        mTextView.setLayoutParams(textViewParams);
                        mTextView.setText(AmountFormatter.formatAmount(monthlyRow.fourthAmount));
                        break;
                    case 2:
                        mTextView.setLayoutParams(textViewParams);
                        mTextView.setText(AmountFormatter.formatAmount(monthlyRow.firstAmount));
                        break;
                    case 3:
                        mTextView.setLayoutParams(textViewParams);
                        mTextView.setText(AmountFormatter.formatAmount(monthlyRow.secondAmount));
                        break;
                    case 4:
                        // Column 4 is the last one and takes no shared params.
                        mTextView.setText(AmountFormatter.formatAmount(monthlyRow.sixthAmount));
                        break;
                }
                mTableRow.addView(mTextView);
                i++;
            }
            monthRows.add(mTableRow);
            if (position % 12 == 0 || position == monthCount) {
                EpfReportTables.addEndOfYearRow(this.activity, monthRows, i2, tableMetaData[1].length);
                i2++;
                mCount = 0;
            }
            mCount++;
            position++;
        }
        tableRows.add(monthRows);
        return tableRows;
    }

    @Override
    public void onPostExecute(Object result) {
        // The cast relies on doInBackground returning four lists in the order yearly growth,
        // yearly contribution, monthly growth, monthly contribution.
        ArrayList<ArrayList<TableRow>> tableRows = (ArrayList<ArrayList<TableRow>>) result;
        // List 0 goes to balanceTable, list 1 to contributionTable, list 2 to monthTable and list
        // 3 to yearTable.
        Iterator<TableRow> it = tableRows.get(0).iterator();
        while (it.hasNext()) {
            this.activity.balanceTable.addView(it.next());
        }
        it = tableRows.get(1).iterator();
        while (it.hasNext()) {
            this.activity.contributionTable.addView(it.next());
        }
        it = tableRows.get(2).iterator();
        while (it.hasNext()) {
            this.activity.monthTable.addView(it.next());
        }
        it = tableRows.get(3).iterator();
        while (it.hasNext()) {
            this.activity.yearTable.addView(it.next());
        }
        // Only the balance table is shown at first, which matches the year radio button checked
        // next.
        this.activity.reportLayout.removeAllViews();
        this.activity.reportLayout.addView(this.activity.balanceTable);
        this.activity.yearRadio.setChecked(true);
        // Once the tables are filled, this enables the email, calculate and reset buttons and all
        // four report radio buttons.
        this.activity.emailButton.setEnabled(true);
        this.activity.calculateButton.setEnabled(true);
        this.activity.resetButton.setEnabled(true);
        this.activity.yearRadio.setEnabled(true);
        this.activity.yearContributionRadio.setEnabled(true);
        this.activity.monthRadio.setEnabled(true);
        this.activity.monthContributionRadio.setEnabled(true);
    }
}
