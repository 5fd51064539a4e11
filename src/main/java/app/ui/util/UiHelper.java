/*
 * Collects small static helpers for report screens: formatting amounts into StringBuilders and
 * lists, styling TextViews and TableRows, building tab specs and chart data, and reading a binder
 * from a reply Parcel. Many builder helpers work as a chain step. Each one finishes the current
 * builder into a target or list and returns a new builder seeded with the next prefix. Several
 * also return an int computed only from their int arguments, apart from the text work. No state is
 * kept between calls.
 */
package app.ui.util;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TabHost;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.format.AmountFormatter;

import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.PPFFixedAmountActivity;
import com.galdanex.financialcalculatorindia.ui.PPFVariableMonthlyActivity;

import d.c.b.a.c.k;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class UiHelper {

    /**
     * Formats amount, appends it and suffix to builder, and copies builder's full content into
     * target. It then returns a new builder holding only prefix, so callers can chain one cell
     * after another; builder keeps its own text.
     */
    public static StringBuilder appendFormattedAmount(BigDecimal amount, StringBuilder builder, String suffix, StringBuilder target, String prefix) {
        builder.append(AmountFormatter.formatAmount(amount));
        builder.append(suffix);
        target.append(builder.toString());
        return new StringBuilder().append(prefix);
    }

    /**
     * Same chain step, but the finished text is added to list as a new element.
     */
    public static StringBuilder appendAmountToList(BigDecimal amount, StringBuilder builder, ArrayList list, String prefix) {
        builder.append(AmountFormatter.formatAmount(amount));
        list.add(builder.toString());
        return new StringBuilder().append(prefix);
    }

    /**
     * Returns a mutable list holding just this one element.
     */
    public static ArrayList wrapInList(String value) {
        ArrayList list = new ArrayList();
        list.add(value);
        return list;
    }

    public static void styleTextView(TextView textView, int backgroundColor, int textColor, int gravity) {
        textView.setBackgroundColor(backgroundColor);
        textView.setTextColor(textColor);
        textView.setGravity(gravity);
    }

    /**
     * Text is appended as in appendFormattedAmount, but prefix goes straight into target. The
     * returned int is simply total + value, unrelated to the text.
     */
    public static int appendAmountAndSum(BigDecimal amount, StringBuilder builder, String suffix, StringBuilder target, String prefix, int total, int value) {
        builder.append(AmountFormatter.formatAmount(amount));
        builder.append(suffix);
        target.append(builder.toString());
        target.append(prefix);
        return total + value;
    }

    public static void styleAndSetText(TextView textView, int backgroundColor, int textColor, int gravity, String text) {
        textView.setBackgroundColor(backgroundColor);
        textView.setTextColor(textColor);
        textView.setGravity(gravity);
        textView.setText(text);
    }

    /**
     * The text is set on textView, while cell is the view added to the row. Android throws
     * IllegalStateException if cell already has a parent.
     */
    public static void appendIndexToCell(StringBuilder builder, int index, TextView textView, TableRow tableRow, TextView cell) {
        builder.append(index);
        textView.setText(builder.toString());
        tableRow.addView(cell);
    }

    /**
     * The double goes through StringBuilder.append(double), so 3 prints as 3.0.
     */
    public static void appendValues(StringBuilder builder, String first, String second, double third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * separator, value and suffix are joined first: ("Year", " ", 5, ":") appends "Year 5:".
     */
    public static void appendSpacedNumber(StringBuilder builder, String prefix, String separator, int value, String suffix) {
        builder.append(prefix);
        builder.append(separator + value + suffix);
    }

    public static void appendAmountItem(BigDecimal amount, StringBuilder builder, ArrayList list) {
        builder.append(AmountFormatter.formatAmount(amount));
        list.add(builder.toString());
    }

    /**
     * Returns total % modulo. A modulo of 0 throws ArithmeticException after the text has already
     * been appended.
     */
    public static int appendAmountModulo(BigDecimal amount, StringBuilder builder, String suffix, StringBuilder target, String prefix, int total, int modulo) {
        builder.append(AmountFormatter.formatAmount(amount));
        builder.append(suffix);
        target.append(builder.toString());
        target.append(prefix);
        return total % modulo;
    }

    /**
     * Builds and returns a RemoteException without throwing it, so the caller must throw it.
     * message and error go only to k.L1 and are not attached to the exception.
     */
    public static RemoteException logRemoteError(String message, Throwable error) {
        k.L1(message, error);
        return new RemoteException();
    }

    /**
     * label becomes the tab's tag, contentId the view shown for it, and title the indicator text.
     */
    public static TabHost.TabSpec createTabSpec(TabHost tabHost, String label, int contentId, String title) {
        TabHost.TabSpec contentSpec = tabHost.newTabSpec(label);
        contentSpec.setContent(contentId);
        contentSpec.setIndicator(title);
        return contentSpec;
    }

    /**
     * Only the row is changed; the returned params are new defaults and are not set on the row.
     */
    public static TableRow.LayoutParams createRowLayoutParams(TableRow row, int color) {
        row.setBackgroundColor(color);
        return new TableRow.LayoutParams();
    }

    /**
     * Pads the row; the returned params are new defaults and are not set on the row.
     */
    public static TableRow.LayoutParams createPaddedRowParams(TableRow row, int left, int top, int right, int bottom) {
        row.setPadding(left, top, right, bottom);
        return new TableRow.LayoutParams();
    }

    /**
     * Returns counter + width.
     */
    public static int setTextAndAddCell(TextView textView, String text, TableRow row, TextView cell, int counter, int width) {
        textView.setText(text);
        row.addView(cell);
        return counter + width;
    }

    /**
     * String.valueOf turns null into "null", which counts as 4: ("abc", 10) gives 13, and (null,
     * 10) gives 14.
     */
    public static int addStringLength(String text, int total) {
        return String.valueOf(text).length() + total;
    }

    public static TableRow createColoredRow(Context context, int color) {
        TableRow tableRow = new TableRow(context);
        tableRow.setBackgroundColor(color);
        return tableRow;
    }

    /**
     * Same as createColoredRow, typed for this activity, which serves as the Context.
     */
    public static TableRow createFixedAmountRow(PPFFixedAmountActivity activity, int color) {
        TableRow tableRow = new TableRow(activity);
        tableRow.setBackgroundColor(color);
        return tableRow;
    }

    public static TableRow createVariableMonthlyRow(PPFVariableMonthlyActivity activity, int color) {
        TableRow tableRow = new TableRow(activity);
        tableRow.setBackgroundColor(color);
        return tableRow;
    }

    public static TextView createCellTextView(Context context, TableRow.LayoutParams params) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Series are added in the order principal, interest, total.
     */
    public static LineChartData buildInvestmentSet(LineSeries principal, LineSeries interest, LineSeries total) {
        LineChartData investmentSet = new LineChartData();
        investmentSet.addSeries(principal);
        investmentSet.addSeries(interest);
        investmentSet.addSeries(total);
        return investmentSet;
    }

    /**
     * The binder is read before recycle, because a recycled Parcel returns to the pool and must
     * not be read again; callers must not use reply afterwards either.
     */
    public static d.c.b.a.d.a readRemoteInterface(Parcel reply) {
        d.c.b.a.d.a remoteInterface = d.c.b.a.d.a.a_2.W0(reply.readStrongBinder());
        reply.recycle();
        return remoteInterface;
    }

    public static int appendTwoAndSum(StringBuilder builder, String first, String suffix, StringBuilder target, int total, int value) {
        builder.append(first);
        builder.append(suffix);
        target.append(builder.toString());
        return total + value;
    }

    /**
     * The index is index × multiplier − offset: (3, 2, 1) reads element 5. A negative or too large
     * result throws IndexOutOfBoundsException.
     */
    public static Object getListItemAt(int index, int multiplier, int offset, ArrayList list) {
        return list.get((index * multiplier) - offset);
    }

    /**
     * capacity is only the starting size and the builder grows past it; a negative capacity throws
     * NegativeArraySizeException.
     */
    public static String concatStringInt(int capacity, String first, int second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String concatMixedParts(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String concatStrings(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String concatThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * String concatenation calls the fragment's toString, and a null fragment appears as "null".
     */
    public static String formatFragmentLabel(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Returns builder's whole content, not only the part appended here.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Adds one point built from rate and the amount converted by ReportUtils.toChartAmount. The
     * returned total + value does not depend on that point.
     */
    public static int addRateAndSum(BigDecimal amount, LineSeries series, double rate, int total, int value) {
        series.addEntry(rate, ReportUtils.toChartAmount(amount));
        return total + value;
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder concatFour(int capacity, String first, String second, String third, String fourth) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }

    /**
     * The int is added as decimal text, e.g. 42 as "42".
     */
    public static StringBuilder appendIntAndText(int value, StringBuilder builder, String suffix, StringBuilder target, String prefix) {
        builder.append(String.valueOf(value));
        builder.append(suffix);
        target.append(builder.toString());
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder styleAndStartBuilder(TextView textView, int backgroundColor, int textColor, int gravity, String prefix) {
        textView.setBackgroundColor(backgroundColor);
        textView.setTextColor(textColor);
        textView.setGravity(gravity);
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderWith(String value) {
        return new StringBuilder().append(value);
    }

    /**
     * suffix finishes the old builder, and the new one starts with prefix.
     */
    public static StringBuilder appendAndStartBuilder(StringBuilder builder, String suffix, String prefix) {
        builder.append(suffix);
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder appendTwoAndStartBuilder(StringBuilder builder, String first, String suffix, StringBuilder target, String prefix) {
        builder.append(first);
        builder.append(suffix);
        target.append(builder.toString());
        return new StringBuilder().append(prefix);
    }
}
