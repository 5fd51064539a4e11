/*
 * Chooses which two report tables of a PPFVariableMonthlyActivity fill its reportScrollLayout,
 * based on the checked period radio button.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

public class PPFVariableMonthlyListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * The activity whose reportScrollLayout and table fields are read and changed on every check
     * change; all six tables it names must exist before the group fires.
     */
    public final PPFVariableMonthlyActivity activity;

    public PPFVariableMonthlyListener(PPFVariableMonthlyActivity activity) {

        this.activity = activity;
    }

    /**
     * Runs on every check change of the group; ids other than the three period buttons match no
     * case and leave reportScrollLayout as it was.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Pairings as bound: month shows both percentage tables, year shows monthlyInputTable then
        // extnPercentageTable, and L-and-W shows monthlyGrowthTable then yearlyGrowthTable.
        // Clearing first lets them be added again later.
        switch(id) {
            // Each case adds its two tables in the order written, so the first one listed becomes
            // the first child of reportScrollLayout.
            case R.id.radioButtonMonth:
                activity.reportScrollLayout.removeAllViews();
                activity.reportScrollLayout.addView(activity.monthlyPercentageTable);
                activity.reportScrollLayout.addView(activity.yearlyPercentageTable);
                break;
            case R.id.radioButtonYear:
                activity.reportScrollLayout.removeAllViews();
                activity.reportScrollLayout.addView(activity.monthlyInputTable);
                activity.reportScrollLayout.addView(activity.extnPercentageTable);
                break;
            case R.id.radioButtonLAndW:
                activity.reportScrollLayout.removeAllViews();
                activity.reportScrollLayout.addView(activity.monthlyGrowthTable);
                activity.reportScrollLayout.addView(activity.yearlyGrowthTable);
                break;
        }

    }
}
