package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.BankFDTDRActivity;

/**
 * Shows either growthGraph or percentageGraph in graphLayout, chosen by the checked button.
 */
public class BankFDTDRTypeListener implements RadioGroup.OnCheckedChangeListener
{
	public final BankFDTDRActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the growth/percentage
	 * radio group in Bank FD TDR Activity
	 * 
	 * @param activity
	 *            The {@link BankFDTDRActivity} host activity
	 */
	public BankFDTDRTypeListener(BankFDTDRActivity activity)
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
			case R.id.radioButtonFDTDRGrowth:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.growthGraph);
				break;
			case R.id.radioButtonFDTDRPercentage:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.percentageGraph);
				break;
		}
	}
}
