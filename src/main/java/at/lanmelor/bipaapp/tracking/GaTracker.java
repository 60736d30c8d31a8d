/*
 * Sends Google Analytics screen views and button events through the tracker obtained from
 * mProvider, which must be set before either method runs; each method skips sending when the
 * tracker is null or its input is missing.
 */
package at.lanmelor.bipaapp.tracking;

import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GaTracker {
    GaTrackerProvider mProvider;


    public void sendGaTracking(String ga_key) {
        if (ga_key != null) {
            Tracker tracker = mProvider.getGATracker();
            if (tracker != null) {
                tracker.setScreenName(ga_key);
                // The screen name is set on the tracker itself, so it also applies to later hits
                // sent through the same tracker.
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    public void sendGaButtonClick(String label) {
        Tracker tracker = mProvider.getGATracker();
        if (tracker != null && !TextUtils.isEmpty(label)) {
            // Every button event carries category uiAction, action buttonPress and a constant
            // value of 100; only the label varies, and a null or empty label sends nothing.
            tracker.send(new HitBuilders.EventBuilder().setCategory("uiAction").setAction
                    ("buttonPress").setLabel(label).setValue(100).build());
        }
    }

}
