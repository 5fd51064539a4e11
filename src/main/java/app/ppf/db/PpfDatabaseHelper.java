/*
 * Creates a local SQLite database of five tables, seeds three of them, and turns their rows back
 * into model objects. Every column is TEXT. onCreate writes BigDecimal.toString() values and index
 * strings, and each getter runs "select *" and parses the columns by position with new BigDecimal
 * or Integer.parseInt. Column order in the CREATE statements must therefore match the indices the
 * getters read. onUpgrade drops all five tables and calls onCreate, so any version change resets
 * every stored value to the seeded zeros.
 */
package app.ppf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.calc.LoanConstants;
import app.bank.model.Base;
import app.bank.model.MonthlyDepositRecord;
import app.bank.model.Parameters;
import app.bank.model.Profile;
import app.bank.model.Sensitivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PpfDatabaseHelper extends SQLiteOpenHelper
{ 
	public PpfDatabaseHelper(Context context)
	{
		// Database file "db_ppf_account" at schema version 1 with the default cursor factory. A
		// higher version number passed here makes SQLiteOpenHelper call onUpgrade on the next
		// open.
		super(context, "db_ppf_account", null, 1);
	}
  
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Columns are TEXT so each BigDecimal.toString() value comes back unchanged from getString
		// and reparses to the same number.
		db.execSQL("CREATE TABLE table_ppf_yearly(financial_year TEXT, opening_balance TEXT, yearly_deposit TEXT, total_deposit TEXT, annual_interest_rate TEXT, yearly_interest TEXT, total_interest TEXT, year_end_balance TEXT, eligible_loan_amount TEXT, eligible_withdrawal_amount TEXT, deposit_percentage TEXT, interest_percentage TEXT, details_entered TEXT )"); 
		db.execSQL("CREATE TABLE table_ppf_monthly(financial_year TEXT, month TEXT, opening_balance TEXT, monthly_deposit TEXT, yearly_deposit TEXT, total_deposit TEXT, monthly_interest_rate TEXT, monthly_interest TEXT, yearly_interest TEXT, total_interest TEXT, month_end_balance TEXT )");
		// The extension summary holds a single balance column, and it gets exactly one seed row
		// below.
		db.execSQL("CREATE TABLE table_ppf_extn_summary(extn_opening_balance TEXT )");
		// The two extension tables get no seed rows, so getExtnYearlyRows and getExtnMonthlyRows
		// return empty lists until rows are inserted.
		db.execSQL("CREATE TABLE table_ppf_extn_yearly(extn_block TEXT, financial_year TEXT, extn_opening_balance TEXT, yearly_deposit TEXT, total_deposit TEXT, annual_interest_rate TEXT, yearly_interest TEXT, total_interest TEXT, year_end_balance TEXT, eligible_loan_amount TEXT, eligible_withdrawal_amount TEXT, deposit_percentage TEXT, interest_percentage TEXT, details_entered TEXT )");
		db.execSQL("CREATE TABLE table_ppf_extn_monthly(extn_block TEXT, financial_year TEXT, month TEXT, extn_opening_balance TEXT, monthly_deposit TEXT, yearly_deposit TEXT, total_deposit TEXT, monthly_interest_rate TEXT, monthly_interest TEXT, yearly_interest TEXT, total_interest TEXT, month_end_balance TEXT )");

		// Seeds financial years 1 through 16 with every amount zero, the rate column set to
		// LoanConstants.spreadRate and details_entered set to "N".
		for(int i=1; i<=16; ++i)
		{
			ContentValues values = new ContentValues();
			values.put("financial_year", String.valueOf(i));
			values.put("opening_balance", BigDecimal.ZERO.toString());
			values.put("yearly_deposit", BigDecimal.ZERO.toString());
			values.put("total_deposit", BigDecimal.ZERO.toString());
			values.put("annual_interest_rate", LoanConstants.spreadRate.toString());
			values.put("yearly_interest", BigDecimal.ZERO.toString());
			values.put("total_interest", BigDecimal.ZERO.toString());
			values.put("year_end_balance", BigDecimal.ZERO.toString());
			values.put("eligible_loan_amount", BigDecimal.ZERO.toString());
			values.put("eligible_withdrawal_amount", BigDecimal.ZERO.toString());
			values.put("deposit_percentage", BigDecimal.ZERO.toString());
			values.put("interest_percentage", BigDecimal.ZERO.toString());
			values.put("details_entered", "N");
			db.insert("table_ppf_yearly", null, values);
		}

		// One row per year and month, 16 × 12 = 192 rows. For example, year 3 month 7 is stored as
		// "3" and "7", and the monthly rate is also seeded with spreadRate.
		for(int i=1; i<=16; ++i)
			for(int j=1; j<=12; ++j)
			{		ContentValues values = new ContentValues();
					values.put("financial_year", String.valueOf(i));
					values.put("month", String.valueOf(j));
					values.put("opening_balance", BigDecimal.ZERO.toString());
					values.put("monthly_deposit", BigDecimal.ZERO.toString());
					values.put("yearly_deposit", BigDecimal.ZERO.toString());
					values.put("total_deposit", BigDecimal.ZERO.toString());
					values.put("monthly_interest_rate", LoanConstants.spreadRate.toString());
					values.put("monthly_interest", BigDecimal.ZERO.toString());
					values.put("yearly_interest", BigDecimal.ZERO.toString());
					values.put("total_interest", BigDecimal.ZERO.toString());
					values.put("month_end_balance", BigDecimal.ZERO.toString());
					db.insert("table_ppf_monthly", null, values);
			}

		// getExtnSummary reads the first row of this table and depends on this insert.
		ContentValues values = new ContentValues();
		values.put("extn_opening_balance", BigDecimal.ZERO.toString());
		db.insert("table_ppf_extn_summary", null, values);
	}
  
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Every table is dropped before onCreate, because its plain CREATE TABLE statements fail
		// on a name that already exists. All stored rows are lost and reseeded.
		db.execSQL("DROP TABLE IF EXISTS table_ppf_yearly");
		db.execSQL("DROP TABLE IF EXISTS table_ppf_monthly");
		db.execSQL("DROP TABLE IF EXISTS table_ppf_extn_yearly");
		db.execSQL("DROP TABLE IF EXISTS table_ppf_extn_monthly");
		db.execSQL("DROP TABLE IF EXISTS table_ppf_extn_summary");
		onCreate(db);
	}

	public ArrayList<Parameters> getYearlyRows()
	{
		ArrayList<Parameters> array_list = new ArrayList<Parameters>();
		SQLiteDatabase db = this.getReadableDatabase();
		// There is no ORDER BY, so list order is whatever SQLite returns. Indices 0 to 12 follow
		// the column order of the CREATE statement in onCreate.
		Cursor res =  db.rawQuery("select * from table_ppf_yearly", new String[]{});
		// moveToFirst returns false on an empty table, which gives an empty list. Any non-numeric
		// text makes the parse calls throw NumberFormatException.
		if(res.moveToFirst())
			 do
			 {	Parameters p = new Parameters();
			 
			 	// Column 0, financial_year, becomes multiplier. The amount columns map to the
			 	// numbered fields out of order, for example column 4, annual_interest_rate, goes
			 	// to firstAmount.
			 	p.multiplier = Integer.parseInt(res.getString(0));
			 	p.sixthAmount = new BigDecimal(res.getString(1));
			 	p.tenthAmount = new BigDecimal(res.getString(2));
			 	p.seventhAmount = new BigDecimal(res.getString(3));
			 	p.firstAmount = new BigDecimal(res.getString(4));
			 	p.eleventhAmount = new BigDecimal(res.getString(5));
			 	p.eighthAmount = new BigDecimal(res.getString(6));
			 	p.ninthAmount = new BigDecimal(res.getString(7));
			 	p.thirdAmount = new BigDecimal(res.getString(8));
			 	p.fourthAmount = new BigDecimal(res.getString(9));
			 	p.secondAmount = new BigDecimal(res.getString(10));
			 	p.fifthAmount = new BigDecimal(res.getString(11));
			 	// Column 12, details_entered, is kept as raw text, which is "N" after seeding.
			 	p.label = res.getString(12);
			  
			 	array_list.add(p);
			 }while(res.moveToNext());
		res.close();
		return array_list;
	}

	public ArrayList<MonthlyDepositRecord> getMonthlyRows()
	{
		ArrayList<MonthlyDepositRecord> array_list = new ArrayList<MonthlyDepositRecord>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Same cursor pattern as getYearlyRows, over the 192 seeded monthly rows.
		Cursor res =  db.rawQuery("select * from table_ppf_monthly", new String[]{});
		if(res.moveToFirst())
			 do
			 {	MonthlyDepositRecord mr = new MonthlyDepositRecord();
			 
			 	// financial_year and month are parsed as ints, and columns 2 to 10 follow the
			 	// table's column order into matching fields.
			 	mr.financialYear= Integer.parseInt(res.getString(0));
			 	mr.month = Integer.parseInt(res.getString(1));
			 	mr.openingBalance = new BigDecimal(res.getString(2));
			 	mr.monthlyDeposit = new BigDecimal(res.getString(3));
			 	mr.yearlyDeposit = new BigDecimal(res.getString(4));
			 	mr.totalDeposit = new BigDecimal(res.getString(5));
			 	mr.monthlyInterestRate = new BigDecimal(res.getString(6));
			 	mr.monthlyInterest = new BigDecimal(res.getString(7));
			 	mr.yearlyInterest = new BigDecimal(res.getString(8));
			 	mr.totalInterest = new BigDecimal(res.getString(9));
			 	mr.monthEndBalance = new BigDecimal(res.getString(10));
			 			  
			 	array_list.add(mr);
			 }while(res.moveToNext());
		res.close();
		return array_list;
	}

	public Base getExtnSummary()
	{	Base base = new Base();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res =  db.rawQuery("select * from table_ppf_extn_summary", new String[]{});
		// Reads column 0 of the first row, the one onCreate seeds with zero.
		res.moveToFirst();
		base.amount =  new BigDecimal(res.getString(0));
		res.close();
		return base;
	}

	public ArrayList<Profile> getExtnYearlyRows()
	{
		ArrayList<Profile> array_list = new ArrayList<Profile>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res =  db.rawQuery("select * from table_ppf_extn_yearly", new String[]{});
		if(res.moveToFirst())
			 do
			 {	Profile p = new Profile();
			 
			 	// extn_block and financial_year are parsed as ints into firstCount and
			 	// secondCount.
			 	p.firstCount = Integer.parseInt(res.getString(0));
			 	p.secondCount = Integer.parseInt(res.getString(1));
			 	//Ignore extnOpeningBalance
			 	new BigDecimal(res.getString(2));
			 	// Column 2 is parsed just above and its result dropped, so a non-numeric value
			 	// there still throws. Mapping resumes with column 3, yearly_deposit, into
			 	// ninthAmount.
			 	p.ninthAmount = new BigDecimal(res.getString(3));
			 	p.sixthAmount = new BigDecimal(res.getString(4));
			 	p.firstAmount = new BigDecimal(res.getString(5));
			 	p.tenthAmount = new BigDecimal(res.getString(6));
			 	p.seventhAmount = new BigDecimal(res.getString(7));
			 	p.eighthAmount = new BigDecimal(res.getString(8));			 	
			 	p.thirdAmount = new BigDecimal(res.getString(9));			 	
			 	p.fourthAmount = new BigDecimal(res.getString(10));			 	
			 	p.secondAmount = new BigDecimal(res.getString(11));			 	
			 	p.fifthAmount = new BigDecimal(res.getString(12));			 	
			 	// Column 13, details_entered, is kept as raw text.
			 	p.label = res.getString(13);
			  
			 	array_list.add(p);
			 }while(res.moveToNext());
		res.close();
		return array_list;
	}

	public ArrayList<Sensitivity> getExtnMonthlyRows()
	{
		ArrayList<Sensitivity> array_list = new ArrayList<Sensitivity>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res =  db.rawQuery("select * from table_ppf_extn_monthly", new String[]{});
		if(res.moveToFirst())
			 do
			 {	Sensitivity s = new Sensitivity();
			 
			 	// extn_block, financial_year and month are the three int columns.
			 	s.firstFactor= Integer.parseInt(res.getString(0));
			 	s.secondFactor = Integer.parseInt(res.getString(1));
			 	s.thirdFactor = Integer.parseInt(res.getString(2));
			 	//Ignore extnOpeningBalance
			 	new BigDecimal(res.getString(3));
			 	// Column 3 is parsed and dropped above. Column 4, monthly_deposit, goes to
			 	// thirdAmount, and so on through column 11, month_end_balance, into secondAmount.
			 	s.thirdAmount = new BigDecimal(res.getString(4));
			 	s.seventhAmount = new BigDecimal(res.getString(5));
			 	s.fifthAmount = new BigDecimal(res.getString(6));
			 	s.firstAmount = new BigDecimal(res.getString(7));
			 	s.fourthAmount = new BigDecimal(res.getString(8));
			 	s.eighthAmount = new BigDecimal(res.getString(9));			 	
			 	s.sixthAmount = new BigDecimal(res.getString(10));
			 	s.secondAmount = new BigDecimal(res.getString(11));			 	
			 	array_list.add(s);
			 }while(res.moveToNext());
		res.close();
		return array_list;
	}
}
