/*
 * On display, reads SpreadApi's current normal pick and, if there is one, shows its dialog, stores
 * a display record of show type 1 and sends an alert-normal-show event to the common tracker.
 */
package com.g6677.spread.observer;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.util.AnalyticsSupport;
import com.g6677.spread.util.SpreadUtil;

/**
 * Shows the app SpreadApi picked from the normal list.
 */
public class NormalAlertObserver extends AlertObserver {
	private String commonTrackerID;
	private String uniqueTrackID;

	public void setCommonTrackerID(String commonTrackerID) {
		this.commonTrackerID = commonTrackerID;
	}

	public void setUniqueTrackID(String uniqueTrackID) {
		this.uniqueTrackID = uniqueTrackID;
	}

	@Override
	protected void display() {
		NormalAlertDO alertDO = SpreadApi.getInstance().getNormalAlertDO();
		// Without a pick nothing is shown or recorded. There is no one-shot flag here, so each
		// display call with a pick shows it again.
		if (alertDO == null) {
			return;
		}
		showDialog(ctx, alertDO.getAppName(), alertDO.getAppDesc(), alertDO.getAppAddress());
		recordDisplay(ctx, alertDO.getAppID(), SHOW_TYPE_NORMAL);
		AnalyticsSupport.getInstance(ctx, commonTrackerID, uniqueTrackID)
				.sentEvent2CommonTracker("alert-normal-show", SpreadUtil.getAppID(ctx), alertDO.getAppID());
	}
}
