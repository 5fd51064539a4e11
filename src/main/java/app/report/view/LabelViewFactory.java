/*
 * Creates a bold, centred label TextView; styling goes through UiHelper.styleAndSetText with the
 * GeneralConstants header colour and opaque white.
 */
package app.report.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.calc.GeneralConstants;
import app.ui.util.UiHelper;

public class LabelViewFactory {
    public static final int headerColor = GeneralConstants.headerColor;

    public static TextView createLabel(Context context, String labelText) {
        TextView labelView = new TextView(context);

        UiHelper.styleAndSetText(labelView, headerColor, 0xFFFFFFFF, Gravity.CENTER, labelText);
        // With a null typeface Android picks the default family in the bold style.
        labelView.setTypeface(null, Typeface.BOLD);

        return labelView;
    }
}
