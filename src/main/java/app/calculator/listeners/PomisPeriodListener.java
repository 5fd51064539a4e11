/*
 * Swaps the report table shown on the POMIS screen when the period radio selection changes: the
 * year button shows the growth table and the month button shows the percentage table.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.POMISActivity;

public class PomisPeriodListener implements RadioGroup.OnCheckedChangeListener {

	public final POMISActivity activity;

	public PomisPeriodListener(POMISActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Any other checked id, including -1 when the group is cleared, leaves the current table
		// in place.
		switch(checkedId) {

		case R.id.radioButtonPOMISYear:
			activity.layoutReport.removeAllViews();
			activity.layoutReport.addView(activity.tableGrowth);
			break;

		case R.id.radioButtonPOMISMonth:
			activity.layoutReport.removeAllViews();
			activity.layoutReport.addView(activity.tablePercentage);
			break;
		}
	}

}
