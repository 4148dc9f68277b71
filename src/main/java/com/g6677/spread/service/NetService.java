package com.g6677.spread.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.g6677.spread.constance.Constance;
import com.g6677.spread.util.SpreadUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP GET request to the spread server. The request runs on its own thread; the body, or the
 * error message, is handed to the delegate on the main thread. After cancel() the delegate hears
 * nothing more from this service.
 */
public class NetService {
	// The action of the backfill request built by getMoreRequestUrl.
	public static final String ACTION_MORE = "moreApp";

	private NetServiceDelegate delegate;
	/**
	 * Set by cancel() on any thread and read on the request thread and the main thread.
	 */
	private volatile boolean cancelled = false;
	/**
	 * Kept so cancel() can disconnect a request in progress.
	 */
	private volatile HttpURLConnection connection;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void setDelegate(NetServiceDelegate delegate) {
		this.delegate = delegate;
	}

	public void sendHttpRequest(final String url, final int timeout) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// A cancel() before this line has nothing to disconnect. The request then runs
					// to the end, and its result is dropped on the main thread.
					connection = conn;
					// The connect limit applies once and the read limit to each read, so a slow
					// body can take longer than timeout ms in all.
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod("GET");
					// An error status such as 404 or 500 makes this throw, so it reaches the
					// delegate as a failure carrying the exception message.
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					in.close();
					// Always decoded as UTF-8, whatever charset the server declares.
					postResult(true, new String(out.toByteArray(), StandardCharsets.UTF_8));
				} catch (IOException e) {
					// Some IOExceptions have no message; toString still gives at least the class
					// name.
					postResult(false, e.getMessage() != null ? e.getMessage() : e.toString());
				} finally {
					if (conn != null) {
						// Runs on success and on failure alike, and releases the connection after
						// a cancel as well.
						conn.disconnect();
					}
				}
			}
		}, "NetService").start();
	}

	/**
	 * Both outcomes go through the main looper, so the delegate is only ever called on the main
	 * thread.
	 */
	private void postResult(final boolean success, final String content) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A result arriving after cancel() is dropped.
				if (cancelled || delegate == null) {
					return;
				}
				if (success) {
					delegate.didReceiveResponse(content, NetService.this);
				} else {
					delegate.didFailToReceiveResponse(content, NetService.this);
				}
			}
		});
	}

	/**
	 * Tells the delegate right away, on the caller's thread; calling it twice tells it twice. A
	 * read blocked by the disconnect fails, and that failure is dropped.
	 */
	public void cancel() {
		cancelled = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
		if (delegate != null) {
			delegate.didCancelUrlConnection(this);
		}
	}

	// Appends the params as a URL-encoded query, after '?' when the url has no query yet, else
	// after '&'.
	public static String appendUrlWithParams(String url, HashMap<String, String> params) {
		StringBuffer sb = new StringBuffer(url);
		// HashMap order, so the parameters of one call come out in no fixed order.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.indexOf("?") < 0) {
				sb.append('?');
			} else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
				sb.append('&');
			}
			// Form encoding: a space becomes '+', and '&' or '=' inside a value is escaped.
			sb.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8));
			sb.append('=');
			// A null value is sent as an empty one, "key=".
			String value = entry.getValue() != null ? entry.getValue() : "";
			sb.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		return sb.toString();
	}

	// Server address (main, or backup after a failed start) with this app's id: "...?appID=pkg".
	public static String getCommonRequestStringComponent(Context ctx) {
		// Read on every call, so a URL built before the switch to backup keeps the main address.
		String base = PubShareService.getInstance().isShouldUseBackupUrl()
				? Constance.SPREAD_SERVER_BACKUP_URL : Constance.SPREAD_SERVER_URL;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", SpreadUtil.getAppID(ctx));
		return appendUrlWithParams(base, params);
	}

	public static String getMoreRequestUrl(Context ctx) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", ACTION_MORE);
		return appendUrlWithParams(getCommonRequestStringComponent(ctx), params);
	}

	// The reward requests also carry the device's id, so the server can answer each device with
	// the apps it reported installed.
	public static String getRewardCommonRequestStringComponent(Context ctx) {
		HashMap<String, String> params = new HashMap<String, String>();
		// ANDROID_ID, or a UUID made once and kept on this device.
		params.put("deviceID", SpreadUtil.getDeviceID(ctx));
		return appendUrlWithParams(getCommonRequestStringComponent(ctx), params);
	}

	/**
	 * The same URL as getRewardCommonRequestStringComponent.
	 */
	public static String getRewardUploadCommonRequestStringComponent(Context ctx) {
		return getRewardCommonRequestStringComponent(ctx);
	}

	/**
	 * The same URL as getRewardCommonRequestStringComponent.
	 */
	public static String getRewardCheckRequestStringComponent(Context ctx) {
		return getRewardCommonRequestStringComponent(ctx);
	}
}
