/*
 * Reacts to the SIP screen's chart radio group by swapping the single child of the activity's
 * graphLayout, reading both chart layouts from the activity passed to the constructor.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.MFSIPActivity;

/**
 * Shows either growthChartLayout or percentageChartLayout in graphLayout, chosen by the checked
 * button.
 */
public class MFSIPGrowthRadioListener implements RadioGroup.OnCheckedChangeListener
{
	public final MFSIPActivity activity;

	public MFSIPGrowthRadioListener(MFSIPActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Any id other than these two leaves graphLayout unchanged.
		switch (checkedId)
		{
			case R.id.radioButtonMFSIPGrowth:
				// Clearing first detaches the shown chart, so a chart shown before can be added
				// again without already having a parent.
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.growthChartLayout);
				break;
			case R.id.radioButtonMFSIPPercentage:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.percentageChartLayout);
				break;
		}
	}
}
