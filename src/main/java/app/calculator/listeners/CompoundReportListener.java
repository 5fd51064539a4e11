/*
 * Switches the compound-interest report between yearlyTable for the year button and monthlyTable
 * for the month button by replacing what the activity's reportScrollView holds.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

public class CompoundReportListener implements RadioGroup.OnCheckedChangeListener{

    public final CompoundInterestActivity activity;

    public CompoundReportListener(CompoundInterestActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Clearing first detaches the table that was showing, so each table has at most one parent
        // and the container shows one table; other ids change nothing.
        switch(id) {
            case R.id.radioCompoundReportYear:
                activity.reportScrollView.removeAllViews();
                activity.reportScrollView.addView(activity.yearlyTable);
                break;
            case R.id.radioCompoundReportMonth:
                activity.reportScrollView.removeAllViews();
                activity.reportScrollView.addView(activity.monthlyTable);
                break;
        }
    }
}
