/*
 * Keeps one lazily created g per TrackerId, taken from c_2.a(this).b(R.xml.app_tracker) on the
 * first request for that id.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.app.Application;

import com.galdanex.financialcalculatorindia.R;

import d.c.b.a.b.c_2;
import d.c.b.a.b.g;

import java.util.HashMap;

public class GlobalApplication extends Application {

    public HashMap<TrackerId, g> trackers = new HashMap<>();

    public enum TrackerId {
        APP_TRACKER,
    }

    /**
     * Synchronized so that two first requests for the same id cannot both create and store an
     * entry.
     */
    synchronized public g getTracker(TrackerId trackerName) {
        if (!trackers.containsKey(trackerName)) {
            c_2 analytics = c_2.a(this);
            g tracker = analytics.b(R.xml.app_tracker);
            trackers.put(trackerName, tracker);
        }
        return trackers.get(trackerName);
    }
}
