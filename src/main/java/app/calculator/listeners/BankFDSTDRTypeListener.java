package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.BankFDSTDRActivity;

/**
 * Shows either percentageGraph or growthGraph in graphLayout, chosen by the checked button.
 */
public class BankFDSTDRTypeListener implements RadioGroup.OnCheckedChangeListener
{
	public final BankFDSTDRActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the growth/percentage
	 * radio group in Bank FD STDR Activity
	 * 
	 * @param activity
	 *            The {@link BankFDSTDRActivity} host activity
	 */
	public BankFDSTDRTypeListener(BankFDSTDRActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Views are removed first so a graph can be re-added without already having a parent.
		// Other ids change nothing.
		switch (checkedId)
		{
			case R.id.radioButtonBankFDSTDRGrowth:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.growthGraph);
				break;
			case R.id.radioButtonBankFDSTDRPercentage:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.percentageGraph);
				break;
		}
	}
}
