/* Stand-in for Google Analytics' Tracker: keeps every hit it is sent in a list instead of sending
   it. Not the real SDK. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.d("GoogleAnalytics", "tracker " + trackingId + " send " + hit);
        synchronized (sentHits) {
            sentHits.add(new HashMap<>(hit));
        }
    }

    /** A copy of every hit sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<>(sentHits);
        }
    }
}
