/*
 * Creates a bold, centred TextView label. A new text view is passed to UiHelper.styleAndSetText
 * with the shared header color, white, centre gravity and the label text, and then its typeface is
 * switched to bold.
 */
package app.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.calc.GeneralConstants;
import app.ui.util.UiHelper;

public class BoldCaption {

    public static final int labelColor = GeneralConstants.headerColor;

    @SuppressLint("WrongConstant")
    public static TextView createBoldLabel(Context context, String label) {

        TextView textView = new TextView(context);
        UiHelper.styleAndSetText(textView, labelColor, Color.WHITE, Gravity.CENTER,label);
        // A null family keeps the default typeface and applies only the bold style.
        textView.setTypeface(null,Typeface.BOLD);

        return textView;
    }
}
