package com.g6677.spread.observer;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.g6677.spread.SpreadApi;
import com.g6677.spread.data.LocalDisplayAppDO;
import com.g6677.spread.service.PubShareService;
import com.g6677.spread.util.SpreadUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * What the alert observers share: showAlert displays at once when the start reply has been
 * handled, else on the first "Display" notice; the dialog; the display record.
 */
@SuppressWarnings("deprecation")
abstract class AlertObserver implements Observer {
	// showType of a display record: 1 for the normal alert (its alertType), 2 for the backfill one.
	static final String SHOW_TYPE_NORMAL = "1";
	static final String SHOW_TYPE_BACKFILL = "2";

	protected Context ctx;

	/**
	 * ctx is kept for a later display, so it has to stay usable as an Activity until the "Display"
	 * notice arrives.
	 */
	public void showAlert(Context ctx) {
		this.ctx = ctx;
		if (canDisplayNow()) {
			this.display();
		} else {
			// Observable ignores an observer that is already added, so calling again before the
			// notice still shows once, using the latest ctx.
			PubShareService.getInstance().getObservable().addObserver(this);
		}
	}

	protected boolean canDisplayNow() {
		return SpreadApi.getInstance().isPreparedToShowAlert();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Other notices are ignored and the observer stays registered.
		if ("Display".equals(data)) {
			// Removed before displaying, so a later notice cannot show the same alert again.
			observable.deleteObserver(this);
			this.display();
		}
	}

	protected abstract void display();

	// A dialog whose OK opens the address and whose Cancel only dismisses; ctx must be an Activity.
	static void showDialog(final Context ctx, String title, String message, final String address) {
		new AlertDialog.Builder(ctx)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openAddress(ctx, address);
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}

	/**
	 * An address that no installed app can open is only logged and gives no error to the user.
	 */
	static void openAddress(Context ctx, String address) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w("alert", "no activity for " + address);
		}
	}

	// Appends a record of the shown app, which the "adsView" report of a later start sends.
	static void recordDisplay(Context ctx, String appID, String showType) {
		// Read, append, write back: the whole stored list is rewritten for every display.
		List<LocalDisplayAppDO> infoList = SpreadUtil.getLocalAppInfoList(ctx);
		LocalDisplayAppDO infoDO = new LocalDisplayAppDO();
		infoDO.setAppID(appID);
		// Uses the server's clock, corrected by the last offset received.
		infoDO.setBeginTime(SpreadUtil.getServerTime());
		infoDO.setShowTimes("1");
		infoDO.setShowType(showType);
		// The launch count as stored now, for example "3" on the third counted launch.
		infoDO.setAppStartTimes(SpreadUtil.getStartTimes(ctx));
		infoList.add(infoDO);
		SpreadUtil.saveLocalAppInfoList(infoList, ctx);
	}
}
