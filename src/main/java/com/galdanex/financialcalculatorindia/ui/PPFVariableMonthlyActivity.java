/*
 * Shows a PPF account calculator with per-month deposits across sixteen financial years, plus
 * optional five-year extension blocks, and keeps all inputs in SQLite through PpfDatabaseHelper.
 * The Input and Extn tabs rebuild their tables from the yearly database rows, and each row's Edit
 * button opens a per-year input screen; onResume rebuilds both tables so returning from that
 * screen shows the saved values. The calculate, extension-calculate and email actions clear
 * earlier output, disable controls where needed, and pass the database helper to background tasks
 * constructed with this activity. Adding or removing an extension block writes or deletes its five
 * yearly and sixty monthly rows directly, and derives the block number from the count of yearly
 * extension rows. The radio groups on the Report and Graph tabs are handled by listener objects
 * that are also given this activity.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.LoanConstants;
import app.bank.model.Parameters;
import app.bank.model.Profile;
import app.calculator.listeners.PPFVariableMonthlyListener;
import app.calculator.listeners.PPFVariableRadioListener;
import app.format.AmountFormatter;
import app.ppf.db.PpfDatabaseHelper;
import app.task.PpfReportTask2;
import app.task.PpfVariableMonthlyTask2;
import app.task.PpfVariableMonthlyTask3;
import app.ui.util.UiHelper;

import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The widgets and tables below are public, and the tasks and listeners created in this class each
 * receive the activity instance itself.
 */
public class PPFVariableMonthlyActivity extends AppCompatActivity {

    /**
     * These chart containers are created in onCreate rather than found in the layout, and are
     * later swapped in and out of chartLayout.
     */
    public LinearLayout percentageChartLayout;
    public LinearLayout growthChartLayout;
    public LinearLayout reportScrollLayout;
    public LinearLayout chartLayout;
    public LinearLayout extnPercentageLayout;
    public LinearLayout extnGrowthLayout;

    public TableLayout inputTable;
    public TableLayout extnInputTable;
    public TableLayout monthlyInputTable;
    public TableLayout resultsTable;
    public TableLayout extnResultsTable;
    public TableLayout monthlyPercentageTable;
    public TableLayout monthlyGrowthTable;
    public TableLayout extnPercentageTable;
    public TableLayout yearlyPercentageTable;
    public TableLayout yearlyGrowthTable;

    public TabHost tabHost;
    /**
     * Stays disabled except between a press of the balance Edit button and the following Save.
     */
    public EditText openingBalanceEdit;
    public Button calculateButton;
    public Button resetButton;
    public Button extnResetButton;
    public Button extnCalculateButton;
    public Button extnRemoveButton;
    public Button emailButton;

    public TextView inputErrorText;
    public TextView extnInputErrorText;

    public RadioGroup reportRadioGroup;
    public RadioButton yearRadio;
    public RadioButton monthRadio;
    public RadioButton loanAndWithdrawalRadio;

    public RadioGroup graphRadioGroup;
    public RadioButton percentageRadio;
    public RadioButton growthRadio;
    public RadioButton extnPercentageRadio;
    public RadioButton extnGrowthRadio;

    /**
     * Created in onCreate before either input table is built, because both refresh methods and
     * every action read their rows through it.
     */
    public PpfDatabaseHelper database;

    /**
     * Background colour used for header cells and for the extension block footer rows.
     */
    public final static int headerColor = Color.parseColor("#003366");
    public final static int graySectionColor = Color.parseColor("#c8ccd6");
    public final static int lightSectionColor = Color.parseColor("#dfe3ee");

    public final static int dividerColor = Color.parseColor("#cccccc");

    /**
     * Measured from a hidden text view in the layout during onCreate, so it follows the theme's
     * font size instead of a hard-coded value.
     */
    public float textSize;

    /**
     * Each inner array is one header row and each position is one column, so a column's caption is
     * read top to bottom, for example "Financial" over "Year" in the first column; the fourth
     * column sits above the Edit buttons and has no caption.
     */
    public final static String inputHeaders[][] = new String[][] { {"", "", "Entered", ""}, {"", "Deposit", "Annual", ""}, {"Financial", "Amount", "Interest", ""}, {"Year", "(Rs.)", "Rate (%)?", ""} };
    /**
     * Same captions as inputHeaders with an extra first row holding only the account title, which
     * refreshInputTable draws as a single cell spanning every column.
     */
    public final static String inputHeadersWithTitle[][] = new String[][] { {"PPF Account"}, {"", "", "Entered", ""}, {"", "Deposit", "Annual", ""}, {"Financial", "Amount", "Interest", ""}, {"Year", "(Rs.)", "Rate (%)?", ""} };

    /**
     * Appends the header rows and then one row per extension year, taken from
     * database.getExtnYearlyRows, to extnInputTable; it only appends, so callers empty the table
     * first, as addExtension, removeExtension and onResume do.
     */
    public final void refreshExtensionTable(){
        TableLayout headerTable = extnInputTable;

        TableRow.LayoutParams headerLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // A one-pixel right margin leaves a thin gap between neighbouring cells; the same params
        // object is shared by the header cells and the first three data cells of every row.
        headerLayoutParams.setMargins(0, 0, 1, 0);

        int rowNumber = 0;
        int maxRowCount = inputHeaders.length;
        // Row 1 is read for the width because every row of inputHeaders has four entries.
        int columnCount = inputHeaders[1].length;
        for (rowNumber = 0; rowNumber < maxRowCount; rowNumber++) {
            TableRow headerRow = UiHelper.createVariableMonthlyRow(this, -1);
            // The index advances only through the value returned by setTextAndAddCell, so the loop
            // depends on that helper to move it forward, or it would never end.
            for (int index = 0, lastIndex = columnCount - 1; index < columnCount; ) {
                TextView columnHeader = new TextView(this);

                columnHeader.setBackgroundColor(headerColor);
                columnHeader.setTextColor(Color.WHITE);

                columnHeader.setPadding(0, 0, 1, 0);
                // The last column gets no margin params, so no gap is added after the rightmost
                // cell.
                if (index != lastIndex) {
                    columnHeader.setLayoutParams(headerLayoutParams);
                }

                columnHeader.setGravity(Gravity.CENTER);

                index = UiHelper.setTextAndAddCell(columnHeader, inputHeaders[rowNumber][index], headerRow, columnHeader, index, 1);
            }
            headerTable.addView(headerRow);
        }

        // Each Profile is one extension year, with firstCount holding the block number and
        // secondCount the year within that block.
        ArrayList<Profile> extnSummary = database.getExtnYearlyRows();
        int rowCount = extnSummary.size();
        for (Profile extnSummaryRow : extnSummary) {
            int extnBlock = extnSummaryRow.firstCount;
            int extnYear = extnSummaryRow.secondCount;

            TableRow dataRow = UiHelper.createVariableMonthlyRow(this, -1);
            dataRow.setPadding(0, 0, 0, 1);
            int rowType = extnYear % 2;
            // Columns run from 1 to 4: year, deposit amount, whether details were entered, and the
            // Edit button.
            for (int index = 1; index < 5; index++) {
                TextView valueCell = null;
                switch (index) {
                    case 1:
                        valueCell = new TextView(this);
                        valueCell.setPadding(0, 0, 1, 0);
                        valueCell.setGravity(Gravity.RIGHT);
                        valueCell.setTextColor(Color.BLACK);
                        valueCell.setLayoutParams(headerLayoutParams);
                        valueCell.setText(String.valueOf(extnYear));
                        break;
                    case 2:
                        valueCell = new TextView(this);
                        valueCell.setPadding(0, 0, 1, 0);
                        valueCell.setGravity(Gravity.RIGHT);
                        valueCell.setTextColor(Color.BLACK);
                        valueCell.setLayoutParams(headerLayoutParams);
                        valueCell.setText(AmountFormatter.formatAmount(extnSummaryRow.ninthAmount));
                        break;
                    case 3:
                        valueCell = new TextView(this);
                        valueCell.setPadding(0, 0, 1, 0);
                        valueCell.setGravity(Gravity.RIGHT);
                        valueCell.setTextColor(Color.BLACK);
                        valueCell.setLayoutParams(headerLayoutParams);
                        // Only "Y" and "N" produce text, so any other value leaves the cell blank;
                        // the label must not be null, or equals throws.
                        String detailsEntered = extnSummaryRow.label;
                        if (detailsEntered.equals("Y")) {
                            valueCell.setText("Yes");
                        }
                        if (detailsEntered.equals("N")) {
                            valueCell.setText("No");
                        }
                        break;
                    case 4:
                        // Button extends TextView, so the same variable can hold it and the shared
                        // addView call below works for every column.
                        valueCell = new Button(this);
                        // Two keyed tags are needed because a year number such as 3 occurs in
                        // every block, so the block and the year together identify the row; both
                        // are stored as strings and parsed back when clicked.
                        valueCell.setTag(R.string.tag_extn_block, String.valueOf(extnBlock));
                        valueCell.setTag(R.string.tag_financial_year, String.valueOf(extnYear));
                        valueCell.setMinHeight(0);
                        valueCell.setMinWidth(0);
                        valueCell.setText("Edit");
                        valueCell.setTextColor(getResources().getColor(R.color.white));
                        valueCell.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View button) {
                                // Reads the tags from the clicked view rather than from the loop
                                // variables, so each button opens the extension input screen for
                                // its own block and year.
                                String extnBlockTag = button.getTag(R.string.tag_extn_block).toString();
                                String yearTag = button.getTag(R.string.tag_financial_year).toString();
                                int extnBlock = Integer.parseInt(extnBlockTag);
                                int year = Integer.parseInt(yearTag);
                                Intent intent = new Intent(PPFVariableMonthlyActivity.this, PPFVariableMonthlyExtensionInputActivity.class);
                                intent.putExtra("EXTENSION_BLOCK", extnBlock);
                                intent.putExtra("FINANCIAL_YEAR", year);
                                startActivity(intent);
                            }
                        });
                        break;
                }
                if (valueCell != null) {
                    dataRow.addView(valueCell);
                }
            }
            headerTable.addView(dataRow);
            // A two-pixel full-width view under each data row serves as the divider line.
            View divider = new View(this);
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
            divider.setBackgroundColor(dividerColor);
            headerTable.addView(divider);

            // addExtension numbers the years in each block from 1 to 5, so only year 5 passes this
            // check and one footer follows each block; for block 2, the footer comes after its
            // fifth year and is built with block number 2.
            if (extnYear % 5 != 0)
                continue;

            TableRow blockHeaderRow = UiHelper.createVariableMonthlyRow(this, -1);
            TableRow.LayoutParams blockHeaderLayoutParams = new TableRow.LayoutParams();
            // Spanning four columns lets the footer stretch across the whole table width.
            blockHeaderLayoutParams.span = 4;
            TextView blockHeader = new TextView(this);
            blockHeader.setLayoutParams(blockHeaderLayoutParams);
            UiHelper.appendIndexToCell(UiHelper.styleAndStartBuilder(blockHeader, headerColor, Color.WHITE, Gravity.CENTER, "End of Extension Block - "), extnBlock, blockHeader, blockHeaderRow, blockHeader);
            headerTable.addView(blockHeaderRow);
        }
        // With no extension years the remove, calculate and reset buttons are disabled; once any
        // year exists all three are enabled again, so adding or removing a block keeps them in
        // step with the table.
        if (rowCount == 0) {
            extnRemoveButton.setEnabled(false);
            extnCalculateButton.setEnabled(false);
            extnResetButton.setEnabled(false);
        }
        if (rowCount > 0) {
            extnCalculateButton.setEnabled(true);
            extnResetButton.setEnabled(true);
            extnRemoveButton.setEnabled(true);
        }
    }

    /**
     * Builds the Input tab: a spanning title row and four caption rows, then sixteen year rows
     * read from database.getYearlyRows, each followed by a divider. It only appends, so callers
     * must empty inputTable first.
     */
    public final void refreshInputTable() {
        TableLayout headerTable = inputTable;

        TableRow.LayoutParams headerLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerLayoutParams.setMargins(0, 0, 1, 0);

        int rowNumber = 0;
        int maxRowCount = inputHeadersWithTitle.length;
        // The width comes from row 1 because row 0 of inputHeadersWithTitle has a single entry,
        // the title.
        int columnCount = inputHeadersWithTitle[1].length;
        for (rowNumber = 0; rowNumber < maxRowCount; rowNumber++) {
            TableRow headerRow = UiHelper.createVariableMonthlyRow(this, -1);
            TableRow.LayoutParams rowType2Parameters;
            // The title row is one bold cell whose span equals the column count, so it covers all
            // four columns.
            if (rowNumber == 0) {
                rowType2Parameters = UiHelper.createPaddedRowParams(headerRow, 0, 0, 0, 1);
                rowType2Parameters.span = columnCount;

                TextView columnHeader = new TextView(this);
                columnHeader.setLayoutParams(rowType2Parameters);
                UiHelper.styleTextView(columnHeader, headerColor, Color.WHITE, Gravity.CENTER);
                columnHeader.setTypeface(null, Typeface.BOLD);
                columnHeader.setText(inputHeadersWithTitle[rowNumber][0]);
                headerRow.addView(columnHeader);
            }
            else {
                for (int index = 0, lastIndex = columnCount - 1; index < columnCount; ) {
                    TextView columnHeader = new TextView(this);

                    columnHeader.setBackgroundColor(headerColor);
                    columnHeader.setTextColor(Color.WHITE);

                    columnHeader.setPadding(0, 0, 1, 0);
                    if (index != lastIndex) {
                        columnHeader.setLayoutParams(headerLayoutParams);
                    }

                    columnHeader.setGravity(Gravity.CENTER);

                    index = UiHelper.setTextAndAddCell(columnHeader, inputHeadersWithTitle[rowNumber][index], headerRow, columnHeader, index, 1);
                }
            }
            headerTable.addView(headerRow);
        }

        ArrayList<Parameters> yearlyInputRows = database.getYearlyRows();
        // The account is shown as sixteen financial years, so getYearlyRows must return at least
        // sixteen entries, or get throws an IndexOutOfBoundsException; any entries after the
        // sixteenth are not shown.
        for (int rowNum = 1; rowNum <= 16; rowNum++) {
            Parameters yearlyInput = yearlyInputRows.get(rowNum - 1);
            TableRow dataRow = UiHelper.createVariableMonthlyRow(this, -1);
            dataRow.setPadding(0, 0, 0, 1);
            int rowType = rowNum % 2;
            for (int index = 1; index < 5; index++) {
                TextView valueCell = null;
                switch (index) {
                    case 1:
                        valueCell = new TextView(this);
                        valueCell.setPadding(0, 0, 1, 0);
                        valueCell.setGravity(Gravity.RIGHT);
                        valueCell.setTextColor(Color.BLACK);
                        valueCell.setLayoutParams(headerLayoutParams);
                        valueCell.setText(String.valueOf(rowNum));
                        break;
                    case 2:
                        valueCell = new TextView(this);
                        valueCell.setPadding(0, 0, 1, 0);
                        valueCell.setGravity(Gravity.RIGHT);
                        valueCell.setTextColor(Color.BLACK);
                        valueCell.setLayoutParams(headerLayoutParams);
                        valueCell.setText(AmountFormatter.formatAmount(yearlyInput.tenthAmount));
                        break;
                    case 3:
                        valueCell = new TextView(this);
                        valueCell.setPadding(0, 0, 1, 0);
                        valueCell.setGravity(Gravity.RIGHT);
                        valueCell.setTextColor(Color.BLACK);
                        valueCell.setLayoutParams(headerLayoutParams);
                        String detailsEntered = yearlyInput.label;
                        if (detailsEntered.equals("Y")) {
                            valueCell.setText("Yes");
                        }
                        if (detailsEntered.equals("N")) {
                            valueCell.setText("No");
                        }
                        break;
                    case 4:
                        valueCell = new Button(this);
                        // A single untyped tag is enough here, because financial years 1 to 16 are
                        // unique within the main account.
                        valueCell.setTag(String.valueOf(rowNum));
                        valueCell.setMinHeight(0);
                        valueCell.setMinWidth(0);
                        valueCell.setText("Edit");
                        valueCell.setTextColor(getResources().getColor(R.color.white));
                        valueCell.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View button) {
                                int financialYear = Integer.parseInt(button.getTag().toString());
                                Intent intent = new Intent(PPFVariableMonthlyActivity.this, PPFVariableMonthlyInputActivity.class);
                                intent.putExtra("FINANCIAL_YEAR", financialYear);
                                startActivity(intent);
                            }
                        });
                        break;
                }
                if (valueCell != null) {
                    dataRow.addView(valueCell);
                }
            }
            headerTable.addView(dataRow);
            View divider = new View(this);
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
            divider.setBackgroundColor(dividerColor);
            headerTable.addView(divider);

        }
    }

    /**
     * Clears earlier results and disables the inputs before PpfVariableMonthlyTask3 starts working
     * on the database, so no second run or radio change can start while it is in progress.
     */
    @SuppressLint("WrongConstant")
    public void calculate(View view) {
        clearResults();
        disableButtons();

        ArrayList<Parameters> annualInputs = database.getYearlyRows();

        PpfVariableMonthlyTask3 calculateTask = new PpfVariableMonthlyTask3(PPFVariableMonthlyActivity.this);
        calculateTask.execute(new PpfDatabaseHelper[]{database});
    }

    /**
     * Also disables the extension calculate and reset buttons. The task starts only when at least
     * one extension year row exists.
     */
    @SuppressLint("WrongConstant")
    public void calculateExtension(View view) {
        clearExtensionResults();
        disableButtons();
        extnCalculateButton.setEnabled(false);
        extnResetButton.setEnabled(false);

        ArrayList<Profile> extensionYears = database.getExtnYearlyRows();
        if (extensionYears.size() != 0) {
            PpfVariableMonthlyTask2 extnCalculateTask = new PpfVariableMonthlyTask2(PPFVariableMonthlyActivity.this);
            extnCalculateTask.execute(new PpfDatabaseHelper[]{database});
        }
    }

    /**
     * The report task is given the database helper rather than values already on screen.
     */
    public void emailReport(View view) {
        PpfReportTask2 reportTask = new PpfReportTask2(PPFVariableMonthlyActivity.this);
        reportTask.execute(new PpfDatabaseHelper[]{database});
    }

    /**
     * One button toggles between two captions. "Edit" unlocks the balance field and changes the
     * caption to "Save"; "Save" validates the text, stores it, locks the field and restores
     * "Edit".
     */
    public void editPPFAccountBalance(View view) {
        Button editButton = (Button) view;
        String editCaption = editButton.getText().toString();
        if (editCaption.equals("Edit")) {
            openingBalanceEdit.setEnabled(true);
            editButton.setText("Save");
        }
        if (editCaption.equals("Save")) {
            String inputOpeningBalance = openingBalanceEdit.getText().toString();
            // An empty field is stored as zero instead of being rejected.
            if (inputOpeningBalance.isEmpty()) {
                inputOpeningBalance = "0";
            }
            BigDecimal openingBalance = ReportUtils.convertStringToBigDecimal(inputOpeningBalance);
            // A null result means the text could not be parsed; the error is shown and the method
            // returns early, so the field stays unlocked and the caption stays "Save" until the
            // user corrects it.
            if (openingBalance == null) {
                openingBalanceEdit.setError("Enter Extension Opening Balance amount");
                return;
            }
            BigDecimal loanAndWithdrawal = BigDecimal.ZERO;
            openingBalanceEdit.setError(null);

            SQLiteDatabase extSummaryDatabase = database.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("extn_opening_balance", openingBalance.toString());
            // With a null where clause the update applies to every row of table_ppf_extn_summary,
            // and the balance is stored as a decimal string.
            extSummaryDatabase.update("table_ppf_extn_summary", cv, null , new String[] {});
            extSummaryDatabase.close();

            openingBalanceEdit.setEnabled(false);
            editButton.setText("Edit");
        }
    }

    public void reset (View view) {
        clearResults();
    }

    public void resetExtension (View view) {
        clearExtensionResults();
    }

    /**
     * Adds the next extension block. Its number is one more than the number of complete five-year
     * groups already stored, and the method inserts five yearly rows and sixty monthly rows for
     * it, all with zero amounts, then redraws the Extn table.
     */
    @SuppressLint("WrongConstant")
    public void addExtension(View view) {
        int extensionBlock = 1;

        SQLiteDatabase rawExtnFetchDatabase = database.getReadableDatabase();
        Cursor cursor = rawExtnFetchDatabase.rawQuery("select * from table_ppf_extn_yearly", new String[] {});
        // Every block holds exactly five yearly rows, so integer division counts the blocks; with
        // 10 rows, 10 / 5 + 1 gives block 3, and with none it gives block 1.
        extensionBlock = (cursor.getCount() / 5) + 1;
        cursor.close();

        SQLiteDatabase extnYearRowsDatabase = database.getWritableDatabase();
        // Years are numbered 1 to 5 within each block, which the footer check in
        // refreshExtensionTable relies on.
        for (int threeExtensionYears = 1; threeExtensionYears <= 5; threeExtensionYears++) {
            // Insert five extension years
            ContentValues cvYearlyExt = new ContentValues();
            cvYearlyExt.put("extn_block", String.valueOf(extensionBlock));
            cvYearlyExt.put("financial_year", String.valueOf(threeExtensionYears));
            cvYearlyExt.put("extn_opening_balance", BigDecimal.ZERO.toString());
            cvYearlyExt.put("yearly_deposit", BigDecimal.ZERO.toString());
            cvYearlyExt.put("total_deposit", BigDecimal.ZERO.toString());
            // New rows start with the rate from LoanConstants.spreadRate rather than zero, and
            // with details_entered set to "N", which the table shows as "No".
            cvYearlyExt.put("annual_interest_rate", LoanConstants.spreadRate.toString());
            cvYearlyExt.put("yearly_interest", BigDecimal.ZERO.toString());
            cvYearlyExt.put("total_interest", BigDecimal.ZERO.toString());
            cvYearlyExt.put("year_end_balance", BigDecimal.ZERO.toString());
            cvYearlyExt.put("eligible_loan_amount", BigDecimal.ZERO.toString());
            cvYearlyExt.put("eligible_withdrawal_amount", BigDecimal.ZERO.toString());
            cvYearlyExt.put("deposit_percentage", BigDecimal.ZERO.toString());
            cvYearlyExt.put("interest_percentage", BigDecimal.ZERO.toString());
            cvYearlyExt.put("details_entered", "N");

            extnYearRowsDatabase.insert("table_ppf_extn_yearly", null, cvYearlyExt);
        }
        extnYearRowsDatabase.close();

        SQLiteDatabase extnMonthRowsDatabase = database.getWritableDatabase();
        // Twelve months for each of the five years gives sixty monthly rows per block, keyed by
        // block, year and month.
        for (int threeExtensionYears = 1; threeExtensionYears <= 5; threeExtensionYears++) {
            for (int extnMonth = 1; extnMonth <= 12; extnMonth++) {
                // Insert Months
                ContentValues cvMonthlyExt = new ContentValues();
                cvMonthlyExt.put("extn_block", String.valueOf(extensionBlock));
                cvMonthlyExt.put("financial_year", String.valueOf(threeExtensionYears));
                cvMonthlyExt.put("month", String.valueOf(extnMonth));
                cvMonthlyExt.put("extn_opening_balance", BigDecimal.ZERO.toString());
                cvMonthlyExt.put("monthly_deposit", BigDecimal.ZERO.toString());
                cvMonthlyExt.put("yearly_deposit", BigDecimal.ZERO.toString());
                cvMonthlyExt.put("total_deposit", BigDecimal.ZERO.toString());
                cvMonthlyExt.put("monthly_interest_rate", LoanConstants.spreadRate.toString());
                cvMonthlyExt.put("monthly_interest", BigDecimal.ZERO.toString());
                cvMonthlyExt.put("yearly_interest", BigDecimal.ZERO.toString());
                cvMonthlyExt.put("total_interest", BigDecimal.ZERO.toString());
                cvMonthlyExt.put("month_end_balance", BigDecimal.ZERO.toString());

                extnMonthRowsDatabase.insert("table_ppf_extn_monthly", null, cvMonthlyExt);
            }
        }
        extnMonthRowsDatabase.close();

        // The old rows are removed first, because refreshExtensionTable only appends.
        extnInputTable.removeAllViews();
        refreshExtensionTable();

        Toast.makeText( this, "Extension Block " + extensionBlock + " was created.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes only the highest-numbered block, found from the count of yearly rows, so blocks are
     * removed in the reverse of the order they were added.
     */
    @SuppressLint("WrongConstant")
    public void removeExtension(View view) {
        clearExtensionResults();

        int extensionBlock = 1;

        SQLiteDatabase rawExtnFetchDatabase = database.getReadableDatabase();
        Cursor cursor = rawExtnFetchDatabase.rawQuery("select * from table_ppf_extn_yearly", new String[] {});
        // With 15 yearly rows this gives block 3. With none it gives 0, a number addExtension
        // never uses, so the deletes match no rows it created; refreshExtensionTable also disables
        // the remove button in that case.
        extensionBlock = cursor.getCount() / 5;
        cursor.close();

        SQLiteDatabase extnMonthRowsDeleteDatabase = database.getWritableDatabase();
        // The block number is fixed before any delete, so removing the monthly rows first does not
        // change which yearly rows are removed next.
        extnMonthRowsDeleteDatabase.delete("table_ppf_extn_monthly", "extn_block=" + String.valueOf(extensionBlock), null);
        extnMonthRowsDeleteDatabase.close();

        SQLiteDatabase extnYearRowsDeleteDatabase = database.getWritableDatabase();
        extnYearRowsDeleteDatabase.delete("table_ppf_extn_yearly", "extn_block=" + String.valueOf(extensionBlock), null);
        extnYearRowsDeleteDatabase.close();

        extnInputTable.removeAllViews();
        refreshExtensionTable();

        Toast.makeText( this, "Extension Block " + extensionBlock + " was removed.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Finds or creates every view the other methods use. The order matters: database must exist
     * before either table refresh, the extension buttons must be found before
     * refreshExtensionTable toggles them, and the balance field must be found before
     * showOpeningBalance writes to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppf_variable_monthly);

        // Analytics tracker
        ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        // Database
        database = new PpfDatabaseHelper(this);

        // Ads
        AdView adView = (AdView)findViewById(R.id.adView);
        ReportUtils.setUpAdView(adView);

        // The framework tabhost id is used, so the layout must declare its TabHost with that id.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        // Input Tab
        inputTable = (TableLayout) findViewById(R.id.tableVariableMonthlyInput);
        resultsTable = (TableLayout) findViewById(R.id.tablePPFResults);

        // inputTable and the database helper are both set by this point, which refreshInputTable
        // needs.
        refreshInputTable();

        calculateButton = (Button)findViewById(R.id.buttonCalculate);
        resetButton = (Button)findViewById(R.id.buttonReset);
        inputErrorText =  (TextView) findViewById(R.id.textViewError);

        openingBalanceEdit = (EditText) findViewById(R.id.editExtnPPFAccountBalance);
        // The balance field starts locked; editPPFAccountBalance unlocks it.
        openingBalanceEdit.setEnabled(false);
        showOpeningBalance();

        Button editPPFAccountBalanceButton = (Button) findViewById(R.id.buttonEditPPFBalance);

        // Extension Tab
        Button extnAddButton = (Button) findViewById(R.id.buttonExtnAdd);
        // Kept in a field, unlike the add button, because refreshExtensionTable enables and
        // disables it.
        extnRemoveButton = (Button) findViewById(R.id.buttonExtnRemove);
        extnInputTable = (TableLayout) findViewById(R.id.tableExtnVariableInput);

        extnCalculateButton = (Button)findViewById(R.id.buttonExtnCalculate);
        extnResetButton = (Button)findViewById(R.id.buttonExtnReset);

        refreshExtensionTable();
        extnInputErrorText =  (TextView) findViewById(R.id.textExtnInputError);

        extnResultsTable = (TableLayout) findViewById(R.id.tablePPFExtnResults);

        // Report Tab
        reportRadioGroup = (RadioGroup) findViewById(R.id.radioGroupReport);
        yearRadio = (RadioButton) findViewById(R.id.radioButtonYear);
        monthRadio = (RadioButton) findViewById(R.id.radioButtonMonth);
        loanAndWithdrawalRadio = (RadioButton) findViewById(R.id.radioButtonLAndW);

        emailButton = (Button)findViewById(R.id.buttonEmail);
        // Email starts disabled, and clearResults disables it again after every reset or new
        // calculation.
        emailButton.setEnabled(false);

        reportScrollLayout = (LinearLayout) findViewById(R.id.scrollReport);

        // These tables are created in code, not found in the layout, and clearResults and
        // clearExtensionResults empty them.
        monthlyInputTable = new TableLayout(this);
        monthlyPercentageTable = new TableLayout(this);
        monthlyGrowthTable = new TableLayout(this);

        // One params object filling the parent is shared by all six code-built tables.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        tableParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableParams.height = TableLayout.LayoutParams.MATCH_PARENT;

        monthlyInputTable.setLayoutParams(tableParams);
        monthlyInputTable.setStretchAllColumns(true);

        monthlyPercentageTable.setLayoutParams(tableParams);
        monthlyPercentageTable.setStretchAllColumns(true);

        monthlyGrowthTable.setLayoutParams(tableParams);
        monthlyGrowthTable.setStretchAllColumns(true);

        // Extn Graph Tables
        extnPercentageTable = new TableLayout(this);
        yearlyPercentageTable = new TableLayout(this);
        yearlyGrowthTable = new TableLayout(this);

        extnPercentageTable.setLayoutParams(tableParams);
        extnPercentageTable.setStretchAllColumns(true);

        yearlyPercentageTable.setLayoutParams(tableParams);
        yearlyPercentageTable.setStretchAllColumns(true);

        yearlyGrowthTable.setLayoutParams(tableParams);
        yearlyGrowthTable.setStretchAllColumns(true);

        // Graph Tab
        graphRadioGroup = (RadioGroup) findViewById(R.id.radioGroupGraph);
        percentageRadio = (RadioButton) findViewById(R.id.radioButtonPercentage);
        growthRadio = (RadioButton) findViewById(R.id.radioButtonGrowth);

        extnPercentageRadio = (RadioButton) findViewById(R.id.radioButtonExtnPercentage);
        extnGrowthRadio = (RadioButton) findViewById(R.id.radioButtonExtnGrowth);

        chartLayout = (LinearLayout) findViewById(R.id.layoutChart);

        percentageChartLayout = new LinearLayout(this);
        growthChartLayout = new LinearLayout(this);

        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        percentageChartLayout.setLayoutParams(parentLayoutParams);
        percentageChartLayout.setOrientation(LinearLayout.VERTICAL);

        growthChartLayout.setLayoutParams(parentLayoutParams);
        growthChartLayout.setOrientation(LinearLayout.VERTICAL);

        extnPercentageLayout = new LinearLayout(this);
        extnGrowthLayout = new LinearLayout(this);

        extnPercentageLayout.setLayoutParams(parentLayoutParams);
        extnPercentageLayout.setOrientation(LinearLayout.VERTICAL);

        extnGrowthLayout.setLayoutParams(parentLayoutParams);
        extnGrowthLayout.setOrientation(LinearLayout.VERTICAL);

        // Get text size
        TextView dummyTextView = (TextView) findViewById(R.id.textViewFontSize);
        // getTextSize returns pixels, so textSize is in pixels and not scaled points.
        textSize = dummyTextView.getTextSize();

        // A TabHost that is not hosted by a TabActivity must have setup called before tabs are
        // added.
        tabHost.setup();

        TabHost.TabSpec spec1 = UiHelper.createTabSpec(tabHost, "tabCalculator", R.id.tabCalculator, "Input");
        tabHost.addTab(spec1);

        TabHost.TabSpec specExtension = UiHelper.createTabSpec(tabHost, "tabExtension", R.id.tabExtension, "Extn");
        tabHost.addTab(specExtension);

        TabHost.TabSpec spec2 = UiHelper.createTabSpec(tabHost, "tabReport", R.id.tabReport, "Report");
        tabHost.addTab(spec2);

        TabHost.TabSpec spec3 = UiHelper.createTabSpec(tabHost, "tabGraph", R.id.tabGraph, "Graph");
        tabHost.addTab(spec3);

        // Opens on the Input tab, index 0, which is the first tab added.
        tabHost.setCurrentTab(0);

        // Both listeners receive the activity, so they can use its public views when the selected
        // radio button changes.
        reportRadioGroup.setOnCheckedChangeListener(new PPFVariableMonthlyListener(this));
        graphRadioGroup.setOnCheckedChangeListener(new PPFVariableRadioListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The settings item is reported as handled without any action; every other item is passed to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // GRAPH Tab Radio Buttons
    public void showChart() {
        // chartLayout must be empty here, because adding a view that already has a parent throws;
        // clearResults empties it before each calculation.
        chartLayout.addView(percentageChartLayout);

        percentageRadio.setEnabled(true);
        growthRadio.setEnabled(true);
        extnPercentageRadio.setEnabled(true);
        extnGrowthRadio.setEnabled(true);
    }

    /**
     * Unlike showChart, this clears chartLayout first and checks the extension percentage option
     * before showing the extension percentage chart.
     */
    public void showExtensionChart() {
        chartLayout.removeAllViews();
        chartLayout.addView(extnPercentageLayout);

        extnPercentageRadio.setChecked(true);

        percentageRadio.setEnabled(true);
        growthRadio.setEnabled(true);
        extnPercentageRadio.setEnabled(true);
        extnGrowthRadio.setEnabled(true);
    }

    @Override public void onStart() {
        super.onStart();
        // The object is looked up again on each start, and the call is made only while its h flag
        // is false; onStop makes the matching call under the same check.
        c_2 instance = m.b(this).f();
        if (!instance.h) {
            instance.c(this);
        }
    }

    @Override public void onStop() {
        super.onStop();
        c_2 instance = m.b(this).f();
        if (!instance.h) {
            instance.d(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both tables are emptied before rebuilding, because the refresh methods append; this also
        // shows changes saved on the per-year input screens when the user returns.
        inputTable.removeAllViews();
        refreshInputTable();
        extnInputTable.removeAllViews();
        refreshExtensionTable();
    }

    // Clear Results
    @SuppressLint("WrongConstant")
    public final void clearExtensionResults() {
        // Resets only the extension output and its charts, and puts the report and graph radio
        // groups back on their first options, year and percentage.
        extnResultsTable.removeAllViews();
        extnInputErrorText.setVisibility(View.INVISIBLE);

        extnPercentageTable.removeAllViews();
        yearlyPercentageTable.removeAllViews();
        yearlyGrowthTable.removeAllViews();

        yearRadio.setChecked(true);

        extnPercentageLayout.removeAllViews();
        extnGrowthLayout.removeAllViews();

        percentageRadio.setChecked(true);
    }

    // Clear Results
    @SuppressLint("WrongConstant")
    public final void clearResults() {
        // Empties every result table and chart container for the main account and returns the
        // radio groups to year and percentage. chartLayout is also emptied, which showChart needs
        // before it adds a view.
        resultsTable.removeAllViews();
        inputErrorText.setVisibility(View.INVISIBLE);

        yearRadio.setChecked(true);
        emailButton.setEnabled(false);

        monthlyInputTable.removeAllViews();
        monthlyPercentageTable.removeAllViews();
        monthlyGrowthTable.removeAllViews();
        reportScrollLayout.removeAllViews();

        percentageRadio.setChecked(true);

        percentageChartLayout.removeAllViews();
        growthChartLayout.removeAllViews();
        chartLayout.removeAllViews();
    }

    /**
     * Disables the main calculate and reset buttons and every report and graph radio button while
     * a calculation runs; the extension buttons are handled separately in calculateExtension.
     */
    public final void disableButtons() {
        calculateButton.setEnabled(false);
        resetButton.setEnabled(false);

        yearRadio.setEnabled(false);
        monthRadio.setEnabled(false);
        loanAndWithdrawalRadio.setEnabled(false);

        percentageRadio.setEnabled(false);
        growthRadio.setEnabled(false);

        extnPercentageRadio.setEnabled(false);
        extnGrowthRadio.setEnabled(false);
    }

    /**
     * Fills the balance field from the stored extension summary, whose amount must not be null.
     */
    public final void showOpeningBalance() {
        BigDecimal openingBalance =  database.getExtnSummary().amount;
        // The amount is shown with two decimals using the shared rounding mode, so a stored 1500
        // appears as 1500.00.
        openingBalanceEdit.setText(openingBalance.setScale(2, LoanConstants.roundingMode).toString());
    }


}
