/*
 * Creates a label TextView styled through UiHelper with the shared header colour, opaque white and
 * centre gravity, then made bold.
 */
package app.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.calc.GeneralConstants;
import app.ui.util.UiHelper;

public class BoldLabelViewFactory {

    public static final String[] labels = {"Principal", "Interest"};

    public static final int headerColor = GeneralConstants.headerColor;

    @SuppressLint("WrongConstant")
    public static TextView createBoldLabel(Context context, String labelText) {
        TextView labelView = new TextView(context);

        UiHelper.styleAndSetText(labelView, headerColor, 0xFFFFFFFF, Gravity.CENTER, labelText);
        // A null typeface with Typeface.BOLD makes Android use the default family in its bold
        // style.
        labelView.setTypeface(null, Typeface.BOLD);

        return labelView;
    }
}
