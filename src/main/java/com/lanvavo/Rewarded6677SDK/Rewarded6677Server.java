/*
 * Picks and shows one rewarded prompt (rating, video, follow dialog, share or like) each time show
 * is called, using a config list. init wires the video, analytics and share helpers and starts
 * reading config; initConfigFinish stores the list and ids and lets show pick a prompt.
 * showWithType opens the chosen prompt, and receiveRewarded6677SuccessOrFailAndType records the
 * outcome, as a saved flag or a later allowed step, before passing it to the host interface.
 */
package com.lanvavo.Rewarded6677SDK;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lanvavo.Rewarded6677SDK.Analytics.AnalyticsServer;
import com.lanvavo.Rewarded6677SDK.Config.ConfigServer;
import com.lanvavo.Rewarded6677SDK.Dialog.DialogFactory;
import com.lanvavo.Rewarded6677SDK.Ratting.RattingDialog;
import com.lanvavo.Rewarded6677SDK.Share.LikeDialog;
import com.lanvavo.Rewarded6677SDK.Share.ShareAndLikeServer;
import com.lanvavo.Rewarded6677SDK.Uitls.Utils;
import com.lanvavo.Rewarded6677SDK.Video.VideoServer;
import com.lanvavo.Rewarded6677SDK.Weixin.WeixinDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rewarded6677Server {

	/**
	 * Rewarded6677Null means no entry qualified on a show call; showWithType has no case for it.
	 */
	public enum Rewarded6677Type {
		Rewarded6677Rate, Rewarded6677Video, Rewarded6677Weixin, Rewarded6677Share, Rewarded6677Like, Rewarded6677Null,
	}

	private static Rewarded6677Server m_Rewarded6677Server;
	private static Context context;
	private static Rewarded6677ServerInterface serverInterface;
	/**
	 * Created with the instance, so it binds to the looper of the thread that first calls
	 * getInstance.
	 */
	public Handler mMainHandler = new Handler();
	/**
	 * Preference key and step-map key for rating. init appends the app version name, e.g.
	 * "Rewarded6677Rate_1.2", so each new version starts with the rating flag unset.
	 */
	private String Rewarded6677Rate = "Rewarded6677Rate_";
	private SharedPreferences sharedPreferences = null;
	private SharedPreferences.Editor editor = null;

	private Boolean isInitFinish;
	private JSONArray jsonArray = null;
	private Rewarded6677Type m_type;
	private ConfigServer configServer;
	/**
	 * Counts show calls made after init finished; each type's interval is added to it to set that
	 * type's next allowed step.
	 */
	private int step = 0;
	private Boolean isNeedVideoCustomDialog;

	private final static String Rewarded6677Video = "Rewarded6677Video";
	private final static String Rewarded6677Weixin = "Rewarded6677Weixin";
	private final static String Rewarded6677Share = "Rewarded6677Share";
	private final static String Rewarded6677Like = "Rewarded6677Like";

	/**
	 * Holds, per type, the step from which that type may be offered again, with 0 meaning at once.
	 * It lives only in memory, so every init resets it.
	 */
	private Map<String, Integer> mapSteps;

	private Rewarded6677Server() {

	}

	public static Rewarded6677Server getInstance() {
		if (m_Rewarded6677Server == null) {
			m_Rewarded6677Server = new Rewarded6677Server();
		}
		return m_Rewarded6677Server;
	}

	/**
	 * init sets this back to false, so it must be called after init to take effect.
	 */
	public Rewarded6677Server setIsNeedVideoCustomDialog(Boolean isNeedVideoCustomDialog) {
		this.isNeedVideoCustomDialog = isNeedVideoCustomDialog;
		return this;
	}

	public Rewarded6677Server init(Context c, Rewarded6677ServerInterface _serverInterface) {
		return init(c, _serverInterface, false);
	}

	/**
	 * The rate key is built afresh from its prefix on each call, so a second init keeps reading
	 * the same rating flag; the steps reset.
	 */
	public Rewarded6677Server init(Context c, Rewarded6677ServerInterface _serverInterface, Boolean isDebug) {
		context = c;
		serverInterface = _serverInterface;
		isInitFinish = false;

		isNeedVideoCustomDialog = false;

		// Must be built before initSteps, which uses this key as a map key.
		Rewarded6677Rate = "Rewarded6677Rate_" + getVersion(c);
		sharedPreferences = c.getSharedPreferences("Rewarded6677", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		initSteps();

		VideoServer.getInstance().init(c, this);
		AnalyticsServer.getInstance().init(c, this);
		ShareAndLikeServer.getInstance().init(c, this);
		configServer = new ConfigServer(c, this);
		configServer.readConfig(c, isDebug);
		return this;
	}

	public void initAnalytics(String id) {
		AnalyticsServer.getInstance().startAnalytics(id);
	}

	public void initConfigFinish() {

		// The order of entries in this array is the priority order that show follows.
		jsonArray = configServer.getJsonArray();

		// video
		VideoServer.getInstance().setVideoID(configServer.getIDFromKey("video", "key"));
		// share and like
		ShareAndLikeServer.getInstance().setqqid(configServer.getIDFromKey("share", "qqid"))
				.setweiboid(configServer.getIDFromKey("share", "weiboid"))
				.setweixinid(configServer.getIDFromKey("share", "weixinid")).setfbid("");

		// Set last, so show never reads the array before the video and share ids are in place.
		isInitFinish = true;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart(Context c) {
		VideoServer.getInstance().onStart(c);
	}

	public void onPause(Context c) {
		VideoServer.getInstance().onPause(c);
	}

	public void onResume(Context c) {
		VideoServer.getInstance().onResume(c);
		// m_type keeps the type picked by the last show call, so the broadcast goes out only when
		// that call chose the Weixin prompt.
		if (m_type == Rewarded6677Type.Rewarded6677Weixin)
			c.sendBroadcast(new Intent("android.intent.action.RewardServiceOnResume"));
	}

	public void onStop(Context c) {
		VideoServer.getInstance().onStop(c);
	}

	public void onDestroy(Context c) {
		VideoServer.getInstance().onDestroy(c);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public String getVersion(Context c) {
		String strVersion = "";
		try {
			PackageManager manager = c.getPackageManager();
			PackageInfo info = manager.getPackageInfo(c.getPackageName(), 0);
			// If the lookup throws, the empty string is returned and the rate key has no version
			// suffix.
			strVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strVersion;
	}

	/**
	 * check if the package is exist in the system phone
	 *
	 * @param context
	 * @param packagename
	 * @return result
	 */
	public static boolean isPackageAvilible(Context context, String packagename) {
		PackageManager packageManager = context.getPackageManager();

		// Walks every installed package in turn and returns false if the list is null.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;

				if (pn.equals(packagename)) {
					return true;
				}
			}
		}
		return false;
	}

	private void initSteps() {
		mapSteps = new HashMap<String, Integer>();
		mapSteps.put(Rewarded6677Rate, 0);
		mapSteps.put(Rewarded6677Video, 0);
		mapSteps.put(Rewarded6677Weixin, 0);
		mapSteps.put(Rewarded6677Share, 0);
		mapSteps.put(Rewarded6677Like, 0);
	}

	public void setTimeSave(String key, Long time) {
		editor.putLong(key, time);
		editor.commit();
	}

	public Long getTimeSave(String key) {
		// Returns 0 for a key that was never saved.
		return sharedPreferences.getLong(key, 0);
	}

	/**
	 * Scans config entries in order and shows the first enabled type whose conditions hold; step
	 * counts calls to this method after init finished.
	 */
	public boolean show() {
		if (isInitFinish) {
			// Reset on each call, so a call where no entry qualifies returns false.
			m_type = Rewarded6677Type.Rewarded6677Null;
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// Entries whose "on" is not 1 are skipped. A missing key throws a
					// JSONException, which the catch below logs before the loop moves on to the
					// next entry.
					if (jsonObject.getInt("on") == 1) {
						if (jsonObject.getString("name").equals("rate")
								&& !(sharedPreferences.getBoolean(Rewarded6677Rate, false))) {
							// A type is skipped until step reaches its stored step, and stays
							// available after it even when an earlier type took that call. Example:
							// step 3, interval 2 gives 5, so the type returns on the sixth call.
							if (!(mapSteps.get(Rewarded6677Rate) == 0
									|| (mapSteps.get(Rewarded6677Rate).intValue() <= step))) {
								// continue tries the next config entry instead of ending the
								// search.
								continue;
							}
							m_type = Rewarded6677Type.Rewarded6677Rate;
							break;
						} else if (jsonObject.getString("name").equals("weixin")
								&& isPackageAvilible(context, "com.tencent.mm") && (!Utils
										.isHadFile("/sdcard/.6677g/rewarded/wx_follow"))) {
							if (!(mapSteps.get(Rewarded6677Weixin) == 0
									|| (mapSteps.get(Rewarded6677Weixin).intValue() <= step))) {
								continue;
							}
							m_type = Rewarded6677Type.Rewarded6677Weixin;
							break;
						} else if (jsonObject.getString("name").equals("video")) {
							// While no ad is loaded, this starts a load and falls through to later
							// entries, so video can be chosen on a later call once the ad has
							// loaded.
							if (!VideoServer.getInstance().isLoadVideo())
								VideoServer.getInstance().loadRewardedVideoAd();
							else {
								m_type = Rewarded6677Type.Rewarded6677Video;
								break;
							}
						} else if (jsonObject.getString("name").equals("share")
								&& ShareAndLikeServer.getInstance().getIsShareOk()) {
							if (!(mapSteps.get(Rewarded6677Share) == 0
									|| (mapSteps.get(Rewarded6677Share).intValue() <= step))) {
								continue;
							}
							m_type = Rewarded6677Type.Rewarded6677Share;
							break;
						} else if (jsonObject.getString("name").equals("like")
								&& isPackageAvilible(context, "com.facebook.katana")
								&& !(sharedPreferences.getBoolean(Rewarded6677Like, false))
								&& (mapSteps.get(Rewarded6677Like) == 0
										|| (mapSteps.get(Rewarded6677Like).intValue() <= step))) {
							m_type = Rewarded6677Type.Rewarded6677Like;
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Counted even when nothing is shown, so intervals measure show calls rather than
			// prompts shown.
			step += 1;
			if (m_type == Rewarded6677Type.Rewarded6677Null)
				return false;
			else {
				showWithType(m_type);
			}
		} else
			return false;
		return true;
	}

	public void showWithType(Rewarded6677Type type) {

		Log.i("Rewarded66777", "type==" + type);
		switch (type) {
		case Rewarded6677Rate:
			showRatting();
			break;
		case Rewarded6677Video:
			if (isNeedVideoCustomDialog)
				serverInterface.showVideoCustomDialog();
			else
				showVideo();
			break;
		case Rewarded6677Weixin:
			showWeixin();
			break;
		case Rewarded6677Share:
			showShare();
			break;
		case Rewarded6677Like:
			showLike();
			break;
		}
	}

	public void showRatting() {
		RattingDialog d = DialogFactory.getRattingDialog(context, this);
		d.show();
		AnalyticsServer.getInstance().logEvent("rewarded_review_show");
	}

	public void showVideo() {
		VideoServer.getInstance().showRewardedVideo();
	}

	public void showWeixin() {
		WeixinDialog d = DialogFactory.getWeixinDialog(context, this);
		d.show();
		AnalyticsServer.getInstance().logEvent("rewarded_weixin_show");
	}

	public void showShare() {
		ShareAndLikeServer.getInstance().share();
	}

	public void showLike() {
		LikeDialog d = DialogFactory.getLikeDialog(context, this);
		d.show();
		AnalyticsServer.getInstance().logEvent("rewarded_like_show");
	}

	public void receiveRewarded6677SuccessOrFailAndType(boolean isSuccess, Rewarded6677Type type) {
		switch (type) {
		case Rewarded6677Rate:
			if (isSuccess) {
				// Saved under the versioned key, so rating is never offered again for this app
				// version.
				editor.putBoolean(Rewarded6677Rate, true);
				editor.commit();
			} else {
				// On failure, rating may come back after the configured interval: step 4 with
				// interval "10" stores 14. A non-numeric interval throws NumberFormatException.
				mapSteps.put(Rewarded6677Rate,
						step + Integer.parseInt(configServer.getIDFromKey("rate", "interval")));
			}

			break;
		case Rewarded6677Video:
			// Only a success schedules the next video step. Show's video branch tests whether an
			// ad is loaded, not this step.
			if (isSuccess) {
				mapSteps.put(Rewarded6677Video,
						step + Integer.parseInt(configServer.getIDFromKey("video", "interval")));
			}
			break;
		case Rewarded6677Weixin:
			if (isSuccess) {
				// The marker's presence makes show skip the Weixin entry from then on, even across
				// inits.
				Utils.makeDirectory("/sdcard/.6677g/rewarded/wx_follow");
			} else {
				mapSteps.put(Rewarded6677Weixin,
						step + Integer.parseInt(configServer.getIDFromKey("weixin", "interval")));
			}
			break;
		case Rewarded6677Share:
			// Share is rescheduled whatever the outcome.
			mapSteps.put(Rewarded6677Share, step + Integer.parseInt(configServer.getIDFromKey("share", "interval")));
			break;
		case Rewarded6677Like:
			if (isSuccess) {
				// This key has no version suffix, so a confirmed like blocks the like prompt for
				// all later versions.
				editor.putBoolean(Rewarded6677Like, true);
				editor.commit();
			} else {
				mapSteps.put(Rewarded6677Like,
						step + Integer.parseInt(configServer.getIDFromKey("like", "interval")));
			}
			break;
		}
		// The host is told only after the local bookkeeping, so it sees the updated flags and
		// steps.
		serverInterface.receiveRewarded6677SuccessOrFailAndType(isSuccess, type);
	}
}
