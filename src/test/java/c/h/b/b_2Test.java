package c.h.b;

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
public class b_2Test {

    /** FileProvider keeps the files dir it first saw, and each Robolectric test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void inputsParseOrSignalBadText() {
        assertEquals(2, b_2.E("0.00").scale());
        assertEquals(0, b_2.E("0.00").compareTo(BigDecimal.ZERO));
        assertNull(b_2.E("12,5"));
        assertEquals(15, b_2.K("15"));
        assertEquals(-1, b_2.K("1.5"));
    }

    @Test
    public void reportIsWrittenAndSharedAsContentUri() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StringBuilder html = new StringBuilder("<html><body><table></table>");
        b_2.C(html);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(b_2.A(activity, "loan_yearly_report.html", html.toString()));
        assertNull(b_2.A(activity, "no_such_dir/report.html", "x"));

        b_2.j0(activity, "Loan Calculator Reports", uris);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        Uri uri = send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("content", uri.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals("<html><body><table></table></body></html>", new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
