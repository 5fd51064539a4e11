/*
 * Builds one bold title TextView: UiHelper.styleAndSetText receives the header colour, opaque
 * white, centre gravity and the text, then the typeface is set.
 */
package app.report.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.calc.GeneralConstants;
import app.ui.util.UiHelper;

public class PlainHeaderViewFactory {
    public static final int headerColor = GeneralConstants.headerColor;

    public static TextView createPlainTitleView(Context context, String labelText) {
        TextView labelView = new TextView(context);

        UiHelper.styleAndSetText(labelView, headerColor, 0xFFFFFFFF, Gravity.CENTER, labelText);
        // Null typeface plus BOLD selects the default bold face.
        labelView.setTypeface(null, Typeface.BOLD);

        return labelView;
    }
}
