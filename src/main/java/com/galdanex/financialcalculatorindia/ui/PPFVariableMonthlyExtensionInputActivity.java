/*
 * Edits the twelve monthly deposits and interest rates of one PPF extension block and financial
 * year, both taken from the starting intent. onCreate loads the saved rows of
 * table_ppf_extn_monthly and draws header rows plus one row per month. It keeps each month's two
 * EditTexts in depositInputs and interestInputs, in month order. save validates the months,
 * updates the monthly rows, writes the totals to table_ppf_extn_yearly and finishes; reset empties
 * the fields. save, reset, clearErrors and hideKeyboard index both lists from 0 to 11, so onCreate
 * must have built them first.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.LoanConstants;
import app.ppf.db.PpfDatabaseHelper;
import app.bank.model.Sensitivity;
import app.report.view.ExtensionBlockStyles;
import app.util.ReportUtils;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class PPFVariableMonthlyExtensionInputActivity extends AppCompatActivity {


	/**
	 * One deposit field per month, at the same index as its name in LoanConstants.monthNames;
	 * interestInputs is parallel, with the same index for the same month.
	 */
	public ArrayList<EditText> depositInputs;

	public ArrayList<EditText> interestInputs;

	public TextView errorView;

	public TableLayout inputTable;

	/**
	 * Together with financialYear, this selects the rows read and updated in both tables and is
	 * shown in the first two header titles.
	 */
	public int extensionBlock;

	public int financialYear;

	public PpfDatabaseHelper dbHelper;

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);

		setContentView(R.layout.activity_ppf_variable_monthly_extension_input);
		((GlobalApplication)getApplication())
				.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

		// Both extras are read and then removed, so a later getExtras on this intent no longer
		// carries these keys.
		this.extensionBlock = getIntent().getExtras().getInt("EXTENSION_BLOCK");
		this.financialYear = getIntent().getExtras().getInt("FINANCIAL_YEAR");
		getIntent().removeExtra("EXTENSION_BLOCK");
		getIntent().removeExtra("FINANCIAL_YEAR");

		this.dbHelper = new PpfDatabaseHelper(this);

		ReportUtils.setUpAdView(
				(AdView)findViewById(R.id.adView));

		this.inputTable = (TableLayout)findViewById(R.id.tableExtnVariableInput);
		this.depositInputs = new ArrayList<EditText>(12);
		this.interestInputs = new ArrayList<EditText>(12);

		TableLayout tableLayout = this.inputTable;
		int extensionBlock = this.extensionBlock;
		int financialYear = this.financialYear;

		// Saved monthly entries of this extension block and financial year
		ArrayList<Sensitivity> monthlyEntries = new ArrayList<Sensitivity>();
		// Columns are read by position: index 2 gives the month, index 4 fills thirdAmount (shown
		// in the deposit field) and index 7 fills firstAmount (shown in the rate field). save
		// writes those two fields back as monthly_deposit and monthly_interest_rate.
		Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery(
				"select * from table_ppf_extn_monthly where extn_block = ? and financial_year = ? ",
				new String[] { String.valueOf(extensionBlock), String.valueOf(financialYear) });
		if (cursor.moveToFirst())
		{
			do
			{
				Sensitivity entry = new Sensitivity();
				entry.firstFactor = extensionBlock;
				entry.secondFactor = financialYear;
				entry.thirdFactor = Integer.parseInt(cursor.getString(2));
				new BigDecimal(cursor.getString(3));
				entry.thirdAmount = new BigDecimal(cursor.getString(4));
				entry.secondAmount = new BigDecimal(cursor.getString(5));
				entry.fourthAmount = new BigDecimal(cursor.getString(6));
				entry.firstAmount = new BigDecimal(cursor.getString(7));
				entry.fifthAmount = new BigDecimal(cursor.getString(8));
				entry.sixthAmount = new BigDecimal(cursor.getString(9));
				entry.seventhAmount = new BigDecimal(cursor.getString(10));
				entry.eighthAmount = new BigDecimal(cursor.getString(11));
				monthlyEntries.add(entry);
			} while (cursor.moveToNext());
		}
		cursor.close();

		ArrayList<EditText> depositInputs = this.depositInputs;
		ArrayList<EditText> interestInputs = this.interestInputs;

		// The 1-pixel right margin separates the cells.
		TableRow.LayoutParams inputParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		inputParams.setMargins(0, 0, 1, 0);

		String[][] headers = ExtensionBlockStyles.extensionBlockHeaders;
		int headerRows = headers.length;
		// The column count comes from the third header row, the first one drawn cell by cell; rows
		// 0 and 1 are single titles spanning every column.
		int columns = headers[2].length;
		int lastColumn = columns - 1;

		TableRow.LayoutParams headerParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		headerParams.setMargins(0, 0, 1, 0);

		for (int headerIndex = 0; headerIndex < headerRows; headerIndex++)
		{
			TableRow headerRow = new TableRow(this);
			headerRow.setBackgroundColor(Color.WHITE);

			if (headerIndex != 0 && headerIndex != 1)
			{
				for (int column = 0; column < columns; column++)
				{
					TextView headerView = new TextView(this);
					headerView.setBackgroundColor(ExtensionBlockStyles.headerColor);
					headerView.setTextColor(Color.WHITE);
					headerView.setPadding(0, 0, 1, 0);
					if (column != lastColumn) {
						headerView.setLayoutParams(headerParams);
					}
					headerView.setGravity(Gravity.CENTER);
					headerView.setText(headers[headerIndex][column]);
					headerRow.addView(headerView);
				}
			}
			else
			{
				// The first two header rows are titles spanning all columns
				headerRow.setPadding(0, 0, 0, 1);
				TableRow.LayoutParams titleParams = new TableRow.LayoutParams();
				titleParams.span = columns;
				TextView titleView = new TextView(this);
				titleView.setLayoutParams(titleParams);
				titleView.setBackgroundColor(ExtensionBlockStyles.headerColor);
				titleView.setTextColor(Color.WHITE);
				titleView.setGravity(Gravity.CENTER);
				titleView.setTypeface(null, Typeface.BOLD);
				if (headerIndex == 0) {
					// Appends the block number to the header text; for example, block 2 gives the
					// header text followed by " - 2". Row 1 does the same with the financial year.
					titleView.setText(headers[headerIndex][0] + " - " + extensionBlock);
				}
				if (headerIndex == 1) {
					titleView.setText(headers[headerIndex][0] + " - " + financialYear);
				}
				headerRow.addView(titleView);
			}
			tableLayout.addView(headerRow);
		}

		for (int month = 1; month <= 12; month++)
		{
			int index = month - 1;
			// Months take saved entries by position, month 1 getting the first row the cursor
			// returned, so the query must return at least 12 rows.
			Sensitivity entry = monthlyEntries.get(index);
			TableRow monthRow = new TableRow(this);
			monthRow.setBackgroundColor(Color.WHITE);
			monthRow.setPadding(0, 0, 0, 1);
			int rowParity = month % 2;
			for (int column = 1; column <= 3; column++)
			{
				if (column == 1)
				{
					TextView monthView = new TextView(this);
					monthView.setPadding(0, 0, 1, 0);
					monthView.setGravity(Gravity.RIGHT);
					monthView.setTextColor(Color.BLACK);
					monthView.setLayoutParams(inputParams);
					monthView.setText(LoanConstants.monthNames[index]);
					monthRow.addView(monthView);
				}
				else if (column == 2)
				{
					EditText depositInput = new EditText(this);
					depositInput.setInputType(2);
					// Deposits are limited to 6 characters here, and rates to 5 by the filter
					// below.
					depositInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
					depositInput.setPadding(0, 0, 1, 0);
					depositInput.setGravity(Gravity.RIGHT);
					depositInput.setLayoutParams(inputParams);
					depositInput.setText(entry.thirdAmount.toString());
					depositInputs.add(depositInput);
					monthRow.addView(depositInput);
				}
				else if (column == 3)
				{
					EditText interestInput = new EditText(this);
					interestInput.setInputType(8194);
					interestInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
					interestInput.setPadding(0, 0, 1, 0);
					interestInput.setGravity(Gravity.RIGHT);
					interestInput.setText(entry.firstAmount.toString());
					interestInputs.add(interestInput);
					monthRow.addView(interestInput);
				}
			}
			tableLayout.addView(monthRow);
		}

		Button localButton1 = (Button)findViewById(R.id.buttonSave);
		Button localButton2 = (Button)findViewById(R.id.buttonReset);
		this.errorView = ((TextView)findViewById(R.id.textViewError));

		BigDecimal localBigDecimal = BigDecimal.ZERO;
	}
	@Override
	public void onStart()
	{
		super.onStart();
		c_2 localAdConfig = m.b(this).f();
		if (!localAdConfig.h)
			localAdConfig.c(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		c_2 localAdConfig = m.b(this).f();
		if (!localAdConfig.h)
			localAdConfig.d(this);
	}

	public void save(View paramView)
	{
		// Turns false at the first invalid field, which ends the month loop, skips the total check
		// and leads to errorView instead of saving.
		boolean toContinue = true;

		hideKeyboard();
		clearErrors();
		this.errorView.setVisibility(View.INVISIBLE);

		// Stays 1 only while every month has a non-zero interest rate
		int i = 1;
		ArrayList deposits = new ArrayList(12);
		ArrayList interests = new ArrayList(12);

		BigDecimal allDeposits = BigDecimal.ZERO;

		// The 1-based month under check; it advances only when both of that month's fields pass,
		// so after a failure it still points at the failing month.
		int j = 1;

		ArrayList<EditText> depositInputs = this.depositInputs;

		ArrayList<EditText> interestInputs = this.interestInputs;

		// Validation stops at the first invalid month
		while (toContinue && j <= 12)
		{

			int epr = j - 1;

			EditText localEditText1 = (EditText)depositInputs.get(epr);
			String str1 = localEditText1.getText().toString();

			// An empty deposit counts as 0, which passes both checks, so cleared fields save as
			// zero deposits.
			if (str1.isEmpty()) {
				str1 = "0";
			}
			// A null result from ReportUtils.convertStringToBigDecimal is treated as invalid input.
			BigDecimal deposit = ReportUtils.convertStringToBigDecimal(str1);

			// A deposit is rejected if it can't be parsed or if dividing it by LoanConstants.fee
			// leaves a remainder; compareTo ignores scale, so a remainder of 0.00 counts as zero.
			if (deposit == null)
			{
				toContinue = false;
				localEditText1.setError("Enter the Deposit Amount");
			}

			else if (deposit.remainder(LoanConstants.fee).compareTo(BigDecimal.ZERO) != 0)
			{
				toContinue = false;
				localEditText1.setError("Deposit amount should be in multiples of Rs.5/-");
			}

			else {
				// The deposit is totalled and stored before the month's rate is checked; if the
				// rate then fails, toContinue is false and these lists are never used.
				allDeposits = allDeposits.add(deposit);

				deposits.add(deposit);

				EditText localEditText2 = (EditText)interestInputs.get(epr);
				String str2 = localEditText2.getText().toString();

				if (str2.isEmpty()) {
					str2 = "0";
					// An empty rate becomes 0 and clears flag i, as does an entered rate equal to
					// zero below.
					i = 0;
				}

				BigDecimal interest = ReportUtils.convertStringToBigDecimal(str2);

				if (interest == null) {
					toContinue = false;
					localEditText2.setError("Enter the Annual Interest Rate");
				}

				else
				{
					if (interest.compareTo(BigDecimal.ZERO) == 0) i = 0;

					// BigDecimal.compareTo returns -1, 0 or 1, so == 1 means strictly above
					// LoanConstants.fifteen; a rate equal to it passes.
					if (interest.compareTo(LoanConstants.fifteen) == 1) {
						toContinue = false;
						localEditText2.setError("Annual Interest Rate should not exceed 15%");
					}
					else {
						interests.add(interest);
						j++;
					}

				}
			}
		}

		// Checked on the sum, once all twelve months have passed: deposits that each pass can
		// still exceed LoanConstants.maxLoan together, and the error then goes on the first
		// month's field.
		if (toContinue && allDeposits.compareTo(LoanConstants.maxLoan) == 1)
		{
			toContinue = false;
			((EditText)depositInputs.get(0)).setError("Maximum deposit per financial year should not exceed Rs.1,50,000/-");
		}

		if (toContinue)
		{

			ArrayList sensitivities = new ArrayList();

			// deposits and interests each hold exactly 12 values here, since j reaches 13 only
			// after twelve months added to both lists.
			for (int k = 1; k <= 12; k++)
			{
				Sensitivity sensitivity = new Sensitivity();

				sensitivity.firstFactor = this.extensionBlock;
				sensitivity.secondFactor = this.financialYear;

				sensitivity.thirdFactor = k;
				sensitivity.thirdAmount = (BigDecimal)deposits.get(k - 1);
				sensitivity.firstAmount = (BigDecimal)interests.get(k - 1);

				sensitivities.add(sensitivity);
			}
			SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
			Iterator iter = sensitivities.iterator();
			while (iter.hasNext())
			{
				Sensitivity item = (Sensitivity)iter.next();
				ContentValues localContentValues1 = new ContentValues();
				localContentValues1.put("monthly_deposit", item.thirdAmount.toString());
				localContentValues1.put("monthly_interest_rate", item
						.firstAmount.toString());
				// Only updates: a month with no existing row for this block, year and month is not
				// written.
				localSQLiteDatabase.update("table_ppf_extn_monthly", localContentValues1,
						"extn_block = ? and financial_year = ? and month = ?",
								new String[] { String.valueOf(item.firstFactor), String.valueOf(item.secondFactor),
										String.valueOf(item.thirdFactor) });
			}
			localSQLiteDatabase.close();

			BigDecimal localBigDecimal = BigDecimal.ZERO;
			int l = this.extensionBlock;
			int m = this.financialYear;
			BigDecimal deposit = allDeposits;
			// The first month's rate is stored as the yearly annual_interest_rate; for example,
			// 8.0 for the first month and 7.5 for the rest stores 8.0.
			BigDecimal interest = (BigDecimal)interests.get(0);
			// details_entered is Y only if no month's rate was empty or zero; a single empty rate
			// field gives N, even though it saves as 0.
			String str3 = i != 0 ? "Y" : "N";

			localSQLiteDatabase = this.dbHelper.getWritableDatabase();
			ContentValues localContentValues2 = new ContentValues();
			localContentValues2.put("yearly_deposit", deposit.toString());
			localContentValues2.put("annual_interest_rate", interest
					.toString());
			localContentValues2.put("details_entered", str3);
			localSQLiteDatabase.update("table_ppf_extn_yearly", localContentValues2,
					"extn_block = ? and financial_year = ? ",
					new String[] { String.valueOf(l), String.valueOf(m) });
			localSQLiteDatabase.close();
			// Closes the screen only after both tables are updated; on failure the screen stays
			// open with the field errors and errorView showing.
			finish();
		}
		else
		{
			this.errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem)
	{
		int id = paramMenuItem.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}

	public void reset(View paramView)
	{
		// Empties every field without touching the database; a later save reads each empty field
		// as 0 and marks details_entered N.
		hideKeyboard();
		clearErrors();
		this.errorView.setVisibility(View.INVISIBLE);

		int i = 1;
		ArrayList<EditText> depositInputs = this.depositInputs;
		ArrayList<EditText> interestInputs = this.interestInputs;

		while (i <= 12)
		{
			int j = i - 1;

			((EditText)depositInputs.get(j)).setText("");
			((EditText)interestInputs.get(j)).setText("");
			i++;
		}
	}

	public final void clearErrors()
	{
		int i = 1;
		ArrayList<EditText> depositInputs = this.depositInputs;
		ArrayList<EditText> interestInputs = this.interestInputs;
		while (i <= 12)
		{
			int j = i - 1;

			((EditText)depositInputs.get(j)).setError(null);
			((EditText)interestInputs.get(j)).setError(null);
			i++;
		}
	}

	public final void hideKeyboard()
	{
		InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		// Views in one window share its token, so the first deposit field's token serves for every
		// field on this screen.
		localInputMethodManager.hideSoftInputFromWindow(((EditText)this.depositInputs.get(0)).getWindowToken(), 0);
	}
}
