package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.POSCSSActivity;

/**
 * Shows either primaryGraphLayout or secondaryGraphLayout in graphLayout, chosen by the checked
 * button.
 */
public class POSCSSTypeListener implements RadioGroup.OnCheckedChangeListener
{
	public final POSCSSActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the growth/percentage
	 * radio group in PO SCSS Activity
	 * 
	 * @param activity
	 *            The {@link POSCSSActivity} host activity
	 */
	public POSCSSTypeListener(POSCSSActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Views are removed first so a layout can be re-added without already having a parent.
		// Other ids change nothing.
		switch (checkedId)
		{
			case R.id.radioButtonPOSCSSGrowth:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.secondaryGraphLayout);
				break;
			case R.id.radioButtonPOSCSSPercentage:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.primaryGraphLayout);
				break;
		}
	}
}
