/*
 * Runs a month-by-month recurring-deposit projection off the UI thread and turns its totals into
 * result-table rows. doInBackground copies the inputs from the Invoice into a Projection and steps
 * it through whole years, then through any leftover months. It then writes the totals back into
 * the same Invoice and builds the rows into the rows field. onPostExecute, on the UI thread,
 * attaches those rows to the activity's results table, stores the Invoice as the activity's
 * reportData and starts two further tasks with it.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.BankRDActivity;

import app.bank.model.Invoice;
import app.calc.GeneralConstants;
import app.finance.accrual.Projection;
import app.report.view.PomisResultLabels;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BankRdTableTask extends AsyncTask<Invoice, Void, Invoice>
{
    /**
     * Replaced as a whole by createResultsTableData rather than appended to, then read by
     * onPostExecute.
     */
    public ArrayList<TableRow> rows = new ArrayList<TableRow>();


    public BankRDActivity activity = null;

    @Override
    public Invoice doInBackground(Invoice... params)
    {
        // Only the first argument is used; flags gives the number of whole years to run and
        // partCount the extra months after them.
        Invoice invoice = params[0];
        Projection projection = new Projection();
        projection.monthlyPayment = invoice.fifthAmount;
        projection.roi = invoice.firstAmount;
        projection.paymentMonth = invoice.flags;
        projection.monthIndex = invoice.partCount;
        {
            // The rate arrives as a percentage: 7.5 becomes 0.07500000 here and 0.00625000 per
            // month below, both at scale 8.
            BigDecimal rate = projection.roi.divide(GeneralConstants.hundred
                    , 8, GeneralConstants.defaultRoundingMode);
            projection.roi = rate;

            BigDecimal monthlyRate = projection.roi.divide(GeneralConstants.twelveMonths,
                    8, GeneralConstants.defaultRoundingMode);
            projection.monthlyRoi = monthlyRate;
        }

        // Per Year Calculate
        for (int currentYear = 1; currentYear <= projection.paymentMonth; currentYear++)
        {
            // 12 months to calculate
            for (int currentIndex = 1; currentIndex <= 12; currentIndex++)
            {
                // Each month, interest is taken on the accrued balance at the monthly rate and
                // added to the quarter's running interest; compoundQuarterly receives the month
                // number 1 to 12 within the year.
                projection.accrueInterest();

                projection.pendingInterest = projection.accruedInterest.multiply(projection.monthlyRoi);
                projection.quarterInterest = projection.quarterInterest.add(projection.pendingInterest);
                projection.compoundQuarterly(currentIndex);
                projection.recordPeriod();

            }

            projection.recordYear();

        }

        // Continued Calculations
        for (int i = 1; i <= projection.monthIndex; i++)
        {
            // The leftover months restart the month count at 1, so partCount 4 passes 1 to 4 to
            // compoundQuarterly, just as in the first months of a year.
            projection.accrueInterest();
            projection.pendingInterest = projection.accruedInterest.multiply(projection.monthlyRoi);
            projection.quarterInterest = projection.quarterInterest.add(projection.pendingInterest);
            projection.compoundQuarterly(i);
            projection.recordPeriod();

        }

        // A partial year is recorded only when leftover months exist, so 3 years and 0 months
        // gives exactly three year records.
        if (projection.monthIndex != 0)
        {
            projection.recordYear();

        }

        {
            // Maturity Amount
            BigDecimal tempAmount = projection.principalTotal;
            // Expresses principalTotal as a percentage of the final accrued balance: 12000 / 12500
            // gives 0.96000000, then times 100 and rounded gives 96.00. A zero accruedInterest
            // makes divide throw ArithmeticException.
            tempAmount = tempAmount.divide(projection.accruedInterest,
                    8, GeneralConstants.defaultRoundingMode);
            tempAmount = tempAmount.multiply(GeneralConstants.hundred);

            projection.maturityAmount = tempAmount;
            projection.maturityAmount = projection.maturityAmount.setScale(2,
                    GeneralConstants.roundingMode);
        }
        {

            // Maturity Value
            BigDecimal tempInt = projection.interestTotal;
            // Same percentage form for the total interest against the final accrued balance,
            // rounded to two decimals.
            tempInt = tempInt.divide(projection.accruedInterest, 8,
                    GeneralConstants.defaultRoundingMode);
            tempInt = tempInt.multiply(GeneralConstants.hundred);
            BigDecimal tempString = tempInt.setScale(2, GeneralConstants.roundingMode);
            projection.maturityValue = tempString;
        }

        // Results go back into the caller's Invoice, the same object that is returned and later
        // handed to onPostExecute.
        invoice.fourthAmount = projection.accruedInterest;
        invoice.firstRate = projection.principalTotal;
        invoice.secondRate = projection.interestTotal;
        invoice.secondAmount = projection.maturityAmount;
        invoice.thirdAmount = projection.maturityValue;
        invoice.parts = projection.periodRecords;
        invoice.references = projection.yearRecords;
        createResultsTableData(params[0]);

        return params[0];
    }


    @Override
    public void onPostExecute(Invoice invoice)
    {

        // this function adds elements to Results Table
        for (TableRow row : rows)
        {
            // Runs on the UI thread, so the rows built in the background are attached to the view
            // tree only here.
            activity.resultsTable.addView(row);
        }
        activity.reportData = invoice;
        // The updated Invoice feeds two follow-up tasks, started only after the rows are in place.
        new BankRDTableTask(activity).execute(activity.reportData);
        new RdResultTask(activity, activity.textSize)
                .execute(new Invoice[]{activity.reportData});

    }

    public BankRdTableTask(Context context)
    {
        super();
        // The task must be created with a BankRDActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (BankRDActivity) context;
    }

    private void createResultsTableData(Invoice invoice)
    {

        ArrayList<TableRow> resultsTableRows = new ArrayList<TableRow>();
        // Index 0 is an empty placeholder matching the heading row; the row loop reads
        // listData.get(i) for i from 1 to 3, so the amounts must sit at those indexes.
        ArrayList<String> listData = UiHelper.wrapInList("");
        StringBuilder temp = UiHelper.newBuilderWith(" Rs. ");
        temp = UiHelper.appendAmountToList(invoice.fourthAmount, temp, listData, " Rs. ");
        temp = UiHelper.appendAmountToList(invoice.firstRate, temp, listData, " Rs. ");
        UiHelper.appendAmountItem(invoice.secondRate, temp, listData);

        // building Results Table
        for (int i = 0; i < 4; i++)
        {
            TableRow row = new TableRow(activity);
            row.setPadding(0, 0, 0, 1);
            // Row 0 is a single heading cell spanning both columns; rows 1 to 3 each hold a
            // right-aligned label and a left-aligned amount.
            if (i == 0)
            {
                TableRow.LayoutParams params = UiHelper.createRowLayoutParams(row, Color.WHITE);
                params.span = 2;
                TextView value = new TextView(activity);
                value.setLayoutParams(params);
                UiHelper.styleTextView(value, PomisResultLabels.resultStyle, Color.WHITE, Gravity.CENTER);
                value.setTypeface(null, Typeface.BOLD);
                value.setText(PomisResultLabels.labels[i]);
                row.addView(value);
            } else
            {
                TableRow.LayoutParams params = UiHelper.createRowLayoutParams(row, Color.LTGRAY);
                // Width 0 with weight 1 makes the two cells of a row share its width equally; the
                // same params object is reused for both cells.
                params.width = 0;
                params.height = LayoutParams.WRAP_CONTENT;
                params.weight = 1;
                TextView value;
                String string;
                // the helper sets the text, adds the cell and returns the next column
                for (int column = 0; column < 2; column = UiHelper.setTextAndAddCell(value, string, row, value, column, 1))
                {
                    value = new TextView(activity);
                    value.setLayoutParams(params);
                    value.setBackgroundColor(Color.WHITE);
                    value.setTextColor(PomisResultLabels.labelStyle);
                    value.setTypeface(null, Typeface.BOLD);
                    if (column == 0)
                    {
                        value.setGravity(Gravity.RIGHT);
                        string = PomisResultLabels.labels[i];
                    } else
                    {
                        value.setGravity(Gravity.LEFT);
                        string = listData.get(i).toString();
                    }
                }

            }

            resultsTableRows.add(row);
        }

        rows = resultsTableRows;


    }

}
