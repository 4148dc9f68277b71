package com.g6677.spread.data;

/**
 * A reward app the user went to download, kept until its install has been reported.
 */
public class RewardSelectedAppInfoDO {
	/**
	 * Stored as JSON under its unlock key by SpreadUtil; a field that is null stays null after
	 * reloading.
	 */
	private String appID;
	private String localUrl;
	/**
	 * Handed to the activity along with the unlock key.
	 */
	private String unlockType;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getUnlockType() {
		return unlockType;
	}

	public void setUnlockType(String unlockType) {
		this.unlockType = unlockType;
	}
}
