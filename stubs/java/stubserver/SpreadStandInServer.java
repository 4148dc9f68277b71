// Stands in for the cross-promotion (6677 spread) ad server, which can't be had: answers every
// action SpreadApi sends, from stubs/spread-server-data.json, on the addresses in Constance.
package stubserver;

import com.g6677.spread.constance.Constance;
import com.g6677.spread.service.NetService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the main and the backup path of Constance on 127.0.0.1. The data file (system property
 * spread.server.data, default stubs/spread-server-data.json) holds "apps" (the normal alert list
 * and the reward offers), "backfillApps", "update" (sent with updateStatus 1 to the app whose
 * appID it names) and "rewardOn".
 */
public class SpreadStandInServer {
	private static SpreadStandInServer RUNNING = null;

	private final HttpServer server;
	private final JSONObject data;
	// Apps each device reported installed with saveUserAppIn, by device id.
	private final Map<String, Set<String>> installedApps = new HashMap<String, Set<String>>();

	private SpreadStandInServer(JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Constance.SPREAD_SERVER_PORT), 0);
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				SpreadStandInServer.this.handle(exchange);
			}
		};
		server.createContext(Constance.SPREAD_SERVER_PATH, handler);
		server.createContext(Constance.SPREAD_SERVER_BACKUP_PATH, handler);
		server.start();
	}

	/** Starts the server unless it already runs in this JVM, and returns the running one. */
	public static synchronized SpreadStandInServer start() {
		if (RUNNING == null) {
			String dataPath = System.getProperty("spread.server.data", "stubs/spread-server-data.json");
			try {
				String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
				RUNNING = new SpreadStandInServer(new JSONObject(text));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} catch (JSONException e) {
				throw new IllegalStateException("bad data file " + dataPath, e);
			}
		}
		return RUNNING;
	}

	public void stop() {
		synchronized (SpreadStandInServer.class) {
			server.stop(0);
			if (RUNNING == this) {
				RUNNING = null;
			}
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("SpreadStandInServer listening on " + Constance.SPREAD_SERVER_URL + " and "
				+ Constance.SPREAD_SERVER_BACKUP_URL);
		Thread.currentThread().join();
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
		String body;
		try {
			body = answer(params).toString();
		} catch (JSONException e) {
			body = "{\"status\":0}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JSONObject answer(Map<String, String> params) throws JSONException {
		JSONObject reply = new JSONObject();
		String action = params.containsKey("action") ? params.get("action") : "";
		String deviceID = params.get("deviceID");
		switch (action) {
		case "start":
			reply.put("status", 1);
			reply.put("serverTime", serverTime());
			JSONObject update = data.optJSONObject("update");
			if (update != null && update.optString("appID").equals(params.get("appID"))) {
				reply.put("updateStatus", 1);
				reply.put("updateVersion", update.getString("updateVersion"));
				reply.put("updateVerDesc", update.getString("updateVerDesc"));
				reply.put("updateAppUrl", update.getString("updateAppUrl"));
			} else {
				reply.put("updateStatus", 0);
			}
			JSONObject alert = new JSONObject();
			alert.put("alertType", 1);
			alert.put("appList", apps("apps"));
			reply.put("alertList", new JSONArray().put(alert));
			break;
		case "startApp":
		case "adsView":
			reply.put("status", 1);
			break;
		case "isOpen":
			reply.put("status", 1);
			reply.put("rewardOn", data.optInt("rewardOn", 1));
			break;
		case "unlockDollar":
			reply.put("status", 1);
			reply.put("appList", apps("apps"));
			JSONArray installList = new JSONArray();
			synchronized (installedApps) {
				Set<String> installed = installedApps.get(deviceID);
				if (installed != null) {
					for (String appID : installed) {
						installList.put(new JSONObject().put("appID", appID));
					}
				}
			}
			reply.put("installAppList", installList);
			break;
		case "saveUserAppIn":
			// installAppId comes as a quoted list: ['a','b'].
			String list = params.get("installAppId");
			synchronized (installedApps) {
				Set<String> installed = installedApps.get(deviceID);
				if (installed == null) {
					installed = new LinkedHashSet<String>();
					installedApps.put(deviceID, installed);
				}
				if (list != null) {
					for (String item : list.replace("[", "").replace("]", "").split(",")) {
						String appID = item.trim().replace("'", "");
						if (!appID.isEmpty()) {
							installed.add(appID);
						}
					}
				}
			}
			reply.put("status", 1);
			break;
		case NetService.ACTION_MORE:
			reply.put("status", 1);
			reply.put("serverTime", serverTime());
			reply.put("appList", apps("backfillApps"));
			break;
		default:
			reply.put("status", 0);
		}
		return reply;
	}

	private JSONArray apps(String name) throws JSONException {
		// A copy, so the reply never shares objects with the data.
		JSONArray list = data.optJSONArray(name);
		return list == null ? new JSONArray() : new JSONArray(list.toString());
	}

	private static String serverTime() {
		SimpleDateFormat format = new SimpleDateFormat(Constance.SERVER_TIME_FORMAT, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone(Constance.SERVER_TIME_ZONE));
		return format.format(new Date());
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (rawQuery == null) {
			return params;
		}
		for (String pair : rawQuery.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}
}
