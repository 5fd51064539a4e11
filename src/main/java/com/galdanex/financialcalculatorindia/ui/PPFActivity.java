/*
 * Shows the PPF menu as a list whose first row, "Public Provident Fund", is registered as a
 * separator, followed by three rows for the two calculators and the scheme details. Row clicks go
 * to a PPFMenuItemClickListener built on this activity. onStart and onStop mirror each other: they
 * call c and d on the object from m.b(this).f(), and both calls are skipped when its h field is
 * true.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;

import app.calculator.listeners.MenuListAdapter;
import app.calculator.listeners.PPFMenuItemClickListener;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

public class PPFActivity extends AppCompatActivity {

	public ListView menuListView;

	public MenuListAdapter menuAdapter;

	public static final int defaultIndex = 0;

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_ppf);

		((GlobalApplication)getApplication()).getTracker(GlobalApplication.TrackerId.APP_TRACKER);
		this.menuAdapter = new MenuListAdapter(this);

		// The first entry is the section header
		this.menuAdapter.items.add("Public Provident Fund");
		// size() - 1 is 0 here, the index of the header row just added, and that index is what
		// separatorPositions records.
		this.menuAdapter.separatorPositions.add(this.menuAdapter.items.size() - 1);
		this.menuAdapter.notifyDataSetChanged();
		this.menuAdapter.items.add("Fixed Amount Calculator");
		this.menuAdapter.notifyDataSetChanged();
		this.menuAdapter.items.add("Variable Amount Calculator");
		this.menuAdapter.notifyDataSetChanged();
		this.menuAdapter.items.add("PPF Scheme Details");
		this.menuAdapter.notifyDataSetChanged();

		this.menuListView = ((ListView)findViewById(R.id.listPPFMenu));
		this.menuListView.setAdapter(this.menuAdapter);
		this.menuListView.setOnItemClickListener(new PPFMenuItemClickListener(this));
	}


	@Override
	public void onStart()
	{
		super.onStart();
		c_2 localAdConfig = m
				.b(this).f();

		if (!localAdConfig.h)
			localAdConfig.c(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		c_2 localAdConfig = m
				.b(this).f();

		if (!localAdConfig.h)
			localAdConfig.d(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu)
	{
		// Returns true without inflating a menu, so this method adds no option items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		// The settings item is consumed with no action; every other item goes to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
