/*
 * Shows one EPF chart view in the activity's graphLayout according to the checked radio button:
 * the growth button adds graphChartLayout and the percentage button adds graphLegendLayout.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.EPFActivity;

public class EPFGraphListener implements RadioGroup.OnCheckedChangeListener {

    public final EPFActivity activity;

    public EPFGraphListener(EPFActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Both cases clear graphLayout before adding, so only the selected view is attached;
        // unknown ids leave the layout as it is.
        switch (id) {
            case R.id.radioButtonEPFGrowth:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.graphChartLayout);
                break;
            case R.id.radioButtonEPFPercentage:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.graphLegendLayout);
                break;
        }
    }
}
