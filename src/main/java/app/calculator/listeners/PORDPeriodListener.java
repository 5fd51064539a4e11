package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PORDActivity;

/**
 * Shows either graphTable or reportTable in reportLayout, chosen by the checked button.
 */
public class PORDPeriodListener implements RadioGroup.OnCheckedChangeListener
{
	public final PORDActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the month/year radio
	 * group in PO RD Activity
	 * 
	 * @param activity
	 *            The {@link PORDActivity} host activity
	 */
	public PORDPeriodListener(PORDActivity activity)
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
			case R.id.radioButtonPORDMonth:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.graphTable);
				break;
			case R.id.radioButtonPORDYear:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.reportTable);
				break;
		}
	}
}
