/*
 * Returns a bold, centered heading TextView with white text on a background color parsed in this
 * class instead of the shared header color.
 */
package app.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.ui.util.UiHelper;

public class NavyBoldTextHelper {
    public static final int headerColor = Color.parseColor("#003366");

    /**
     * Silences Android lint's WrongConstant check for the gravity and style constants passed
     * below.
     */
    @SuppressLint("WrongConstant")
    public static TextView createBoldText(Context context, String text){
        TextView textView = new TextView(context);
        UiHelper.styleAndSetText(textView, headerColor, Color.WHITE, Gravity.CENTER, text);
        // A null typeface means the platform default family, drawn bold.
        textView.setTypeface(null, Typeface.BOLD);
        return textView;
    }

}
