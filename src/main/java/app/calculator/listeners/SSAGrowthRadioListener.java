/*
 * Reacts to the SSA screen's chart radio group by swapping the single child of the activity's
 * chartLayout between its percentage and growth chart views.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.SSAActivity;

/**
 * Shows the percentage chart or the growth chart in chartLayout, chosen by the checked button.
 */
public class SSAGrowthRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SSAActivity activity;

    public SSAGrowthRadioListener(SSAActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any id other than these two leaves chartLayout unchanged.
        switch (checkedId) {
            case R.id.radioButtonSSAPercentage:
                // Clearing first detaches the shown chart, so a chart shown before can be added
                // again without already having a parent.
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.percentageChartView);
                break;
            case R.id.radioButtonSSAGrowth:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.growthChartView);
                break;
        }
    }
}
