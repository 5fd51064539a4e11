/*
 * Returns a new TextView passed through UiHelper.styleAndSetText with the shared header colour,
 * opaque white, centre gravity and the given text, then set bold.
 */
package app.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.calc.GeneralConstants;
import app.ui.util.UiHelper;

public class HeaderViewFactory {
    public static final int headerColor = GeneralConstants.headerColor;

    @SuppressLint("WrongConstant")
    public static TextView createHeaderView(Context context, String labelText) {
        TextView labelView = new TextView(context);

        UiHelper.styleAndSetText(labelView, headerColor, 0xFFFFFFFF, Gravity.CENTER, labelText);
        // Runs after the UiHelper call, so bold is the typeface the view ends with.
        labelView.setTypeface(null, Typeface.BOLD);

        return labelView;
    }
}
