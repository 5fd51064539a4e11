package com.galdanex.financialcalculatorindia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.calculator.main.lib.chart.model.CartesianModel;
import app.chart.ChartView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The steps the screen tests share: open a screen from a menu row, read a table cell, and read
 * back the reports Email handed to the mail app.
 */
final class Screens {

    /** Taps the main menu's row and starts the screen it opens. */
    static <T extends Activity> T open(int row, Class<T> type) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        return open(main, MainActivityTest.menu(main), row, type);
    }

    /** Taps a row of a menu list shown by {@code from} and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, ListView menu, int row, Class<T> type) {
        menu.performItemClick(null, row, row);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString().trim();
    }

    /** The x of the maturity line's last point in a Graph tab's growth chart. */
    static double lastX(LinearLayout growthChart) {
        CartesianModel model = (CartesianModel) ((ChartView) growthChart.getChildAt(1)).model;
        return model.data.series.get(2).points.lastKey();
    }

    /**
     * The reports attached to the send intent in the chooser the activity started last, checked
     * against the expected file names in order and read back through the ContentResolver.
     */
    static List<String> sentReports(Activity activity, String... names) throws Exception {
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(names.length, uris.size());
        List<String> reports = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            assertTrue(uris.get(i).toString().endsWith(names[i]));
            try (InputStream in = activity.getContentResolver().openInputStream(uris.get(i))) {
                reports.add(new String(in.readAllBytes(), "UTF-8"));
            }
        }
        return reports;
    }
}
