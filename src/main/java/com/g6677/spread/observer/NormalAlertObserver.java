package com.g6677.spread.observer;

import android.content.Context;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.NormalAlertDO;
import com.g6677.spread.service.PubShareService;
import com.g6677.spread.util.AnalyticsSupport;
import com.g6677.spread.util.SpreadUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows the app SpreadApi picked from the normal list, at once when the start reply has been
 * handled, else on the first "Display" notice.
 */
@SuppressWarnings("deprecation")
public class NormalAlertObserver implements Observer {
	private String commonTrackerID;
	private String uniqueTrackID;
	private Context ctx;

	public void setCommonTrackerID(String commonTrackerID) {
		this.commonTrackerID = commonTrackerID;
	}

	public void setUniqueTrackID(String uniqueTrackID) {
		this.uniqueTrackID = uniqueTrackID;
	}

	public void showAlert(Context ctx) {
		this.ctx = ctx;
		if (SpreadApi.getInstance().isPreparedToShowAlert()) {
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
		NormalAlertDO alertDO = SpreadApi.getInstance().getNormalAlertDO();
		if (alertDO == null) {
			return;
		}
		AlertHelper.showAlert(ctx, alertDO.getAppName(), alertDO.getAppDesc(), alertDO.getAppAddress());
		AlertHelper.recordDisplay(ctx, alertDO.getAppID(), AlertHelper.SHOW_TYPE_NORMAL);
		AnalyticsSupport.getInstance(ctx, commonTrackerID, uniqueTrackID)
				.sentEvent2CommonTracker("alert-normal-show", SpreadUtil.getAppID(ctx), alertDO.getAppID());
	}
}
