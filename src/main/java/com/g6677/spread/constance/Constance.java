package com.g6677.spread.constance;

/**
 * Addresses and limits of the cross-promotion server. Both addresses point at the stand-in
 * server on this machine (stubs/java/stubserver/SpreadStandInServer), which answers both paths;
 * the backup one is used after a start request to the main one has failed.
 */
public class Constance {
	// Connect and read time out, in milliseconds.
	public static final int HTTP_REQUEST_TIME_OUT_INTERVAL = 10000;

	/**
	 * Both addresses share this port; only the path tells main from backup.
	 */
	public static final int SPREAD_SERVER_PORT = 18677;
	public static final String SPREAD_SERVER_PATH = "/spread";
	public static final String SPREAD_SERVER_BACKUP_PATH = "/spread-backup";
	public static final String SPREAD_SERVER_URL = "http://127.0.0.1:" + SPREAD_SERVER_PORT
			+ SPREAD_SERVER_PATH;
	public static final String SPREAD_SERVER_BACKUP_URL = "http://127.0.0.1:" + SPREAD_SERVER_PORT
			+ SPREAD_SERVER_BACKUP_PATH;

	// The server's clock string ("serverTime") and the display begin times use this format, in UTC.
	public static final String SERVER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Parsing and formatting both use this zone, so the kept clock offset does not depend on the
	 * device's zone.
	 */
	public static final String SERVER_TIME_ZONE = "UTC";
}
