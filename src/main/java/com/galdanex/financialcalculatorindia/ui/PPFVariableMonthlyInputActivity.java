/*
 * Lets the user edit one financial year's twelve monthly PPF deposits and interest rates, plus
 * that year's opening balance; the year comes from the launching intent. onCreate reads the stored
 * month rows and the yearly row from SQLite and fills the opening-balance field. It then builds a
 * table with a header block and one row per month, and keeps each month's edit fields, in month
 * order, in depositInputs and interestRateInputs. save validates those fields, updates each
 * monthly row and the yearly row, then closes the screen, while reset blanks the month fields.
 * clearErrors, hideKeyboard, save and reset all index those two lists, so they rely on onCreate
 * having filled them.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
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
import com.google.android.gms.analytics.GoogleAnalytics;

import app.calc.LoanConstants;
import app.ppf.db.PpfDatabaseHelper;
import app.bank.model.MonthlyDepositRecord;
import app.report.view.DepositRateTable;
import app.util.ReportUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields are set up once in onCreate. save, reset and clearErrors index depositInputs and
 * interestRateInputs by month minus one, so they expect the twelve entries onCreate adds.
 */
public class PPFVariableMonthlyInputActivity extends AppCompatActivity {

	/**
	 * The year key from the intent, used as the filter in both queries and both updates and shown
	 * in the title.
	 */
	public int financialYear;
	public TextView titleView;
	public EditText openingBalanceInput;
	public TableLayout tableInput;
	/**
	 * Index 0 holds the first month in LoanConstants.monthNames and index 11 the last; save reads
	 * both lists in this same order when it builds its update list.
	 */
	public ArrayList<EditText> depositInputs;
	public ArrayList<EditText> interestRateInputs;
	public PpfDatabaseHelper databaseHelper;
	public TextView errorView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ppf_variable_monthly_input);

		// Init analytics tracker
		GlobalApplication application = (GlobalApplication) getApplication();
		application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

		// getExtras() must return a bundle here, or the call throws, so this screen needs a
		// FINANCIAL_YEAR extra; the extra is removed from the intent once it has been read.
		financialYear = getIntent().getExtras().getInt("FINANCIAL_YEAR");
		getIntent().removeExtra("FINANCIAL_YEAR");

		// Init the data source
		databaseHelper = new PpfDatabaseHelper(this);

		/** Get the admob view and set it up */
		AdView adView = (AdView) this.findViewById(R.id.adView);
		ReportUtils.setUpAdView(adView);

		titleView = (TextView) findViewById(R.id.textMonthlyInputTitle);
		titleView.setText("Financial Year - " + String.valueOf(financialYear));

		openingBalanceInput = (EditText) findViewById(R.id.editPPFOpeningBalance);
		tableInput = (TableLayout) findViewById(R.id.tableVariableInput);

		// Create the array for showing the edit inputs for deposit amount
		depositInputs = new ArrayList<EditText>(12);
		interestRateInputs = new ArrayList<EditText>(12);

		// Get ppf monthly data
		List<MonthlyDepositRecord> existingData = new ArrayList<MonthlyDepositRecord>();
		// Columns are read by position, with index 1 as the month and 2 to 10 in the order the
		// record fields are set, so the table's column order must match these indexes; each value
		// must be a numeric string or the BigDecimal constructor throws.
		Cursor monthlyCursor = databaseHelper.getReadableDatabase().rawQuery(
				"select * from table_ppf_monthly where financial_year = ? ",
				new String[] { String.valueOf(financialYear) });
		// moveToFirst returns false on an empty result, so the do-while body runs only when at
		// least one row exists, once per row.
		if (monthlyCursor.moveToFirst()) {
			do {
				MonthlyDepositRecord record = new MonthlyDepositRecord();
				record.financialYear = financialYear;
				record.month = Integer.parseInt(monthlyCursor.getString(1));
				record.openingBalance = new BigDecimal(monthlyCursor.getString(2));
				record.monthlyDeposit = new BigDecimal(monthlyCursor.getString(3));
				record.yearlyDeposit = new BigDecimal(monthlyCursor.getString(4));
				record.totalDeposit = new BigDecimal(monthlyCursor.getString(5));
				record.monthlyInterestRate = new BigDecimal(monthlyCursor.getString(6));
				record.monthlyInterest = new BigDecimal(monthlyCursor.getString(7));
				record.yearlyInterest = new BigDecimal(monthlyCursor.getString(8));
				record.totalInterest = new BigDecimal(monthlyCursor.getString(9));
				record.monthEndBalance = new BigDecimal(monthlyCursor.getString(10));
				existingData.add(record);
			} while (monthlyCursor.moveToNext());
		}
		monthlyCursor.close();

		// Set the opening balance
		Cursor yearlyCursor = databaseHelper.getReadableDatabase().rawQuery(
				"select * from table_ppf_yearly where financial_year = ? ",
				new String[] { String.valueOf(financialYear) });
		// The yearly query is expected to return a row for this year; column 1 is the opening
		// balance that goes into the edit field.
		yearlyCursor.moveToFirst();
		BigDecimal yearlyOpeningBalance = new BigDecimal(yearlyCursor.getString(1));
		// The remaining columns of the yearly record are read as well
		new BigDecimal(yearlyCursor.getString(2));
		new BigDecimal(yearlyCursor.getString(3));
		new BigDecimal(yearlyCursor.getString(4));
		new BigDecimal(yearlyCursor.getString(5));
		new BigDecimal(yearlyCursor.getString(6));
		new BigDecimal(yearlyCursor.getString(7));
		new BigDecimal(yearlyCursor.getString(8));
		new BigDecimal(yearlyCursor.getString(9));
		new BigDecimal(yearlyCursor.getString(10));
		new BigDecimal(yearlyCursor.getString(11));
		yearlyCursor.getString(12);
		// Only the stored opening balance is shown; save later overwrites the yearly deposit and
		// rate columns with values derived from the month fields.
		openingBalanceInput.setText(yearlyOpeningBalance.toString());
		yearlyCursor.close();

		/**
		 * Add the monthly deposit to the table
		 */

		// Create the table layout parameters for deposit amount
		TableRow.LayoutParams monthlyEditParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		monthlyEditParams.setMargins(0, 0, 1, 0);

		// Add the header rows
		int depositRowCount = DepositRateTable.depositRates.length;
		int depositColumnCount = DepositRateTable.depositRates[1].length;
		int lastColumnCount = depositColumnCount - 1;
		TextView cellText;
		TableRow.LayoutParams depositHeaderParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		depositHeaderParams.setMargins(0, 0, 1, 0);
		// The header rows are added to tableInput before any month row, so they sit above the
		// inputs.
		for (int i = 0; i < depositRowCount; i++) {
			TableRow tableRow = new TableRow(this);
			tableRow.setBackgroundColor(Color.WHITE);

			for (int j = 0; j < depositColumnCount; j++) {
				cellText = new TextView(this);
				cellText.setBackgroundColor(DepositRateTable.rateStyle);
				cellText.setTextColor(Color.WHITE);
				cellText.setPadding(0, 0, 1, 0);

				// The last cell of each header row keeps the default layout params; every other
				// cell shares depositHeaderParams with its one-pixel right margin.
				if (j != lastColumnCount) {
					cellText.setLayoutParams(depositHeaderParams);
				}

				cellText.setGravity(Gravity.CENTER);

				// Set the text and add to the cell
				cellText.setText(DepositRateTable.depositRates[i][j]);
				tableRow.addView(cellText);
			}

			tableInput.addView(tableRow);
		}

		// Month i uses existingData entry i minus 1, so the rows keep the order the query returned
		// them in, and the loop reads exactly twelve records.
		for (int i = 1; i <= 12; i++) {
			MonthlyDepositRecord monthlyData = existingData.get(i - 1);

			TableRow tableRow = new TableRow(this);
			tableRow.setBackgroundColor(Color.WHITE);
			tableRow.setPadding(0, 0, 0, 1);

			boolean rowStyle = ((i % 2) != 0);

			// Each month row gets three cells in order: the month name, a whole-number deposit
			// field capped at six characters, and a decimal rate field capped at five characters.
			for (int j = 1; j <= 3; j++) {

				View cellView = null;

				switch (j) {
					case 1:
						cellText = new TextView(this);
						cellText.setPadding(0, 0, 1, 0);
						cellText.setGravity(Gravity.RIGHT);
						cellText.setTextColor(Color.BLACK);
						
						cellText.setLayoutParams(monthlyEditParams);

						cellText.setText(LoanConstants.monthNames[i - 1]);
						cellView = cellText;
						break;
					case 2:
						// Each deposit field is added to depositInputs right after it is created,
						// which keeps the list in month order.
						cellView = new EditText(this);
						((EditText) cellView).setInputType(InputType.TYPE_CLASS_NUMBER);
						((EditText) cellView).setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
						((EditText) cellView).setPadding(0, 0, 1, 0);
						((EditText) cellView).setGravity(Gravity.RIGHT);
						
						cellView.setLayoutParams(monthlyEditParams);

						((EditText) cellView).setText(monthlyData.monthlyDeposit.toString());
						depositInputs.add((EditText) cellView);
						break;
						
					case 3:
						// Unlike the other two cells, the rate field gets no explicit layout
						// params.
						EditText interestEdit = new EditText(this);
						interestEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
						interestEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
						interestEdit.setPadding(0, 0, 1, 0);
						interestEdit.setGravity(Gravity.RIGHT);
						interestEdit.setText(monthlyData.monthlyInterestRate.toString());
						
						interestRateInputs.add(interestEdit);
						cellView = interestEdit;
						break;
				}

				tableRow.addView(cellView);
			}

			tableInput.addView(tableRow);
		}

		// Get the reference to save button and reset button
		Button saveButton = (Button) findViewById(R.id.buttonSave);
		Button resetButton = (Button) findViewById(R.id.buttonReset);
		
		errorView = (TextView) findViewById(R.id.textViewError);
		
		BigDecimal zero = BigDecimal.ZERO;
	}

	/**
	 * The start and stop reports are paired so analytics can see how long this screen was in view.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// Report the activity start to analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		// Report the activity stop to analytics
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Returns true without inflating anything, so no menu items are added.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Checks the months in order and stops at the first bad field, marking it with setError. On
	 * success it writes twelve monthly updates, then one yearly update, then finishes the
	 * activity.
	 */
	@SuppressLint("WrongConstant")
	public void save(View v) {
		// Hide the keyboard
		hideKeyboard();
		
		// Clear all errors
		clearErrors();
		
		// Hide the error message
		errorView.setVisibility(View.INVISIBLE);
		
		boolean continueFurther = true;
		// completeEntry turns false if any rate is blank or zero; it only decides the Y or N
		// stored in details_entered and never blocks saving.
		boolean completeEntry = true;
		BigDecimal yearlyDeposit = BigDecimal.ZERO;
		ArrayList<BigDecimal> monthlyDepositList = new ArrayList<BigDecimal>(12);
		ArrayList<BigDecimal> interestRateList = new ArrayList<BigDecimal>(12);
		
		for(int i=1; i<=12; i++) {
			EditText editText = depositInputs.get(i-1);
			String stringValue = editText.getText().toString();
			
			// A blank deposit counts as zero, so months with no deposit are allowed.
			if(stringValue.isEmpty()) {
				stringValue = "0";
			}
			
			// Validate the deposit value
			BigDecimal value = ReportUtils.convertStringToBigDecimal(stringValue);
			if(value == null) {
				editText.setError("Enter the Deposit Amount");
				continueFurther = false;
				break;
			}
			
			// The deposit must divide evenly by LoanConstants.fee. If that divisor is 5, as the
			// message states, 1235 leaves remainder 0 and passes, while 1237 leaves 2 and is
			// rejected.
			if (value.remainder(LoanConstants.fee).compareTo(BigDecimal.ZERO) != 0) {
				editText.setError("Deposit amount should be in multiples of Rs.5/-");
				continueFurther = false;
				break;
			}
			
			// Add to the yearly total
			yearlyDeposit = yearlyDeposit.add(value);
			monthlyDepositList.add(value);
			
			EditText interestEdit = interestRateInputs.get(i-1);
			
			stringValue = interestEdit.getText().toString();
			
			if(stringValue.isEmpty()) {
				stringValue = "0";
				completeEntry = false;
			}
			
			// Validate the interest value
			BigDecimal interest = ReportUtils.convertStringToBigDecimal(stringValue);
			if(interest == null) {
				interestEdit.setError("Enter the Annual Interest Rate");
				continueFurther = false;
				break;
			}
			
			// A zero rate is accepted but marks the entry as incomplete.
			if(interest.compareTo(BigDecimal.ZERO) == 0) {
				completeEntry = false;
			}
			// The value should not exceed 15%
			if(interest.compareTo(LoanConstants.fifteen) == 1) {
				interestEdit.setError("Annual Interest Rate should not exceed 15%");
				continueFurther = false;
				break;
			}
			
			interestRateList.add(interest);
		}
		
		// The yearly deposit should not exceed 1,50,000
		if(continueFurther && yearlyDeposit.compareTo(LoanConstants.maxLoan) == 1) {
			continueFurther = false;
			EditText editText = depositInputs.get(0);
			editText.setError("Maximum deposit per financial year should not exceed Rs.1,50,000/-");
		}
		
		// Validations complete
		if (!continueFurther) {
			errorView.setVisibility(View.VISIBLE);
			return;
		}
		
		// Update the values
		List<MonthlyDepositRecord> updateList = new ArrayList<MonthlyDepositRecord>();
		// Only year, month, deposit and rate are set, because those are the only record fields the
		// updates below read.
		for(int i=1; i<=12; i++) {
			MonthlyDepositRecord record = new MonthlyDepositRecord();
			record.financialYear = financialYear;
			record.month = i;
			
			record.monthlyDeposit = monthlyDepositList.get(i-1);
			record.monthlyInterestRate = interestRateList.get(i-1);
			
			// Add to list to be updated
			updateList.add(record);
		}
			
		// Update the record
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		
    	// Each update matches on year and month, so it changes existing rows only; a month with no
    	// stored row gets no new row here.
    	for(MonthlyDepositRecord updateRecord : updateList) {
    		ContentValues values = new ContentValues();
        	values.put("monthly_deposit", updateRecord.monthlyDeposit.toString());
        	values.put("monthly_interest_rate", updateRecord.monthlyInterestRate.toString());
       
	    	// Update the row
	    	db.update("table_ppf_monthly",
	    			values,
	    			"financial_year = ? and month = ?",
	    			new String[] { String.valueOf(updateRecord.financialYear), String.valueOf(updateRecord.month) });
    	}
	    	
    	// The database is closed here and reopened below for the yearly update.
    	db.close();
    	
    	// A blank opening balance is saved as zero; any other text goes straight to the BigDecimal
    	// constructor, which throws on non-numeric text.
    	BigDecimal openingBalance = BigDecimal.ZERO;
    	if(!openingBalanceInput.getText().toString().isEmpty()) {
    		openingBalance = new BigDecimal(openingBalanceInput.getText().toString());
    	}
    	
    	// The yearly annual_interest_rate is taken from the first month's rate only.
    	BigDecimal interestRate = interestRateList.get(0);
    	String detailsEntered = "N";
    	// Y is stored only when all twelve rates were entered and none was zero.
    	if(completeEntry) {
    		detailsEntered = "Y";
    	}
    	
    	// Update yearly data
    	db = databaseHelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
    	values.put("opening_balance", openingBalance.toString());
    	values.put("yearly_deposit", yearlyDeposit.toString());
    	values.put("annual_interest_rate", interestRate.toString());
    	values.put("details_entered", detailsEntered);
   
    	// Update the row
    	db.update("table_ppf_yearly",
    			values,
    			"financial_year = ? ",
    			new String[] { String.valueOf(financialYear) });
    	
    	db.close();
		
		// Finish the activity successfully
		this.finish();
	}

	/**
	 * Blanks every deposit and rate field but leaves the opening balance and the database
	 * untouched; nothing is stored until save runs.
	 */
	@SuppressLint("WrongConstant")
	public void reset(View v) {
		// Hide the keyboard
		hideKeyboard();		
		
		// Clear all errors
		clearErrors();
				
		// Hide the error message
		errorView.setVisibility(View.INVISIBLE);

		for (int i = 1; i <= 12; i++) {
			depositInputs.get(i - 1).setText("");
			interestRateInputs.get(i - 1).setText("");
		}
	}
	
	/**
	 * Passing null to setError removes the error marker from all twenty-four month fields.
	 */
	public final void clearErrors() {
		for (int i = 1; i <= 12; i++) {
			depositInputs.get(i - 1).setError(null);
			interestRateInputs.get(i - 1).setError(null);
		}
	}

	/**
	 * Uses the first deposit field's window token; any view in this activity's window gives the
	 * same token.
	 */
	@SuppressLint("WrongConstant")
	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(depositInputs.get(0).getWindowToken(), 0);
	}
}
