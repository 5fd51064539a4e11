package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.BankRDActivity;

/**
 * Shows either growthGraphLayout or percentageGraphLayout in graphLayout, chosen by the checked
 * button.
 */
public class BankRDTypeListener implements RadioGroup.OnCheckedChangeListener
{
	public final BankRDActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the growth/percentage
	 * radio group in Bank RD Activity
	 * 
	 * @param activity
	 *            The {@link BankRDActivity} host activity
	 */
	public BankRDTypeListener(BankRDActivity activity)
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
			case R.id.radioButtonBankRDGrowth:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.growthGraphLayout);
				break;
			case R.id.radioButtonBankRDPercentage:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.percentageGraphLayout);
				break;
		}
	}
}
