/*
 * Checks ReportUtils' parsing helpers and its report path end to end: a page closed by closeHtml
 * is saved, shared through a chooser and read back through its content Uri. The @Before step
 * empties FileProvider's static root cache by reflection. The screen tests call it too, before
 * they save reports.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {

    /** FileProvider keeps the files dir it first saw, and each Robolectric test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // getDeclaredField throws NoSuchFieldException if this private field is absent, which
        // fails setup in every class that calls this method.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void inputsParseOrSignalBadText() {
        // Scale 2 survives from the text; compareTo ignores scale and sees zero, where
        // BigDecimal.equals would not.
        assertEquals(2, ReportUtils.convertStringToBigDecimal("0.00").scale());
        assertEquals(0, ReportUtils.convertStringToBigDecimal("0.00").compareTo(BigDecimal.ZERO));
        // A comma as the decimal separator yields null, not an exception.
        assertNull(ReportUtils.convertStringToBigDecimal("12,5"));
        assertEquals(15, ReportUtils.convertStringToInt("15"));
        // Decimal text fails Integer.parseInt and maps to -1.
        assertEquals(-1, ReportUtils.convertStringToInt("1.5"));
    }

    @Test
    public void reportIsWrittenAndSharedAsContentUri() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StringBuilder html = new StringBuilder("<html><body><table></table>");
        ReportUtils.closeHtml(html);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(ReportUtils.saveHtmlReport(activity, "loan_yearly_report.html", html.toString()));
        // Only files/reports is created, so the missing subdirectory makes the stream fail and
        // null comes back.
        assertNull(ReportUtils.saveHtmlReport(activity, "no_such_dir/report.html", "x"));

        ReportUtils.shareReports(activity, "Loan Calculator Reports", uris);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        Uri uri = send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("content", uri.getScheme());
        // Reading through the content resolver proves that the Uri's authority and path lead back
        // to the written UTF-8 bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals("<html><body><table></table></body></html>", new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
