/*
 * Replaces the chart in a LoanActivity's chartLayout when a radio button is checked: the payments
 * button shows paymentsChartLayout and the trend button shows trendChartLayout.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.LoanActivity;

public class LoanGraphListener implements RadioGroup.OnCheckedChangeListener {

    public final LoanActivity activity;

    public LoanGraphListener(LoanActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Clearing chartLayout before each add detaches the chart shown before, so the same chart
        // views can be added again on later toggles; other ids do nothing.
        switch (id) {
            case R.id.radioButtonBankLoanPayments:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.paymentsChartLayout);
                break;
            case R.id.radioButtonBankLoanTrend:
                activity.chartLayout.removeAllViews();
                activity.chartLayout.addView(activity.trendChartLayout);
                break;
        }
    }
}
