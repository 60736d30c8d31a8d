/*
 * Plain stand-in for Google Analytics v4's Tracker (see GoogleAnalytics): a hit is logged with the
 * current screen name, not sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private String mScreenName;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new TreeMap<>(hit);
        if (mScreenName != null) {
            params.put("&cd", mScreenName);
        }
        Log.i("GAv4", "hit " + params);
    }
}
