package com.g6677.spread.observer;

import android.content.Context;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.BackfillAlertDO;
import com.g6677.spread.service.PubShareService;
import com.g6677.spread.util.AnalyticsSupport;
import com.g6677.spread.util.SpreadUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows the app SpreadApi picked from the backfill list. SpreadApi keeps one of these; each
 * setIsNewAlert(true) allows one more dialog.
 */
@SuppressWarnings("deprecation")
public class BackfillAlertObserver implements Observer {
	private String commonTrackerID;
	private String uniqueTrackID;
	private boolean isNewAlert = false;
	private Context ctx;

	public void setCommonTrackerID(String commonTrackerID) {
		this.commonTrackerID = commonTrackerID;
	}

	public void setUniqueTrackID(String uniqueTrackID) {
		this.uniqueTrackID = uniqueTrackID;
	}

	public void setIsNewAlert(boolean isNewAlert) {
		this.isNewAlert = isNewAlert;
	}

	public void showAlert(Context ctx) {
		this.ctx = ctx;
		// A pick that is still on its way is waited for, even when earlier alerts were shown.
		if (SpreadApi.getInstance().isPreparedToShowAlert() && SpreadApi.getInstance().getBackfillAlertDO() != null) {
			this.display();
		} else {
			PubShareService.getInstance().getObserverable().addObserver(this);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if ("Display".equals(data)) {
			observable.deleteObserver(this);
			this.display();
		}
	}

	private void display() {
		BackfillAlertDO alertDO = SpreadApi.getInstance().getBackfillAlertDO();
		if (!isNewAlert || alertDO == null) {
			return;
		}
		isNewAlert = false;
		AlertHelper.showAlert(ctx, alertDO.getAppName(), alertDO.getAppDesc(), alertDO.getAppAddress());
		AlertHelper.recordDisplay(ctx, alertDO.getAppID(), AlertHelper.SHOW_TYPE_BACKFILL);
		AnalyticsSupport.getInstance(ctx, commonTrackerID, uniqueTrackID)
				.sentEvent2CommonTracker("alert-backfill-show", SpreadUtil.getAppID(ctx), alertDO.getAppID());
	}
}
