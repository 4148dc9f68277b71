/*
 * Reads and writes the spread state kept across launches, all in the g6677_spread preferences: the
 * launch counter, the first-start flag, the unreported display records as a JSON array, the chosen
 * reward apps as a JSON object keyed by unlock key, and a fallback device id. Each save replaces
 * the whole stored value, so callers read, change and save back. It also keeps an in-memory offset
 * between the server's clock and this device's clock, used to stamp display records.
 */
package com.g6677.spread.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.g6677.spread.constance.Constance;
import com.g6677.spread.data.LocalDisplayAppDO;
import com.g6677.spread.data.RewardSelectedAppInfoDO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the spread classes. Everything kept across launches is in one SharedPreferences file.
 */
public class SpreadUtil {
	/**
	 * Html5Spread keeps its shortcut flag in this same file.
	 */
	public static final String PREFS_NAME = "g6677_spread";
	public static final String KEY_START_TIMES = "startTimes";
	public static final String KEY_IS_FIRST_START = "isFirstStart";
	public static final String KEY_LOCAL_APP_INFO_LIST = "localAppInfoList";
	public static final String KEY_SELECTED_REWARD_APP_INFO = "selectedRewardAppInfoDic";
	public static final String KEY_DEVICE_ID = "deviceID";

	// Server clock minus this device's clock, in milliseconds, from the last serverTime received.
	private static long serverTimeOffset = 0;

	private static SharedPreferences getPrefs(Context ctx) {
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void countAndSaveStartTimes(Context ctx) {
		// Reads, adds one and writes back, so a stored "4" becomes "5". A stored value that is not
		// a decimal int throws NumberFormatException.
		int times = Integer.parseInt(getStartTimes(ctx)) + 1;
		getPrefs(ctx).edit().putString(KEY_START_TIMES, String.valueOf(times)).commit();
	}

	// Launch count, "0" before the first counted launch.
	public static String getStartTimes(Context ctx) {
		return getPrefs(ctx).getString(KEY_START_TIMES, "0");
	}

	// True until the first launch has been reported to the server.
	public static boolean isAppFirstStarted(Context ctx) {
		return getPrefs(ctx).getBoolean(KEY_IS_FIRST_START, true);
	}

	public static void setIsAppFirstStart(boolean isFirstStart, Context ctx) {
		getPrefs(ctx).edit().putBoolean(KEY_IS_FIRST_START, isFirstStart).commit();
	}

	// Shown alerts not yet reported; never null.
	public static List<LocalDisplayAppDO> getLocalAppInfoList(Context ctx) {
		List<LocalDisplayAppDO> list = new ArrayList<LocalDisplayAppDO>();
		try {
			// A missing key reads as "[]" and gives an empty list. If parsing fails partway, the
			// entries read before the failure are still returned.
			JSONArray array = new JSONArray(getPrefs(ctx).getString(KEY_LOCAL_APP_INFO_LIST, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsDO = array.getJSONObject(i);
				LocalDisplayAppDO infoDO = new LocalDisplayAppDO();
				// Absent and JSON-null fields both come back as null instead of throwing.
				infoDO.setAppID(getStringOrNull(jsDO, "appID"));
				infoDO.setBeginTime(getStringOrNull(jsDO, "beginTime"));
				infoDO.setShowTimes(getStringOrNull(jsDO, "showTimes"));
				infoDO.setShowType(getStringOrNull(jsDO, "showType"));
				infoDO.setAppStartTimes(getStringOrNull(jsDO, "appStartTimes"));
				list.add(infoDO);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static void saveLocalAppInfoList(List<LocalDisplayAppDO> list, Context ctx) {
		JSONArray array = new JSONArray();
		try {
			for (LocalDisplayAppDO infoDO : list) {
				JSONObject jsDO = new JSONObject();
				// JSONObject.put with a null value leaves the key out, which getStringOrNull reads
				// back as null, so null fields survive a save and load.
				jsDO.put("appID", infoDO.getAppID());
				jsDO.put("beginTime", infoDO.getBeginTime());
				jsDO.put("showTimes", infoDO.getShowTimes());
				jsDO.put("showType", infoDO.getShowType());
				jsDO.put("appStartTimes", infoDO.getAppStartTimes());
				array.put(jsDO);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// commit writes synchronously, so a read right after this sees the new list.
		getPrefs(ctx).edit().putString(KEY_LOCAL_APP_INFO_LIST, array.toString()).commit();
	}

	// Reward apps the user went to download, by unlock key; never null.
	public static HashMap<String, RewardSelectedAppInfoDO> getSelectedRewardAppInfoDic(Context ctx) {
		HashMap<String, RewardSelectedAppInfoDO> infoMap = new HashMap<String, RewardSelectedAppInfoDO>();
		try {
			// A missing key reads as "{}" and gives an empty map. A malformed entry stops the
			// loop, and the entries read so far are kept.
			JSONObject rootObj = new JSONObject(getPrefs(ctx).getString(KEY_SELECTED_REWARD_APP_INFO, "{}"));
			Iterator<String> keys = rootObj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONObject jsDO = rootObj.getJSONObject(key);
				RewardSelectedAppInfoDO infoDO = new RewardSelectedAppInfoDO();
				infoDO.setAppID(getStringOrNull(jsDO, "appID"));
				infoDO.setLocalUrl(getStringOrNull(jsDO, "localUrl"));
				infoDO.setUnlockType(getStringOrNull(jsDO, "unlockType"));
				infoMap.put(key, infoDO);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infoMap;
	}

	public static void saveSelectedRewardAppInfoDic(HashMap<String, RewardSelectedAppInfoDO> infoMap,
			Context ctx) {
		JSONObject rootObj = new JSONObject();
		try {
			for (String key : infoMap.keySet()) {
				RewardSelectedAppInfoDO infoDO = infoMap.get(key);
				JSONObject jsDO = new JSONObject();
				jsDO.put("appID", infoDO.getAppID());
				jsDO.put("localUrl", infoDO.getLocalUrl());
				jsDO.put("unlockType", infoDO.getUnlockType());
				rootObj.put(key, jsDO);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getPrefs(ctx).edit().putString(KEY_SELECTED_REWARD_APP_INFO, rootObj.toString()).commit();
	}

	private static String getStringOrNull(JSONObject jsDO, String name) throws JSONException {
		return jsDO.isNull(name) ? null : jsDO.getString(name);
	}

	// Whether the package is installed on this device.
	public static boolean checkApkExist(Context ctx, String packageName) {
		// Null or empty names answer false without asking the package manager.
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			ctx.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getAppID(Context ctx) {
		return ctx.getPackageName();
	}

	public static String getDeviceType() {
		return "android";
	}

	// ANDROID_ID, or else an id made once and kept in the preferences.
	public static String getDeviceID(Context ctx) {
		// When ANDROID_ID is null or empty, a random UUID is made the first time it is needed and
		// stored, so the same fallback id comes back until the app's data is cleared.
		String deviceID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceID == null || "".equals(deviceID)) {
			SharedPreferences prefs = getPrefs(ctx);
			deviceID = prefs.getString(KEY_DEVICE_ID, null);
			if (deviceID == null) {
				deviceID = UUID.randomUUID().toString();
				prefs.edit().putString(KEY_DEVICE_ID, deviceID).commit();
			}
		}
		return deviceID;
	}

	private static SimpleDateFormat getServerTimeFormat() {
		// Locale.US keeps the digits ASCII whatever the device locale, and a fresh formatter per
		// call means none is shared between threads.
		SimpleDateFormat format = new SimpleDateFormat(Constance.SERVER_TIME_FORMAT, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone(Constance.SERVER_TIME_ZONE));
		return format;
	}

	// Keeps how far the server's clock ("yyyy-MM-dd HH:mm:ss", UTC) is from this device's.
	public static void saveServerTime(String timeStr) throws ParseException {
		// A string not in this format throws ParseException to the caller and leaves the old
		// offset in place.
		Date serverDate = getServerTimeFormat().parse(timeStr);
		// Example: a server clock 5000 ms ahead of the device gives an offset of 5000, and
		// getServerTime then stamps device time plus 5 seconds. The offset is static and not
		// stored, so each new process starts at 0, which means the device clock.
		serverTimeOffset = serverDate.getTime() - System.currentTimeMillis();
	}

	// The current time by the server's clock, in the server's format.
	public static String getServerTime() {
		return getServerTimeFormat().format(new Date(System.currentTimeMillis() + serverTimeOffset));
	}
}
