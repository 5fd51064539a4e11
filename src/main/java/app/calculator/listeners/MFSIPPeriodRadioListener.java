/*
 * Reacts to the SIP screen's period radio group by swapping the single child of the activity's
 * reportLayout between the monthly and yearly tables held by the activity.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.MFSIPActivity;

/**
 * Shows either yearlyReportTable or monthlyReportTable in reportLayout, chosen by the checked
 * button.
 */
public class MFSIPPeriodRadioListener implements RadioGroup.OnCheckedChangeListener
{
	public final MFSIPActivity activity;

	public MFSIPPeriodRadioListener(MFSIPActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Any id other than these two leaves reportLayout unchanged.
		switch (checkedId)
		{
			case R.id.radioButtonMFSIPMonth:
				// Clearing first detaches the shown table, so a table shown before can be added
				// again without already having a parent.
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.monthlyReportTable);
				break;
			case R.id.radioButtonMFSIPYear:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.yearlyReportTable);
				break;
		}
	}
}
