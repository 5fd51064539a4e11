/*
 * Opens a PPF screen when an item in a PPFActivity's menu list is clicked, mapping the clicked
 * position to the activity to start.
 */
package app.calculator.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdanex.financialcalculatorindia.ui.PPFActivity;
import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;
import com.galdanex.financialcalculatorindia.ui.PPFInfoActivity;
import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

public class PPFMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final PPFActivity activity;

    public PPFMenuItemClickListener(PPFActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent;

        // Positions 1, 2 and 3 start PPFFixedAmountActivity, PPFVariableMonthlyActivity and
        // PPFInfoActivity, with the PPFActivity as the launching context; position 0 and any
        // position above 3 return without starting anything.
        switch(position) {

            case 1: intent = new Intent(activity, PPFFixedAmountActivity.class);
                    break;

            case 2: intent = new Intent(activity, PPFVariableMonthlyActivity.class);
                    break;

            case 3: intent = new Intent(activity, PPFInfoActivity.class);
                    break;

            default: return;
        }
        activity.startActivity(intent);
    }
}
