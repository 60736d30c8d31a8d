/*
 * Plain stand-in for Google Analytics v4 (com.google.android.gms.analytics), written from this app's
 * callers. The only served build of that SDK (8.4.0) needs Play services 8.4.0 and cannot start
 * beside the newer Play services and Firebase libraries the app also uses. Hits are written to the
 * log (tag "GAv4") instead of being sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** The tracker's configuration resource is not read: nothing is sent anywhere. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
