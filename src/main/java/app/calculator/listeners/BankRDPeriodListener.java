package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.BankRDActivity;

/**
 * Shows either growthTable or percentageTable in reportLayout, chosen by the checked button.
 */
public class BankRDPeriodListener implements RadioGroup.OnCheckedChangeListener
{
	public final BankRDActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the month/year radio
	 * group in Bank RD Activity
	 * 
	 * @param activity
	 *            The {@link BankRDActivity} host activity
	 */
	public BankRDPeriodListener(BankRDActivity activity)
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
			case R.id.radioButtonBankRDMonth:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.growthTable);
				break;
			case R.id.radioButtonBankRDYear:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.percentageTable);
				break;
		}
	}
}
