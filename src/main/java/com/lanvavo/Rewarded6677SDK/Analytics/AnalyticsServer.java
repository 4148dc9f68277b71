/*
 * Keeps one shared Google Analytics tracker for the SDK. init stores the context and server,
 * startAnalytics creates the tracker from a tracking id, and logEvent sends events through that
 * tracker. Any logEvent call made before startAnalytics is dropped without sending.
 */
package com.lanvavo.Rewarded6677SDK.Analytics;

import android.content.Context;

import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsServer {
    private static AnalyticsServer m_AnalyticsServer;

    protected Context context;
    protected Rewarded6677Server m_server;

    private boolean startAnalytics = false;

    Tracker tLanvavoCommon = null;
    GoogleAnalytics mGA = null;

    /**
     * Creates the single instance on first call, but init must still run before logEvent, because
     * context is read when an event is built.
     */
    public static AnalyticsServer getInstance() {
        if (m_AnalyticsServer == null) {
            m_AnalyticsServer = new AnalyticsServer();
        }
        return m_AnalyticsServer;
    }

    public void init(Context c, Rewarded6677Server _server) {
        context = c;
        this.m_server = _server;
    }

    public void startAnalytics(String common_id) {
        mGA = GoogleAnalytics.getInstance(context);
        mGA.getLogger().setLogLevel(0);
        tLanvavoCommon = mGA.newTracker(common_id);
        startAnalytics = true;
    }

    /**
     * logs an event without a label
     */
    public void logEvent(String name) {
        // send event

        logEvent(name, null);
    }

    /**
     * Sends name as category, the app's package name as action and label as label, where label may
     * be null. The startAnalytics flag guards the tracker, which stays null until startAnalytics
     * runs.
     */
    public void logEvent(String name, String label) {
        if (startAnalytics)
            tLanvavoCommon
                    .send(new HitBuilders.EventBuilder()
                            .setCategory(name)
                            .setAction(
                                    context.getPackageName()
                            )
                            .setLabel(label)
                            .build());
    }
}
