/*
 * Enables or disables the extn deposit amount and frequency inputs of a PPFFixedAmountActivity
 * from the selected spinner position.
 */
package app.calculator.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

public class PPFFixedSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final PPFFixedAmountActivity activity;

    public PPFFixedSpinnerListener(PPFFixedAmountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 enables both inputs and position 1 disables them; any other position, and
        // onNothingSelected, leaves their state unchanged.
        if(position == 0) {
            activity.editExtnDepositAmount.setEnabled(true);
            activity.spinnerExtnDepositFrequency.setEnabled(true);
        }

        if(position == 1) {
            activity.editExtnDepositAmount.setEnabled(false);
            activity.spinnerExtnDepositFrequency.setEnabled(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
