/* Stand-in for the Flurry Analytics SDK's FlurryAgent: logs calls and keeps logged events in a
   list instead of sending them. Not the real SDK. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static final List<String> loggedEvents = new ArrayList<>();

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
        Log.d(TAG, "init " + apiKey);
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.d(TAG, "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "onEndSession");
    }

    public static void logEvent(String eventName) {
        Log.d(TAG, "logEvent " + eventName);
        synchronized (loggedEvents) {
            loggedEvents.add(eventName);
        }
    }

    /** A copy of every event name logged so far, oldest first. */
    public static List<String> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
