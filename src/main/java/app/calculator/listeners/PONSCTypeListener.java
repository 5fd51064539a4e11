package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PONSCActivity;

/**
 * Shows either primaryGraphLayout or secondaryGraphLayout in graphLayout, chosen by the checked
 * button.
 */
public class PONSCTypeListener implements RadioGroup.OnCheckedChangeListener
{
	public final PONSCActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the growth/percentage
	 * radio group in PO NSC Activity
	 * 
	 * @param activity
	 *            The {@link PONSCActivity} host activity
	 */
	public PONSCTypeListener(PONSCActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Removing first detaches the shown layout so it can be added back later. Unknown ids
		// leave graphLayout unchanged.
		switch (checkedId)
		{
			case R.id.radioButtonPONSCGrowth:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.secondaryGraphLayout);
				break;
			case R.id.radioButtonPONSCPercentage:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.primaryGraphLayout);
				break;
		}
	}

}
