// Stand-in for the Play services library's logging helper (shrunk name d.c.b.a.c.k): it writes
// the message and error to the local log only.
package d.c.b.a.c;

import android.util.Log;

public class k {

    public static void L1(String message, Throwable error) {
        Log.e("k", message, error);
    }
}
