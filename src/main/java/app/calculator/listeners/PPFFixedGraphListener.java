/*
 * Shows one of four PPF fixed-amount charts in the activity's layoutChart, depending on the
 * checked radio button.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

public class PPFFixedGraphListener implements RadioGroup.OnCheckedChangeListener {

    public final PPFFixedAmountActivity activity;

    public PPFFixedGraphListener(PPFFixedAmountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Two pairs of buttons select either the main growthChartLayout and percentageChartLayout
        // or the extn version of each. Every case clears layoutChart first, so only the chosen
        // chart is attached, and an unmatched id leaves the current chart in place.
        switch(id) {
            case R.id.radioButtonExtnGrowth:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.extnGrowthChartLayout);
                break;
            case R.id.radioButtonExtnPercentage:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.extnPercentageChartLayout);
                break;
            case R.id.radioButtonGrowth:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.growthChartLayout);
                break;
            case R.id.radioButtonPercentage:
                activity.layoutChart.removeAllViews();
                activity.layoutChart.addView(activity.percentageChartLayout);
                break;
        }

    }
}
