package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.POFDActivity;

/**
 * Shows the yearly (tableGrowth) or the monthly (tablePercentage) table in layoutReport, chosen by
 * the checked period button.
 */
public class POFDPeriodRadioListener implements RadioGroup.OnCheckedChangeListener {

	public final POFDActivity activity;

	public POFDPeriodRadioListener(POFDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch(checkedId) {

		case R.id.radioButtonPOFDYear:
			activity.layoutReport.removeAllViews();
			activity.layoutReport.addView(activity.tableGrowth);
			break;

		case R.id.radioButtonPOFDMonth:
			activity.layoutReport.removeAllViews();
			activity.layoutReport.addView(activity.tablePercentage);
			break;
		}
	}
}
