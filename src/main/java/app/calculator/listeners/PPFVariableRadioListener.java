/*
 * Reacts to the PPF variable-deposit screen's chart radio ids by putting one of four chart layouts
 * into the activity's shared chartLayout, so account and extension charts take turns in the same
 * place.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

/**
 * Shows one of four charts: growth or percentage, each for either the account or the extension.
 */
public class PPFVariableRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final PPFVariableMonthlyActivity activity;

    public PPFVariableRadioListener(PPFVariableMonthlyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Ids other than these four leave chartLayout unchanged.
        switch(id) {
            // The Extn ids pick the extn layouts and the plain ids pick growthChartLayout and
            // percentageChartLayout; every branch clears first so the chosen chart has no parent
            // when added.
            case R.id.radioButtonExtnGrowth:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.extnGrowthLayout);
                break;
            case R.id.radioButtonExtnPercentage:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.extnPercentageLayout);
                break;
            case R.id.radioButtonGrowth:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.growthChartLayout);
                break;
            case R.id.radioButtonPercentage:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.percentageChartLayout);
                break;
        }

    }
}
