/*
 * Rebuilds the compound-interest input form when the basic or advanced mode button is checked. It
 * inflates the matching layout into the activity's inputModeLayout, then points the activity's
 * public field references at the new form's views, so later code on the activity reads whichever
 * form is showing. Views present in both forms are bound after the switch, and resetInputs runs
 * last, once every reference has been rebound.
 */
package app.calculator.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.galdanex.financialcalculatorindia.R;
import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

public class CompoundInputModeListener implements RadioGroup.OnCheckedChangeListener {

    public final CompoundInterestActivity activity;

    public CompoundInputModeListener(CompoundInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        // Holds the freshly inflated form so the lookups after the switch search only it rather
        // than the whole activity.
        View layout;

        switch(checkedId) {
            case R.id.radioCompoundInputModeBasic:
                activity.inputModeLayout.removeAllViews();
                // With attachToRoot false, inflate returns the form's own root, which is then
                // added explicitly; with true the call would return inputModeLayout instead.
                layout = activity.getLayoutInflater().inflate(R.layout.layout_compound_input_basic_mode, activity.inputModeLayout, false);
                activity.inputModeLayout.addView(layout);
                activity.initialDepositField = layout.findViewById(R.id.editCompoundHomeInitialDeposit);
                activity.ongoingDepositField = layout.findViewById(R.id.editCompoundHomeOngoingDeposit);
                activity.depositFrequencySpinner = layout.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
                break;

            case R.id.radioCompoundInputModeAdvanced:
                activity.inputModeLayout.removeAllViews();
                layout = activity.getLayoutInflater().inflate(R.layout.layout_compound_input_advanced_mode, activity.inputModeLayout, false);
                activity.inputModeLayout.addView(layout);
                // Only the advanced form binds openingBalanceField and the yearly-increase and
                // regular-term references; the basic case leaves those fields as they were.
                activity.openingBalanceField = layout.findViewById(R.id.editCompoundHomeCurrentAccountBalance);
                activity.initialDepositField = layout.findViewById(R.id.editCompoundHomeInitialDeposit);
                activity.ongoingDepositField = layout.findViewById(R.id.editCompoundHomeOngoingDeposit);
                activity.depositFrequencySpinner = layout.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
                activity.yearlyIncreaseField = layout.findViewById(R.id.editCompoundHomeRegularDepositYearlyIncrease);
                activity.regularIncreaseTypeSpinner = layout.findViewById(R.id.spinnerCompoundHomeRegularDepositYearlyIncreaseType);
                activity.regularTermField = layout.findViewById(R.id.editCompoundHomeRegularDepositTerm);
                activity.regularTermTypeSpinner = layout.findViewById(R.id.spinnerCompoundHomeRegularDepositTermType);
                break;

                // Any other id returns here, so the lookups below only run once layout has been
                // assigned.
                default: return;
        }

        // These ids are searched in whichever form was inflated, so both layouts must contain
        // them.
        activity.interestRateField = layout.findViewById(R.id.editCompoundHomeAnnualInterestRate);
        activity.totalTermField = layout.findViewById(R.id.editCompoundHomeTerm);
        activity.termTypeSpinner = layout.findViewById(R.id.spinnerCompoundHomeTermType);
        activity.compoundingFrequencySpinner = layout.findViewById(R.id.spinnerCompoundHomeCompoundingFrequency);
        activity.calculateButton = layout.findViewById(R.id.buttonCompoundCalculate);
        activity.resetButton = layout.findViewById(R.id.buttonCompoundReset);
        activity.errorMessageView = layout.findViewById(R.id.textCompoundHomeErrorMessage);

        // Called only after all references point at the new form, so it acts on the views now on
        // screen.
        activity.resetInputs();
    }
}
