/*
 * Builds the app's main screen: a single list of section headers and menu labels, filled into an
 * adapter in a fixed order during onCreate. The adapter is then attached to a ListView whose item
 * clicks go to a listener built with this activity. On creation the activity also fetches the
 * application's app tracker. It reports activity start and stop to Google Analytics in onStart and
 * onStop. The options menu adds no entries of its own and consumes only the settings item id.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.calculator.listeners.MainMenuItemClickListener;
import app.calculator.listeners.MenuListAdapter2;

import com.galdanex.financialcalculatorindia.R;

import com.google.android.gms.analytics.GoogleAnalytics;

public class MainActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    public MenuListAdapter2 menuAdapter;
    public ListView menuListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById lookup further down, which would otherwise find no view
        // and leave setAdapter to fail on null.
        setContentView(R.layout.activity_main);

        //-get tracker
        ((GlobalApplication) getApplication()).getTracker(
                GlobalApplication.TrackerId.APP_TRACKER);

        //--Creating Menu Items
        menuAdapter = new MenuListAdapter2(this);
        //--Bank key to be used as index
        menuAdapter.addSectionHeader("Bank");
        // Labels are appended to the adapter's public items list in call order, after the header
        // added just above, so reordering these calls changes the position each label occupies
        // when the list reports a click.
        menuAdapter.items.add("Loan - EMI");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Fixed Deposit - TDR");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Fixed Deposit - STDR");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Recurring Deposit");
        menuAdapter.notifyDataSetChanged();
        //--Bank & Post Office key to be used as index
        menuAdapter.addSectionHeader("Bank & Post Office");
        menuAdapter.items.add("Public Provident Fund");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Sukanya Samriddhi Account");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Senior Citizens Savings Scheme");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Kisan Vikas Patra");
        menuAdapter.notifyDataSetChanged();
        //--Post Office key to be used as index
        menuAdapter.addSectionHeader("Post Office");
        menuAdapter.items.add("Monthly Income Scheme");
        menuAdapter.notifyDataSetChanged();
        // This label repeats the one under the Bank header, so the text alone does not identify
        // the entry; only its position in the list does.
        menuAdapter.items.add("Recurring Deposit");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Time Deposit");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("National Savings Certificate");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Interest Rates (%)");
        menuAdapter.notifyDataSetChanged();
        //--Mutual Funds key to be used as index
        menuAdapter.addSectionHeader("Mutual Funds");
        menuAdapter.items.add("Mutual Funds Info");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Systematic Investment Plan");
        menuAdapter.notifyDataSetChanged();
        //--Retirement key to be used as index
        menuAdapter.addSectionHeader("Retirement");
        menuAdapter.items.add("National Pension System");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Employees Provident Fund");
        menuAdapter.notifyDataSetChanged();
        //--General key to be used as index
        menuAdapter.addSectionHeader("General");
        menuAdapter.items.add("Simple & Compound Interest");
        menuAdapter.notifyDataSetChanged();
        //--feedback key to be used as index
        menuAdapter.addSectionHeader("Feedback");
        menuAdapter.items.add("Rate & Feedback");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Tell Your Friends");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("Our Apps");
        menuAdapter.notifyDataSetChanged();
        menuAdapter.items.add("About Us");
        menuAdapter.notifyDataSetChanged();

        //--Load List View with all Menu Items in Main Menu
        menuListView = (ListView) findViewById(R.id.listMainMenu);
        // Attached only after every header and label has been added, so the list's first layout
        // already holds the full menu.
        menuListView.setAdapter(menuAdapter);

        // The listener receives the clicked position, which follows the order of the add calls
        // above.
        menuListView.setOnItemClickListener(new MainMenuItemClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the stop report in onStop, so Analytics sees each visible period of this
        // screen.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so no items are added to the options
        // menu here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings id with no further action; every other id falls through to the
            // superclass below.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
