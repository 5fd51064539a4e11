/*
 * Keeps the LoanActivity it was built with and, on each check change, edits that activity's
 * reportLayout directly through its public fields, so those tables must exist before the group can
 * fire.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.LoanActivity;

/**
 * Switches the loan report between yearlyReportTable for the year button and monthlyReportTable for the month
 * button.
 */
public class LoanRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final LoanActivity activity;

    public LoanRadioListener(LoanActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Both cases empty reportLayout before adding, keeping one report table attached; ids
        // other than the two buttons leave it untouched.
        switch (id) {
            case R.id.radioButtonBankLoanYear:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.yearlyReportTable);
                break;
            case R.id.radioButtonBankLoanMonth:
                activity.reportLayout.removeAllViews();
                activity.reportLayout.addView(activity.monthlyReportTable);
                break;
        }
    }
}
