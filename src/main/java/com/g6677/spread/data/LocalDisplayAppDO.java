package com.g6677.spread.data;

/**
 * One alert shown on this device, kept until the "adsView" report of a later start has reached
 * the server. appStartTimes is the launch count at which it was shown.
 */
public class LocalDisplayAppDO {
	private String appID;
	private String beginTime;
	/**
	 * All fields are strings as stored. recordDisplay writes showTimes "1" for each dialog, so
	 * repeats show up as separate records.
	 */
	private String showTimes;
	/**
	 * "1" for a normal alert, "2" for a backfill one.
	 */
	private String showType;
	private String appStartTimes;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getShowTimes() {
		return showTimes;
	}

	public void setShowTimes(String showTimes) {
		this.showTimes = showTimes;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getAppStartTimes() {
		return appStartTimes;
	}

	public void setAppStartTimes(String appStartTimes) {
		this.appStartTimes = appStartTimes;
	}
}
