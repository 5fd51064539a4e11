package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.POFDActivity;

/**
 * Shows either layoutPercentage (the pie) or layoutGrowth (the growth lines) in layoutGraph,
 * chosen by the checked button.
 */
public class POFDGrowthRadioListener implements RadioGroup.OnCheckedChangeListener {

	public final POFDActivity activity;

	public POFDGrowthRadioListener(POFDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {

		case R.id.radioButtonPOFDGrowth:
			activity.layoutGraph.removeAllViews();
			activity.layoutGraph.addView(activity.layoutGrowth);
			break;

		case R.id.radioButtonPOFDPercentage:
			activity.layoutGraph.removeAllViews();
			activity.layoutGraph.addView(activity.layoutPercentage);
			break;
		}
	}
}
