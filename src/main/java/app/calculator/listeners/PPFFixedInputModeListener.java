package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

/**
 * Swaps the PPF fixed-amount input form between the new-account and existing-account layouts, then
 * rebinds the activity's field references.
 */
public class PPFFixedInputModeListener implements RadioGroup.OnCheckedChangeListener {

    public final PPFFixedAmountActivity activity;

    public PPFFixedInputModeListener(PPFFixedAmountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        switch(id) {
            case R.id.radioPPFInputNewAccount:
                activity.accountModeContainer.removeAllViews();
                // Attached before the lookups below, because those search the whole activity
                // rather than the inflated layout.
                activity.accountModeContainer.addView(activity.getLayoutInflater().
                        inflate(R.layout.layout_ppf_fixed_input_new_account, activity.accountModeContainer, false));
                // findViewById on the activity returns the first match in the hierarchy. These ids
                // should occur only once among the attached views.
                activity.depositInput = activity.findViewById(R.id.editDepositAmount);
                activity.depositFrequencySpinner = activity.findViewById(R.id.spinnerDepositFrequency);
                activity.annualRateInput = activity.findViewById(R.id.editAnnualInterestRate);
                break;

            case R.id.radioPPFInputExistingAccount:
                activity.accountModeContainer.removeAllViews();
                activity.accountModeContainer.addView(activity.getLayoutInflater().
                        inflate(R.layout.layout_ppf_fixed_input_existing_account, activity.accountModeContainer, false));
                // balanceInput and existingAccountPeriodSpinner are bound only here; the
                // new-account case leaves them as they were.
                activity.balanceInput = activity.findViewById(R.id.editPPFAccountBalance);
                activity.depositInput = activity.findViewById(R.id.editDepositAmount);
                activity.depositFrequencySpinner = activity.findViewById(R.id.spinnerDepositFrequency);
                activity.annualRateInput = activity.findViewById(R.id.editAnnualInterestRate);
                activity.existingAccountPeriodSpinner = activity.findViewById(R.id.spinnerPPFCompletedTerm);
                break;

            default: return;
        }

        // Both forms carry these buttons, so they are bound after either case. clearInputs runs
        // last, against the new views.
        activity.calculateButton = activity.findViewById(R.id.buttonCalculate);
        activity.resetButton = activity.findViewById(R.id.buttonReset);
        activity.clearInputs();
    }
}
