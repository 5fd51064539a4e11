/*
 * Shows the activity_po_interest_rates layout with an ad view and takes no input, running only the
 * same start and stop calls on c_2 as the other activities.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.util.ReportUtils;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.util.List;

public class POInterestRatesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // All content comes from this layout; the class reads no widget after inflating it except
        // the ad view.
        setContentView(R.layout.activity_po_interest_rates);

        GlobalApplication application = (GlobalApplication) getApplication();

        application.getTracker(GlobalApplication.TrackerId.APP_TRACKER);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        ReportUtils.setUpAdView(mAdView);
    }

    @Override
    public void onStart() {

        super.onStart();

        // Reading this static field first makes sure its class is initialised.
        List<Runnable> runnables = c_2.j;

        // c is called only while the h flag of the object from m.b(this).f() is false; onStop does
        // the same with d.
        c_2 analytics = m.b(this).f();

        if (!analytics.h) {
            analytics.c(this);
        }
    }

    @Override
    public void onStop() {

        super.onStop();

        // Reading this static field first makes sure its class is initialised.
        List<Runnable> runnables = c_2.j;

        c_2 analytics = m.b(this).f();

        if (!analytics.h) {
            analytics.d(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource, so no items come from this class.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
