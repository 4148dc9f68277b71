/*
 * Holds the announced version, description and address as text. UpdateAlertObserver uses them as
 * the dialog title, the message and the address opened on OK, and shows nothing when no UpdateDO
 * exists.
 */
package com.g6677.spread.data;

/**
 * The newer version of this app that the start reply announced.
 */
public class UpdateDO {
	private String updateVersion;
	private String updateDesc;
	private String updateAddress;

	public String getUpdateVersion() {
		return updateVersion;
	}

	public void setUpdateVersion(String updateVersion) {
		this.updateVersion = updateVersion;
	}

	public String getUpdateDesc() {
		return updateDesc;
	}

	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}

	public String getUpdateAddress() {
		return updateAddress;
	}

	public void setUpdateAddress(String updateAddress) {
		this.updateAddress = updateAddress;
	}
}
