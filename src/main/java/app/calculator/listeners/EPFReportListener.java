/*
 * Selects one of four EPF report tables for the activity's reportLayout from the checked radio
 * button.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.EPFActivity;

public class EPFReportListener implements RadioGroup.OnCheckedChangeListener{

    public final EPFActivity activity;

    public EPFReportListener(EPFActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Pairings: radioButtonEPFMonth shows monthTable, radioButtonEPFMonthContribution shows
        // yearTable, radioButtonEPFYear shows balanceTable and radioButtonEPFYearContribution
        // shows contributionTable. Each case clears reportLayout first, so exactly one table is
        // attached; other ids change nothing.
        switch(id) {
            case R.id.radioButtonEPFMonth:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.monthTable);
                break;
            case R.id.radioButtonEPFMonthContribution:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.yearTable);
                break;
            case R.id.radioButtonEPFYear:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.balanceTable);
                break;
            case R.id.radioButtonEPFYearContribution:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.contributionTable);
                break;
        }
    }
}
