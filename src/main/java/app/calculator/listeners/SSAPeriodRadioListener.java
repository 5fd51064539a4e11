/*
 * Reacts to the SSA screen's period radio group by putting one of the activity's three report
 * tables into reportLayout, clearing it first so only one table shows.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.SSAActivity;

/**
 * Shows the yearly, monthly or withdrawal table in reportLayout, chosen by the checked button.
 */
public class SSAPeriodRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SSAActivity activity;

    public SSAPeriodRadioListener(SSAActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any id other than these three leaves reportLayout unchanged.
        switch (checkedId) {
            case R.id.radioButtonSSAYear:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.yearTable);
                break;
            case R.id.radioButtonSSAMonth:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.monthTable);
                break;
            // The withdraw button shows the table the activity holds as growthTable.
            case R.id.radioButtonSSAWithdraw:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.growthTable);
                break;
        }
    }
}
