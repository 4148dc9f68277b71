package com.g6677.spread.observer;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.UpdateDO;

/**
 * Shows the newer version the start reply announced, if any, with OK opening its address.
 */
public class UpdateAlertObserver extends AlertObserver {

	@Override
	protected void display() {
		UpdateDO upDO = SpreadApi.getInstance().getUpdateDO();
		if (upDO == null) {
			return;
		}
		// Only a dialog; unlike the app alerts, there is no display record and no analytics event.
		showDialog(ctx, upDO.getUpdateVersion(), upDO.getUpdateDesc(), upDO.getUpdateAddress());
	}
}
