package com.g6677.spread.observer;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.BackfillAlertDO;
import com.g6677.spread.util.AnalyticsSupport;
import com.g6677.spread.util.SpreadUtil;

/**
 * Shows the app SpreadApi picked from the backfill list. SpreadApi keeps one of these; each
 * setIsNewAlert(true) allows one more dialog.
 */
public class BackfillAlertObserver extends AlertObserver {
	private String commonTrackerID;
	private String uniqueTrackID;
	/**
	 * False until SpreadApi sets it. display clears it, so each setIsNewAlert(true) yields at most
	 * one dialog.
	 */
	private boolean isNewAlert = false;

	public void setCommonTrackerID(String commonTrackerID) {
		this.commonTrackerID = commonTrackerID;
	}

	public void setUniqueTrackID(String uniqueTrackID) {
		this.uniqueTrackID = uniqueTrackID;
	}

	public void setIsNewAlert(boolean isNewAlert) {
		this.isNewAlert = isNewAlert;
	}

	// A pick that is still on its way is waited for, even when earlier alerts were shown.
	@Override
	protected boolean canDisplayNow() {
		return super.canDisplayNow() && SpreadApi.getInstance().getBackfillAlertDO() != null;
	}

	@Override
	protected void display() {
		BackfillAlertDO alertDO = SpreadApi.getInstance().getBackfillAlertDO();
		// A call without a new pick, such as a second "Display" notice, shows and records nothing.
		if (!isNewAlert || alertDO == null) {
			return;
		}
		// Cleared before the dialog, so the same pick is never shown twice.
		isNewAlert = false;
		showDialog(ctx, alertDO.getAppName(), alertDO.getAppDesc(), alertDO.getAppAddress());
		recordDisplay(ctx, alertDO.getAppID(), SHOW_TYPE_BACKFILL);
		AnalyticsSupport.getInstance(ctx, commonTrackerID, uniqueTrackID)
				.sentEvent2CommonTracker("alert-backfill-show", SpreadUtil.getAppID(ctx), alertDO.getAppID());
	}
}
