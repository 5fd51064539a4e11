/*
 * Checks the PPF info screen, reached from PPF menu row 3: its 21 expandable topics, the text
 * under the Loan topic, and that the home button finishes the screen.
 */
package com.galdanex.financialcalculatorindia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PPFInfoActivityTest {

    private PPFInfoActivity activity;

    @Before
    public void openFromPpfMenu() {
        PPFActivity menu = PPFActivityTest.openFromMainMenu();
        activity = Screens.open(menu, PPFActivityTest.menu(menu), 3, PPFInfoActivity.class);
    }

    @Test
    public void topicOpensToItsText() {
        ExpandableListAdapter topics = activity.infoListView.getExpandableListAdapter();
        // Topics are groups: 21 of them, indexed from 0, with Loan at 13 and Account Transfer last
        // at 20.
        assertEquals(21, topics.getGroupCount());
        assertEquals("Loan", topics.getGroup(13));
        activity.infoListView.expandGroup(13);
        // Builds the topic's child view straight from the adapter (no view to reuse), so the text
        // can be read without scrolling the list.
        TextView text = topics.getChildView(13, 0, true, null, activity.infoListView)
                .findViewById(R.id.textListItem);
        assertTrue(text.getText().toString().startsWith("A loan can be taken from the 3rd to the 6th"));
        assertTrue(activity.infoListView.isGroupExpanded(13));
        assertEquals("Account Transfer", topics.getGroup(20));
    }

    @Test
    public void homeReturnsToPpfMenu() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
