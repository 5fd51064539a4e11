package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.BankFDSTDRActivity;

/**
 * Shows either graphTable or reportTable in reportLayout, chosen by the checked button.
 */
public class BankFDSTDRPeriodListener implements RadioGroup.OnCheckedChangeListener
{
	public final BankFDSTDRActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the month/year radio
	 * group in Bank FD STDR Activity
	 * 
	 * @param activity
	 *            The {@link BankFDSTDRActivity} host activity
	 */
	public BankFDSTDRPeriodListener(BankFDSTDRActivity activity)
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
			case R.id.radioButtonBankFDSTDRMonth:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.graphTable);
				break;
			case R.id.radioButtonBankFDSTDRYear:
				activity.reportLayout.removeAllViews();
				activity.reportLayout.addView(activity.reportTable);
				break;
		}
	}
}
