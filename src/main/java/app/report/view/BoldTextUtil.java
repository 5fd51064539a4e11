/*
 * Makes a fresh bold heading TextView, styled by UiHelper with the header color, white text,
 * center gravity and the caller's text.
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

public class BoldTextUtil {
    public static final int headerStyle = GeneralConstants.headerColor;

    @SuppressLint("WrongConstant")
    public static TextView createBoldText(Context context, String text){
        TextView textView = new TextView(context);
        UiHelper.styleAndSetText(textView, headerStyle, Color.WHITE, Gravity.CENTER, text);
        // Setting a null typeface with BOLD gives the default font family in bold.
        textView.setTypeface(null, Typeface.BOLD);
        return textView;
    }
}
