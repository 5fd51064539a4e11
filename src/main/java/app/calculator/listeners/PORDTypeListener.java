package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PORDActivity;

/**
 * Shows either primaryGraphLayout or secondaryGraphLayout in graphLayout, chosen by the checked
 * button.
 */
public class PORDTypeListener implements RadioGroup.OnCheckedChangeListener
{
	public final PORDActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the growth/percentage
	 * radio group in PO RD Activity
	 * 
	 * @param activity
	 *            The {@link PORDActivity} host activity
	 */
	public PORDTypeListener(PORDActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Removing first detaches the shown layout so it can be added back later. Other ids change
		// nothing.
		switch (checkedId)
		{
			case R.id.radioButtonPORDGrowth:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.secondaryGraphLayout);
				break;
			case R.id.radioButtonPORDPercentage:
				activity.graphLayout.removeAllViews();
				activity.graphLayout.addView(activity.primaryGraphLayout);
				break;
		}
	}
}
