/*
 * Swaps the chart shown in a CompoundInterestActivity's graphLayout when a radio button in the
 * group is checked: the growth button shows growthLayout and the percentage button shows
 * percentageLayout.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

public class CompoundGraphListener implements RadioGroup.OnCheckedChangeListener {

    public final CompoundInterestActivity activity;

    public CompoundGraphListener(CompoundInterestActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Each case clears graphLayout before adding, because a view can have only one parent and
        // the container should hold one chart at a time; any other id leaves it unchanged.
        switch(id) {
            case R.id.radioCompoundGraphGrowth:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.growthLayout);
                break;
            case R.id.radioCompoundGraphPercentage:
                activity.graphLayout.removeAllViews();
                activity.graphLayout.addView(activity.percentageLayout);
                break;
        }
    }
}
