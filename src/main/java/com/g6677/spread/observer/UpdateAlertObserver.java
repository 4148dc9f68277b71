package com.g6677.spread.observer;

import android.content.Context;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.UpdateDO;
import com.g6677.spread.service.PubShareService;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows the newer version the start reply announced, if any, with OK opening its address.
 */
@SuppressWarnings("deprecation")
public class UpdateAlertObserver implements Observer {
	private Context ctx;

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
		UpdateDO upDO = SpreadApi.getInstance().getUpdateDO();
		if (upDO == null) {
			return;
		}
		AlertHelper.showAlert(ctx, upDO.getUpdateVersion(), upDO.getUpdateDesc(), upDO.getUpdateAddress());
	}
}
