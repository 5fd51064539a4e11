/*
 * Creates a centered heading TextView with white text on the shared header color. UiHelper sets
 * the style and text, and the typeface is then set to bold.
 */
package app.report.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.calc.GeneralConstants;
import app.ui.util.UiHelper;

public class PlainTextFactory {
    public static final int headerStyle = GeneralConstants.headerColor;

    public static TextView createPlainText(Context context, String text){
        TextView textView = new TextView(context);
        UiHelper.styleAndSetText(textView, headerStyle, Color.WHITE, Gravity.CENTER, text);
        // A null typeface with BOLD gives the default family in bold, the same as the bold text
        // factories.
        textView.setTypeface(null, Typeface.BOLD);
        return textView;
    }

}
