/*
 * Shows PPF scheme information as an expandable list of 21 titled groups, each holding one child:
 * the matching string resource converted from HTML to plain text. The titles list fixes the group
 * order, and the detailsByTitle map supplies each group's children; both go to
 * PPFInfoExpandableAdapter. An ad view is set up on create. onStart and onStop call c and d on the
 * object from m.b(this).f() unless its h field is true.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calculator.listeners.PPFInfoExpandableAdapter;
import app.util.ReportUtils;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PPFInfoActivity extends AppCompatActivity {
	public ExpandableListView infoListView;

	public ArrayList<String> titles;

	public HashMap<String,List<String>> detailsByTitle;


	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_ppf_info);

		((GlobalApplication)getApplication()).getTracker(GlobalApplication.TrackerId.APP_TRACKER);
		ReportUtils.setUpAdView(
				(AdView)findViewById(R.id.adView));
		infoListView = ((ExpandableListView)findViewById(R.id.listInfo));
		titles = new ArrayList();
		detailsByTitle = new HashMap();

		// This local array hides the titles field, so the field is reached through this.titles
		// below.
		String[] titles =
				{"PPF",
					"Features",
					"Tax Benefits",
					"Eligibility",
					"NRI",
					"HUF",
					"Where can you open PPF?",
					"Deposit Amount",
					"Best Time to Deposit",
					"In-active Accounts",
					"Interest",
					"Interest Rate",
					"Compounding Frequency",
					"Loan",
					"Withdrawal",
					"Maturity Period",
					"Extension Without Deposits",
					"Extension With Deposits",
					"Pre-Mature Closure",
					"Nomination",
					"Account Transfer"};


		// Matched to titles by index: both arrays hold 21 entries in the same order, so adding or
		// moving a topic means changing both arrays together.
		int [] detailsId = { R.string.text_info_whatIsPPF,
		R.string.text_info_features,
		R.string.text_info_taxBenefits,
		R.string.text_info_accountOpening,
		R.string.text_info_nri,
		R.string.text_info_huf,
		R.string.text_info_accountLocations,
		R.string.text_info_depositAmount,
		R.string.text_info_bestTimeToDeposit ,
		R.string.text_info_deactiveAccounts,
		R.string.text_info_interest,
		R.string.text_info_interestRate,
		R.string.text_info_compoundingFrequency,
		R.string.text_info_loan,
		R.string.text_info_withdrawal,
		R.string.text_info_maturity,
		R.string.text_info_extensionWithOutDeposits,
		R.string.text_info_extensionWithDeposits,
		R.string.text_info_preMatureClosure,
		R.string.text_info_nomination,
		R.string.text_info_accountTransfer};

		ArrayList<String> details = new ArrayList<String>();
		for (int i=0; i<detailsId.length; i++) {
			// Html.fromHtml parses the resource's markup and toString keeps only the text,
			// dropping its formatting.
			details.add(Html.fromHtml(getString(detailsId[i])).toString());
		}

		// Walks titles and reads details at the same index, so a shorter detailsId array would
		// throw IndexOutOfBoundsException here.
		for (int i=0; i<titles.length; i++)
		{
			List<String> info = new ArrayList();
			info.add(details.get(i));
			this.titles.add(titles[i]);
			// Keyed by the title text, so two equal titles would share one map entry while the
			// list held both.
			this.detailsByTitle.put(titles[i], info);
		}

		PPFInfoExpandableAdapter localPPFInfoExpandableAdapter = new PPFInfoExpandableAdapter(this, this.titles, this.detailsByTitle);

		this.infoListView.setAdapter(localPPFInfoExpandableAdapter);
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

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu)
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem)
	{
		int id = paramMenuItem.getItemId();

		// The home item goes to ReportUtils.navigateUp and is consumed here.
		if (id == android.R.id.home)
		{
			ReportUtils.navigateUp(this);
			return true;
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}
}
