package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.BankFDTDRActivity;

/**
 * Shows either graphTable or reportTable in reportLayout, chosen by the checked button.
 */
public class BankFDTDRPeriodListener implements RadioGroup.OnCheckedChangeListener
{
	public final BankFDTDRActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the month/year radio
	 * group in Bank FD TDR Activity
	 * 
	 * @param activity
	 *            The {@link BankFDTDRActivity} host activity
	 */
	public BankFDTDRPeriodListener(BankFDTDRActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Views are removed first so a table can be re-added without already having a parent.
		// Other ids change nothing.
		switch (checkedId)
		{
			case R.id.radioButtonBankFDTDRMonth:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.graphTable);
				break;
			case R.id.radioButtonBankFDTDRYear:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.reportTable);
				break;
		}
	}
}
