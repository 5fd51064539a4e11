/*
 * Robolectric tests of the POKVP screen, obtained from Screens.open with 9. Only a deposit is
 * typed, then calculate is clicked and the main looper idled. The tests check the doubled result,
 * the empty-input error, the info tab text and the reset.
 */
package com.galdanex.financialcalculatorindia.ui;

import static com.galdanex.financialcalculatorindia.ui.Screens.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class POKVPActivityTest {

    private POKVPActivity activity;

    @Before
    public void openFromMainMenu() {
        // This setup skips forgetFileProviderRoots; no test here emails a report.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Screens.open(9, POKVPActivity.class);
    }

    private void calculate(String deposit) {
        activity.editDepositAmount.setText(deposit);
        activity.buttonCalculate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculateDoublesTheDeposit() {
        calculate("50000");
        assertEquals("Results", cell(activity.tablePoKVPResults, 0, 0));
        // Row 0 is the "Results" heading. Rs. 50,000 doubles to Rs. 100,000, so the deposit and
        // the gain are both Rs. 50,000.
        assertEquals("Rs. 100,000.00", cell(activity.tablePoKVPResults, 1, 1));
        assertEquals("Rs. 50,000.00", cell(activity.tablePoKVPResults, 2, 1));
        assertEquals("Rs. 50,000.00", cell(activity.tablePoKVPResults, 3, 1));
        assertTrue(activity.buttonCalculate.isEnabled());
    }

    @Test
    public void emptyDepositShowsErrorAndRunsNothing() {
        // An empty deposit fails validation, so the error is set and no rows are built.
        calculate("");
        assertEquals("Enter the Deposit Amount", activity.editDepositAmount.getError().toString());
        assertEquals(0, activity.tablePoKVPResults.getChildCount());
    }

    @Test
    public void infoTabShowsTheSchemeText() {
        // Switching to tab 1 makes the info view visible, which isShown requires of every
        // ancestor.
        activity.tabHost.setCurrentTab(1);
        TextView info = activity.findViewById(R.id.textPOKVPInfo);
        assertTrue(info.isShown());
        assertTrue(info.getText().toString().contains("maturity amount is twice the deposit"));
    }

    @Test
    public void resetClearsInputAndResults() {
        calculate("50000");
        activity.buttonReset.performClick();
        assertEquals("", activity.editDepositAmount.getText().toString());
        // Reset also removes the error left on the deposit field.
        assertNull(activity.editDepositAmount.getError());
        assertEquals(0, activity.tablePoKVPResults.getChildCount());
    }
}
