/*
 * Hands out a single lazily created Google Analytics tracker configured from the analytics XML
 * resource; mApp must be set before the first getGATracker call.
 */
package at.lanmelor.bipaapp.tracking;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.application.BipaApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GaTrackerProvider {
    private Tracker mTracker;

    BipaApplication mApp;

    /**
     * Synchronized so that concurrent first calls create only one tracker.
     */
    public synchronized Tracker getGATracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(mApp).newTracker(R.xml.analytics);
        }
        return mTracker;
    }
}
