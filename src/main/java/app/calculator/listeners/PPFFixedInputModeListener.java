/*
 * Swaps the PPF fixed-amount input form between the new-account and existing-account layouts when
 * the mode radio button changes. After adding the chosen form to layoutInputModeSelector, it
 * rebinds the activity's public input fields by searching the whole activity. It then binds the
 * calculate and reset buttons and calls clearInputs once the references point at the new views.
 */
package app.calculator.listeners;

import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;

public class PPFFixedInputModeListener implements RadioGroup.OnCheckedChangeListener {

    public final PPFFixedAmountActivity activity;

    public PPFFixedInputModeListener(PPFFixedAmountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        switch(id) {
            case R.id.radioPPFInputNewAccount:
                activity.layoutInputModeSelector.removeAllViews();
                // The form is added before the lookups below because activity.findViewById only
                // searches views already in the activity's hierarchy; the old form is removed
                // first so its views with the same ids cannot be matched instead.
                activity.layoutInputModeSelector.addView(activity.getLayoutInflater().
                        inflate(R.layout.layout_ppf_fixed_input_new_account, activity.layoutInputModeSelector, false));
                activity.editDepositAmount = activity.findViewById(R.id.editDepositAmount);
                activity.spinnerDepositFrequency = activity.findViewById(R.id.spinnerDepositFrequency);
                activity.editAnnualInterestRate = activity.findViewById(R.id.editAnnualInterestRate);
                break;

            case R.id.radioPPFInputExistingAccount:
                activity.layoutInputModeSelector.removeAllViews();
                activity.layoutInputModeSelector.addView(activity.getLayoutInflater().
                        inflate(R.layout.layout_ppf_fixed_input_existing_account, activity.layoutInputModeSelector, false));
                // editAccountBalance and spinnerCompletedYears are bound only here; the
                // new-account case leaves them as they were.
                activity.editAccountBalance = activity.findViewById(R.id.editPPFAccountBalance);
                activity.editDepositAmount = activity.findViewById(R.id.editDepositAmount);
                activity.spinnerDepositFrequency = activity.findViewById(R.id.spinnerDepositFrequency);
                activity.editAnnualInterestRate = activity.findViewById(R.id.editAnnualInterestRate);
                activity.spinnerCompletedYears = activity.findViewById(R.id.spinnerPPFCompletedTerm);
                break;

            // Any other id returns without rebinding the buttons or calling clearInputs.
            default: return;
        }

        // Both forms must contain buttonCalculate and buttonReset, since these are looked up after
        // either case.
        activity.buttonCalculate = activity.findViewById(R.id.buttonCalculate);
        activity.buttonReset = activity.findViewById(R.id.buttonReset);
        activity.clearInputs();
    }
}
