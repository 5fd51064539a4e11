package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.calc.GeneralConstants;
import app.calculator.main.lib.chart.model.CartesianModel;
import app.calculator.main.lib.chart.model.ViewportModel;
import app.chart.ChartView;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.style.BarChartConfig;
import app.chart.style.ChartRenderer;
import app.model.InputValidator;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Static helpers shared by the calculator screens: input parsing, chart values, and the HTML
 * reports that are written to the app's files and handed to a mail app.
 */
public class ReportUtils {

    /** Reports live in files/reports, which res/xml/report_paths.xml shares. */
    public static final String reportDir = "reports";

    /** The typed scale is kept, so "0.00" compares equal to zero. Null for unparsable text. */
    public static BigDecimal convertStringToBigDecimal(String text) {
        return new InputValidator().convertStringToBigDecimal(text);
    }

    /** -1 for text that does not parse as an int. */
    public static int convertStringToInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The line charts plot amounts in lakhs. */
    public static double toChartAmount(BigDecimal amount) {
        return amount.divide(GeneralConstants.hundredThousand).doubleValue();
    }

    /** The percentage chart of a Graph tab: a pie of data's slices. */
    public static ChartView createPieChartView(Context context, BarChartData data, BarChartConfig config) {
        return new ChartView(context, new ViewportModel(data, config));
    }

    /** The growth chart of a Graph tab: data's series as lines. */
    public static ChartView createLineChartView(Context context, LineChartData data, ChartRenderer renderer) {
        return new ChartView(context, new CartesianModel(data, renderer));
    }

    /** Closes the body and html tags that the report headers open. */
    public static void closeHtml(StringBuilder html) {
        html.append("</body></html>");
    }

    /**
     * Writes html to files/reports/fileName, replacing an earlier report of that name, and returns
     * its content Uri; null if the file could not be written.
     */
    public static Uri saveHtmlReport(Context context, String fileName, String html) {
        File dir = new File(context.getFilesDir(), reportDir);
        File file = new File(dir, fileName);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri saveHtmlReport(Context context, String fileName, StringBuilder html) {
        return saveHtmlReport(context, fileName, html.toString());
    }

    /** Offers the reports to a mail app, with the title as subject. The list may be empty. */
    public static void shareReports(Activity activity, String title, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /** The ad view is a stand-in that shows nothing, so its space is given back to the screen. */
    public static void setUpAdView(AdView adView) {
        adView.setVisibility(View.GONE);
    }

    /** Home/up: back to the screen that opened this one. */
    public static void navigateUp(Activity activity) {
        activity.finish();
    }
}
