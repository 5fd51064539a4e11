// Stand-in for the analytics library's service locator (shrunk name): it hands out the one
// analytics instance of the c_2 stand-in.
package d.c.b.a.f.e;

import android.content.Context;

import d.c.b.a.b.c_2;

public class m {

    private final Context context;

    private m(Context context) {
        this.context = context;
    }

    public static m b(Context context) {
        return new m(context);
    }

    public c_2 f() {
        return c_2.a(context);
    }
}
