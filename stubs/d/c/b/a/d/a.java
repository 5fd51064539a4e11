// Stand-in for the Play services library's remote object wrapper interface (shrunk name
// d.c.b.a.d.a) and its stub class a_2, whose W0 wraps a binder read from a parcel.
package d.c.b.a.d;

import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {

    class a_2 {

        public static a W0(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
