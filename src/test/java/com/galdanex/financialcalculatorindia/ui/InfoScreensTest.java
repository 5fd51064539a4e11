/*
 * Opens two information screens directly and checks their text: the rates screen by searching its
 * whole view tree, and the mutual-fund screen through its expandable list adapter.
 */
package com.galdanex.financialcalculatorindia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void interestRatesShowsTheRatesTheCalculatorsName() {
        POInterestRatesActivity activity = Screens.open(15, POInterestRatesActivity.class);
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Public Provident Fund", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // findViewsWithText appends to the same list and matches text that contains the search
        // string. The count of 2 therefore means the "8.10" search added one view to the one
        // already found.
        activity.getWindow().getDecorView().findViewsWithText(found, "8.10", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
    }

    @Test
    public void mutualFundsInfoListsTopicsAndOpensTheirText() {
        MFBasicsActivity activity = Screens.open(17, MFBasicsActivity.class);
        ExpandableListAdapter adapter = activity.infoList.getExpandableListAdapter();
        assertEquals(17, adapter.getGroupCount());
        TextView header = (TextView) adapter.getGroupView(12, false, null, activity.infoList);
        assertEquals("What is NAV?", header.getText().toString());
        TextView text = (TextView) adapter.getChildView(12, 0, true, null, activity.infoList);
        assertTrue(text.getText().toString().startsWith("The Net Asset Value (NAV) is the value of one unit"));
        // expandGroup returns true only when the group goes from collapsed to expanded, so group
        // 16 started collapsed.
        assertTrue(activity.infoList.expandGroup(16));
        assertEquals(1, adapter.getChildrenCount(16));
    }
}
