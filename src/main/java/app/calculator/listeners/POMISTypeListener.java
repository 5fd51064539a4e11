package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.POMISActivity;

/**
 * Shows either layoutPercentage or layoutGrowth in layoutGraph, chosen by the checked button.
 */
public class POMISTypeListener implements RadioGroup.OnCheckedChangeListener
{
	public final POMISActivity activity;
	
	/**
	 * A {@link RadioGroup.OnCheckedChangeListener} for the growth/percentage
	 * radio group in PO MIS Activity
	 * 
	 * @param activity
	 *            The {@link POMISActivity} host activity
	 */
	public POMISTypeListener(POMISActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Removing first detaches the shown layout so it can be added again later. Other ids leave
		// the view as is.
		switch (checkedId)
		{
			case R.id.radioButtonPOMISGrowth:
				activity.layoutGraph.removeAllViews();
				activity.layoutGraph.addView(activity.layoutGrowth);
				break;
			case R.id.radioButtonPOMISPercentage:
				activity.layoutGraph.removeAllViews();
				activity.layoutGraph.addView(activity.layoutPercentage);
				break;
		}
	}
}
