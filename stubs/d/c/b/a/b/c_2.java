// Stand-in for the analytics library's instance (shrunk name): the members the activities call,
// with no remote reporting. h tells whether activities are tracked by the library itself (they are
// not: the activities report themselves); j holds work queued for the library; c/d count an
// activity as started/stopped.
package d.c.b.a.b;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public static List<Runnable> j = new ArrayList<>();
    private static c_2 instance;
    public boolean h;
    public int started;

    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public g b(int configResId) {
        return new g(configResId);
    }

    public void c(Activity activity) {
        started++;
    }

    public void d(Activity activity) {
        started--;
    }
}
