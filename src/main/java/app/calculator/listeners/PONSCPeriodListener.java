package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PONSCActivity;

/**
 * Shows either graphTable or reportTable in reportLayout, chosen by the checked button.
 */
public class PONSCPeriodListener implements RadioGroup.OnCheckedChangeListener
{
	public final PONSCActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the month/year radio
	 * group in PO NSC Activity
	 * 
	 * @param activity
	 *            The {@link PONSCActivity} host activity
	 */
	public PONSCPeriodListener(PONSCActivity activity)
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
			case R.id.radioButtonPONSCMonth:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.graphTable);
				break;
			case R.id.radioButtonPONSCYear:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.reportTable);
				break;
		}
	}
}
