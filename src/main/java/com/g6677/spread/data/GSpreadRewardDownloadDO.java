package com.g6677.spread.data;

/**
 * The app picked for a reward download: its details in normalDO plus the small icon to show.
 */
public class GSpreadRewardDownloadDO {
	/**
	 * The chosen app, with the same fields as a normal alert app.
	 */
	private NormalAlertDO normalDO;
	/**
	 * Kept apart from normalDO, which has no icon field.
	 */
	private String smallIconUrl;

	public NormalAlertDO getNormalDO() {
		return normalDO;
	}

	public void setNormalDO(NormalAlertDO normalDO) {
		this.normalDO = normalDO;
	}

	public String getSmallIconUrl() {
		return smallIconUrl;
	}

	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}
}
