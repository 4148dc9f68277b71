/*
 * Plain holder of one listed app: text fields for id, local url, name, address, description,
 * version and weight, plus two int bounds. BackfillAlertDO inherits it unchanged, and
 * GSpreadRewardDownloadDO wraps one.
 */
package com.g6677.spread.data;

/**
 * One app of the normal alert (and reward download) list. minNumber and maxNumber hold the range (min, max] of the weighted draw.
 */
public class NormalAlertDO {
	private String appID;
	private String appLocalUrl;
	/**
	 * NormalAlertObserver shows appName as the dialog title and appDesc as its message, and opens
	 * appAddress on OK.
	 */
	private String appName;
	private String appAddress;
	private String appDesc;
	private String appVersion;
	/**
	 * Kept as text, so any sum over weights must parse it first.
	 */
	private String appWeight;
	/**
	 * Example: with ranges (0, 3] and (3, 8], a draw of 3 picks the first app and a draw of 4 the
	 * second. Both bounds are 0 until set.
	 */
	private int minNumber;
	private int maxNumber;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getAppLocalUrl() {
		return appLocalUrl;
	}

	public void setAppLocalUrl(String appLocalUrl) {
		this.appLocalUrl = appLocalUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppAddress() {
		return appAddress;
	}

	public void setAppAddress(String appAddress) {
		this.appAddress = appAddress;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppWeight() {
		return appWeight;
	}

	public void setAppWeight(String appWeight) {
		this.appWeight = appWeight;
	}

	public int getMinNumber() {
		return minNumber;
	}

	public void setMinNumber(int minNumber) {
		this.minNumber = minNumber;
	}

	public int getMaxNumber() {
		return maxNumber;
	}

	public void setMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
	}
}
