/*
 * Tests the PPF menu list: its header row, three calculator and info rows with their logos, and
 * the screen each row opens. The static helpers are reused by the other PPF test classes so they
 * can reach their screens through this menu, as a user does.
 */
package com.galdanex.financialcalculatorindia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PPFActivityTest {

    /** Opens the PPF menu from its main-menu row, as a user does. */
    static PPFActivity openFromMainMenu() {
        // The PPF menu is main-menu row 6.
        return Screens.open(6, PPFActivity.class);
    }

    /**
     * Measures the list and lays it out at 1080 × 2000 so that it creates its row views. Without
     * this, getChildAt would return null for rows never drawn.
     */
    static ListView menu(PPFActivity activity) {
        ListView list = activity.findViewById(R.id.listPPFMenu);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static int logo(ListView list, int position) {
        ImageView logo = list.getChildAt(position).findViewById(R.id.logo);
        // Robolectric records the resource id each drawable was loaded from, which lets the logo
        // be compared with an R.drawable id.
        return shadowOf(logo.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void menuShowsHeaderAndRowsWithLogosAndOpensTheirScreens() {
        PPFActivity activity = openFromMainMenu();
        ListView list = menu(activity);
        // Four entries: the header at position 0, then three selectable rows.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Public Provident Fund",
                ((TextView) list.getChildAt(0).findViewById(R.id.textSeparator)).getText().toString());
        assertEquals("Fixed Amount Calculator", list.getAdapter().getItem(1));
        assertEquals("Variable Amount Calculator", list.getAdapter().getItem(2));
        assertEquals("PPF Scheme Details", list.getAdapter().getItem(3));
        assertEquals(R.drawable.ppf_fix_logo, logo(list, 1));
        assertEquals(R.drawable.ppf_var_logo, logo(list, 2));
        assertEquals(R.drawable.info_logo, logo(list, 3));

        list.performItemClick(null, 0, 0);
        // Clicking the header starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        assertEquals(PPFFixedAmountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 2, 2);
        assertEquals(PPFVariableMonthlyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 3, 3);
        assertEquals(PPFInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
