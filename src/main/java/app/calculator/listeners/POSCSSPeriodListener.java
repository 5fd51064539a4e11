package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.POSCSSActivity;

/**
 * Shows either graphTable or reportTable in reportLayout, chosen by the checked button.
 */
public class POSCSSPeriodListener implements RadioGroup.OnCheckedChangeListener
{
	public final POSCSSActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the month/year radio
	 * group in PO SCSS Activity
	 * 
	 * @param activity
	 *            The {@link POSCSSActivity} host activity
	 */
	public POSCSSPeriodListener(POSCSSActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Clearing first detaches the shown table so it can be added again later. Unknown ids
		// change nothing.
		switch (checkedId)
		{
			case R.id.radioButtonPOSCSSMonth:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.graphTable);
				break;
			case R.id.radioButtonPOSCSSYear:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.reportTable);
				break;
		}
	}
}
