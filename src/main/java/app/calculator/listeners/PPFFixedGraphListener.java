package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

/**
 * Shows one of four charts: growth or percentage, each for either the main period or the
 * extension.
 */
public class PPFFixedGraphListener implements RadioGroup.OnCheckedChangeListener {

    public final PPFFixedAmountActivity activity;

    public PPFFixedGraphListener(PPFFixedAmountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Clearing first detaches the shown chart, so any of the four can be added again without
        // an already-has-parent error. Unknown ids leave the container unchanged.
        switch(id) {
            case R.id.radioButtonExtnGrowth:
                activity.chartContainer.removeAllViews();
                activity.chartContainer.addView(activity.extnGrowthChart);
                break;
            case R.id.radioButtonExtnPercentage:
                activity.chartContainer.removeAllViews();
                activity.chartContainer.addView(activity.extnPercentageChart);
                break;
            case R.id.radioButtonGrowth:
                activity.chartContainer.removeAllViews();
                activity.chartContainer.addView(activity.growthChart);
                break;
            case R.id.radioButtonPercentage:
                activity.chartContainer.removeAllViews();
                activity.chartContainer.addView(activity.percentageChart);
                break;
        }

    }
}
