/*
 * Reacts to the NPS period radio group by replacing whatever the activity's report layout shows
 * with one of the two tables that activity holds, so only one table is attached at a time.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.NPSActivity;

/**
 * Switches the NPS report between reportTable (yearly) for the year button and graphTable
 * (monthly) for the month button.
 */
public class NPSPeriodRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final NPSActivity activity;

    public NPSPeriodRadioListener(NPSActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Clearing the layout first keeps both tables from stacking and lets a table that was
        // shown before be added again; any other checked id leaves the report unchanged.
        switch (id) {
            case R.id.radioButtonNPSYear:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.reportTable);
                break;
            case R.id.radioButtonNPSMonth:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.graphTable);
                break;
        }
    }
}
