/*
 * Returns a new bold, centred label. UiHelper.styleAndSetText receives the view, the shared header
 * color, white, centre gravity and the text, and the view's typeface is then set to bold.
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

public class BoldTextView {

    public static final int labelColor = GeneralConstants.headerColor;

    @SuppressLint("WrongConstant")
    public static TextView createBoldLabel(Context context, String label) {

        TextView textView = new TextView(context);
        UiHelper.styleAndSetText(textView,labelColor,Color.WHITE,Gravity.CENTER,label);
        // With a null family the default font is kept and only bold is applied.
        textView.setTypeface(null,Typeface.BOLD);

        return textView;
    }
}
