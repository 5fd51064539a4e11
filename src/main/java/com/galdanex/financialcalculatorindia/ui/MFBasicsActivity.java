/*
 * Shows a fixed set of mutual fund topics as an expandable list in which each title opens to one
 * block of formatted text. onCreate builds everything once: it loads HTML string resources, pairs
 * them by position with a parallel array of titles, and passes the ordered title list and the
 * title-to-text map to EPFInfoExpandableAdapter. onStart and onStop repeat the same lookup through
 * m.b(this).f() and call c or d on the result unless its h flag is set. The menu hooks inflate
 * nothing.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calculator.listeners.EPFInfoExpandableAdapter;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.ReportUtils;

/**
 * Activity for the {@link R.layout#activity_mf_basics} layout.
 * Displays general information about Mutual Funds using an Expandable list.
 *
 */
public class MFBasicsActivity extends AppCompatActivity {

    // Expandable list elements
    public ExpandableListView infoList;
    /**
     * Maps each title to its child list, and every list built here holds exactly one Spanned
     * entry; because titles are the keys, two identical titles would leave one map entry while the
     * titles list kept both.
     */
    public HashMap<String, List<Spanned>> contentMap;
    /**
     * Keeps titles in the order of the keys array, unlike the map, whose iteration order HashMap
     * does not define.
     */
    public ArrayList<String> titles;

    /**
     * Creates the MF Basics activity. Initialises the expandable list and the hash map.
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mf_basics);

        AdView adView = findViewById(R.id.adView);
        ReportUtils.setUpAdView(adView);

        infoList = findViewById(R.id.listMFBasicsInfo);
        titles = new ArrayList<String>();
        contentMap = new HashMap<String, List<Spanned>>();

        String[] keys = {"What is Mutual Funds?", "History of Mutual Funds",
                "Types of Mutual Funds", "Mutual Fund Types by Company Size",
                "Mutual Fund Types by Structure",
                "Mutual Fund Types by Investment Objective",
                "Mutual Fund Types by Payout", "Features of Mutual Funds",
                "Drawbacks of Mutual Funds", "Income Tax Benefits",
                "Who Regulates Mutual Funds?",
                "Who can invest in Mutual Funds?", "What is NAV?",
                "Transaction Charges in Mutual Funds",
                "How to invest in Mutual Funds?", "Offer Document",
                "Nomination"};

        // Parallel to keys, so entry i is the body text for title i; both arrays must keep the
        // same order and length, and if keys grew longer than this array, infoTexts.get would
        // throw IndexOutOfBoundsException.
        int[] infoResources = {R.string.text_mf_basics_whatIsMF,
                R.string.text_mf_basics_historyOfMF,
                R.string.text_mf_basics_typesOfMF,
                R.string.text_mf_basics_mfTypeByCompanySize,
                R.string.text_mf_basics_mfTypeByStructure,
                R.string.text_mf_basics_mfTypeByInvestObjective,
                R.string.text_mf_basics_mfTypeByPayout,
                R.string.text_mf_basics_mfFeatures,
                R.string.text_mf_basics_disadvantages,
                R.string.text_mf_basics_taxBenefits,
                R.string.text_mf_basics_sebi,
                R.string.text_mf_basics_eligibility,
                R.string.text_mf_basics_nav,
                R.string.text_mf_basics_transactionCharges,
                R.string.text_mf_basics_howToInvest,
                R.string.text_mf_basics_offerDocument,
                R.string.text_mf_basics_nomination};

        List<Spanned> infoTexts = new ArrayList<Spanned>();
        for (int resource : infoResources) {
            // Html.fromHtml turns the markup stored in each string resource into styled text, so
            // tags in the resources render instead of showing literally.
            infoTexts.add(Html.fromHtml(getString(resource)));
        }

        // Pairs the two arrays by index: for index 0 the title "What is Mutual Funds?" gets the
        // single text loaded from text_mf_basics_whatIsMF.
        for (int index = 0; index < keys.length; index++) {
            List<Spanned> infos = new ArrayList<Spanned>();
            infos.add(infoTexts.get(index));
            titles.add(keys[index]);
            contentMap.put(keys[index], infos);
        }

        infoList.setAdapter(new EPFInfoExpandableAdapter(this, titles, contentMap));
    }

    @Override
    public void onStart() {
        super.onStart();
        List<Runnable> pendingTasks = c_2.j;
        // Same lookup as onStop; c runs here and d runs there, and both are skipped while h is
        // true.
        c_2 config = m.b(this).f();
        if (!config.h) {
            config.c(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        List<Runnable> pendingTasks = c_2.j;
        c_2 config = m.b(this).f();
        if (!config.h) {
            config.d(this);
        }
    }

    /**
     * No menu is inflated.
     *
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Handle action bar item clicks here.
     *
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

}
