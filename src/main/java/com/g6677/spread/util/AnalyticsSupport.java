package com.g6677.spread.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

/**
 * Sends sessions and events to two Google Analytics trackers: the common one shared by all apps
 * and the one unique to this app. A tracker whose id was never given is skipped.
 */
public class AnalyticsSupport {
	private static AnalyticsSupport INSTANCE = null;
	private GoogleAnalytics analytics;
	private String commonTrackerID;
	private String uniqueTrackID;
	private Tracker commonTracker;
	private Tracker uniqueTracker;

	private AnalyticsSupport(Context ctx) {
		// Keeps the application context, so the instance never holds the first caller's activity.
		analytics = GoogleAnalytics.getInstance(ctx.getApplicationContext());
	}

	// The first call makes the instance; a later call with a new id replaces that tracker.
	public static synchronized AnalyticsSupport getInstance(Context ctx, String commonTrackerID,
			String uniqueTrackID) {
		// ctx only matters on the first call.
		if (INSTANCE == null) {
			INSTANCE = new AnalyticsSupport(ctx);
		}
		// A null id leaves the tracker unchanged, and the same id makes no new tracker, so callers
		// may pass their ids on every call.
		if (commonTrackerID != null && !commonTrackerID.equals(INSTANCE.commonTrackerID)) {
			INSTANCE.commonTrackerID = commonTrackerID;
			INSTANCE.commonTracker = INSTANCE.analytics.newTracker(commonTrackerID);
		}
		if (uniqueTrackID != null && !uniqueTrackID.equals(INSTANCE.uniqueTrackID)) {
			INSTANCE.uniqueTrackID = uniqueTrackID;
			INSTANCE.uniqueTracker = INSTANCE.analytics.newTracker(uniqueTrackID);
		}
		return INSTANCE;
	}

	public void onStartSession() {
		sendToBoth(new HitBuilders.ScreenViewBuilder().setNewSession().build());
	}

	public void onEndSession() {
		// "&sc" set to "end" is the session control parameter that closes the session.
		sendToBoth(new HitBuilders.ScreenViewBuilder().set("&sc", "end").build());
	}

	private void sendToBoth(Map<String, String> hit) {
		// The same hit goes to each tracker that exists: none, one or both.
		for (Tracker tracker : new Tracker[] { commonTracker, uniqueTracker }) {
			if (tracker != null) {
				tracker.send(hit);
			}
		}
	}

	/**
	 * Events go to the common tracker only. They are dropped while no common id has been given.
	 */
	public void sentEvent2CommonTracker(String category, String action, String label) {
		if (commonTracker != null) {
			commonTracker.send(new HitBuilders.EventBuilder().setCategory(category)
					.setAction(action).setLabel(label).build());
		}
	}
}
