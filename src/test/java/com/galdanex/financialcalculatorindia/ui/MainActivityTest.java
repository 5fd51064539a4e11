/*
 * Robolectric tests of the main menu. Each test builds MainActivity and sizes its list through
 * menu(). It then either checks the adapter's 29 entries or clicks rows by position and inspects
 * the intent or dialog that each click produces.
 */
package com.galdanex.financialcalculatorindia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.galdanex.financialcalculatorindia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Measures the list and lays it out at 1080 by 10000 pixels, so it has a fixed size before any
     * row is read or clicked.
     */
    static ListView menu(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listMainMenu);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    @Test
    public void menuListsHeadersAndRows() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = menu(activity);
        assertEquals(29, list.getAdapter().getCount());
        assertEquals("Bank", list.getAdapter().getItem(0));
        assertEquals("Loan - EMI", list.getAdapter().getItem(1));
        assertEquals("About Us", list.getAdapter().getItem(28));
        // Row 24 reports view type 1, and clicking it later starts nothing.
        assertEquals(1, list.getAdapter().getItemViewType(24));
    }

    @Test
    public void feedbackRowsStartTheirIntents() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = menu(activity);

        // performItemClick takes a null view and passes the position as the id. Each
        // getNextStartedActivity call removes the next queued intent, so every click is checked
        // right after it happens.
        list.performItemClick(null, 25, 25);
        Intent rate = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.galdanex.financialcalculatorindia", rate.getDataString());

        list.performItemClick(null, 26, 26);
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.galdanex.financialcalculatorindia"));

        list.performItemClick(null, 27, 27);
        assertEquals("market://search?q=com.galdanex",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        list.performItemClick(null, 24, 24);
        // No activity is queued by row 24, so getNextStartedActivity returns null.
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());

        list.performItemClick(null, 28, 28);
        // Row 28, "About Us", opens a dialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
