/*
 * Works out the NPS annuity split off the UI thread and turns it into text rows for the pension
 * results table. doInBackground derives the lump-sum withdrawal, the remaining balance and the
 * monthly pension from the NpsPlan. It stores them back on the same plan and builds the rows into
 * the rows field. onPostExecute then attaches those rows to the activity's pensionResultsTable.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.NPSActivity;

import app.bank.model.NpsPlan;
import app.calc.GeneralConstants;
import app.format.AmountFormatter;
import app.report.view.HeaderColor;
import app.ui.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

public class NpsTableTask3 extends AsyncTask<NpsPlan, Void, NpsPlan>
{
   public ArrayList<TableRow> rows = new ArrayList<TableRow>();


    public NPSActivity activity = null;

    @Override
    public NpsPlan doInBackground(NpsPlan... params)
    {
        BigDecimal pensionAmount = BigDecimal.ZERO;
        NpsPlan plan = params[0];

        BigDecimal totalAmount = plan.amountAtRetirement;
        // Example: 1,000,000 at retirement with a 60 percent withdrawal gives 600,000 withdrawn
        // and 400,000 left; at 6 percent a year that balance yields 400,000 × 0.06 / 12 = 2000 per
        // month, kept at scale 8.
        BigDecimal withdrawal = totalAmount.multiply(plan.withdrawalPercentage.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode));

        BigDecimal defaultAmount = totalAmount.subtract(withdrawal);
        BigDecimal pensionRate = plan.annualInterest.divide(GeneralConstants.hundred, 8, GeneralConstants.defaultRoundingMode);
        pensionAmount = defaultAmount.multiply(pensionRate).divide(GeneralConstants.twelveMonths, 8, GeneralConstants.defaultRoundingMode);

        plan.withdrawal = withdrawal;
        plan.balance = defaultAmount;
        plan.monthlyPension = pensionAmount;


        createResultsTableData(activity, params[0]);


        return params[0];
    }

    @Override
    public void onPostExecute(NpsPlan plan)
    {
        // this function adds elements to Results Table
        for (TableRow row : rows)
        {
            // Runs on the UI thread; rows was replaced as a whole in createResultsTableData, so
            // one task instance adds one set of rows.
            activity.pensionResultsTable.addView(row);
        }
    }

    public NpsTableTask3(Context context)
    {
        super();
         // The context must be an NPSActivity, otherwise the cast throws ClassCastException.
         activity = (NPSActivity) context;
    }

    private void createResultsTableData(Context context, NpsPlan plan)
    {
        int tableHeaderColor = HeaderColor.headerColor;

        String footerNote = context.getString(R.string.text_retirement_nps_pension_scheme_note);
        ;
        ArrayList<TableRow> resultsTableRows = new ArrayList<TableRow>();
        // listData holds the heading first and then four numbered sentences, so the loop below
        // makes one heading row and four text rows.
        ArrayList<String> listData = UiHelper.wrapInList("Results");
        StringBuilder temp = UiHelper.newBuilderWith("1) At Retirement, you can withdraw Rs. ");
        // Sentence 1 is closed with the withdrawal amount and sentence 2 is started with the given
        // prefix; the next line finishes it with the balance.
        temp = UiHelper.appendAmountToList(plan.withdrawal, temp, listData, "2) You have to invest the remaining Rs. ");
        listData.add(temp.append(AmountFormatter.formatAmount(plan.balance)).append(" to purchase the Pension Fund").toString());
        listData.add("3) After Retirement, you will get monthly pension of Rs. " + AmountFormatter.formatAmount(plan.monthlyPension) + " throughout your life");
        listData.add("4) At the end of your life, the pension deposit amount Rs. " + AmountFormatter.formatAmount(plan.balance) + " will be paid back to your nominees");

        // building Table
        int i = 0;
        int backgroundColor;

        for (String obj : listData)
        {
            TableRow row = new TableRow(context);
            row.setPadding(0, 0, 0, 1);
            // The first entry becomes the centred heading in the shared header colour.
            if (i == 0)
            // headers row
            {
                row.setBackgroundColor(Color.WHITE);
                TextView value = new TextView(context);
                UiHelper.styleTextView(value, tableHeaderColor, Color.WHITE,
                        Gravity.CENTER);
                value.setTypeface(null, Typeface.BOLD);

                value.setText((String) obj);
                row.addView(value);
            } else
            // reporting values row
            {

                row.setBackgroundColor(Color.LTGRAY);

                TextView value = new TextView(context);
                // Counting from the heading, odd rows are white and even rows use gridColor, so
                // sentences 1 and 3 are white and sentences 2 and 4 are shaded.
                if (i % 2 == 0)
                {
                    backgroundColor = GeneralConstants.gridColor;
                } else
                {
                    backgroundColor = Color.WHITE;
                }
                value.setBackgroundColor(backgroundColor);
                value.setSingleLine(false);
                value.setTextColor(Color.BLACK);
                value.setGravity(Gravity.LEFT);
                value.setTypeface(null, Typeface.BOLD);
                value.setText((String) obj);
                row.addView(value);
            }
            i++;
            resultsTableRows.add(row);
        }


        // An empty row separates the sentences from the footer note.
        TableRow row2 = new TableRow(context);
        row2.setPadding(0, 0, 0, 1);
        TextView tv2 = new TextView(context);
        tv2.setTypeface(null, Typeface.BOLD);

        row2.addView(tv2);
        resultsTableRows.add(row2);

        // The footer shows the retirement note from the string resources on the highlight colour,
        // wrapping over several lines.
        TableRow footerRow = new TableRow(context);
        footerRow.setPadding(0, 0, 0, 1);
        footerRow.setBackgroundColor(GeneralConstants.highlightColor);
        TextView footerNoteView = new TextView(context);
        footerNoteView.setSingleLine(false);
        footerNoteView.setTextColor(Color.BLACK);
        footerNoteView.setText(footerNote);
        footerRow.addView(footerNoteView);
        resultsTableRows.add(footerRow);

        rows = resultsTableRows;

    }

}
