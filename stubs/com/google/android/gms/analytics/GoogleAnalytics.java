// Stand-in for the analytics library's entry point: it only counts the activities reported as
// visible, on this device; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    public int visibleActivities;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void reportActivityStart(Activity activity) {
        visibleActivities++;
    }

    public void reportActivityStop(Activity activity) {
        visibleActivities--;
    }
}
