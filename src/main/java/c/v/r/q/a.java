package c.v.r.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Runnable holding a worker and a callback; run does all its work while holding the worker's lock.
 */
public class a implements Runnable {
    public final ConstraintTrackingWorker c;
    public final d.c.c.a.a.a b;

    public a(ConstraintTrackingWorker worker, d.c.c.a.a.a callback) {
        this.c = worker;
        this.b = callback;
    }

    @Override
    public void run() {
        // Under the worker's lock: give up while the worker's flag is set, otherwise hand the callback on
        synchronized (c.g) {
            if (c.h_2) {
                c.b();
            } else {
                c.i_2.l(b);
            }
        }
    }
}
