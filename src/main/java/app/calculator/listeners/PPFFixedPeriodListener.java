/*
 * Fills the PPF fixed-amount report area with a pair of tables chosen by the checked period
 * button; each pair is a main table followed by its extn counterpart.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

public class PPFFixedPeriodListener implements RadioGroup.OnCheckedChangeListener {

    public final PPFFixedAmountActivity activity;

    public PPFFixedPeriodListener(PPFFixedAmountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Year shows the yearly pair, LAndW the loan-withdrawal pair and month the monthly pair.
        // Clearing layoutReport first detaches the previous pair so those tables can be re-added
        // later; other ids leave the report as it is.
        switch(id) {
            case R.id.radioButtonYear:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.yearlyReportTable);
                activity.layoutReport.addView(activity.extnYearlyReportTable);
                break;
            case R.id.radioButtonLAndW:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.loanWithdrawalReportTable);
                activity.layoutReport.addView(activity.extnLoanWithdrawalReportTable);
                break;
            case R.id.radioButtonMonth:
                activity.layoutReport.removeAllViews();
                activity.layoutReport.addView(activity.monthlyReportTable);
                activity.layoutReport.addView(activity.extnMonthlyReportTable);
                break;
        }

    }
}
