package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.NPSActivity;

/**
 * Switches the NPS graph area between the percentage chart and the growth chart.
 */
public class NPSGrowthRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final NPSActivity activity;

    public NPSGrowthRadioListener(NPSActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Clearing first keeps one holder attached so either can be added again; other ids are
        // ignored.
        switch (id) {
            case R.id.radioButtonNPSPercentage:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.percentageGraphHolder);
                break;
            case R.id.radioButtonNPSGrowth:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.growthGraphHolder);
                break;
        }
    }
}
