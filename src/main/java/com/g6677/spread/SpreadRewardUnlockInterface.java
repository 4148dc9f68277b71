package com.g6677.spread;

import com.g6677.spread.data.GSpreadRewardDownloadDO;

/**
 * Implemented by the activity handed to SpreadApi: told when a reward app the user chose has been
 * installed, and given the result of a reward app list request (null when none could be had).
 */
public interface SpreadRewardUnlockInterface {
	/**
	 * unlockkey and unlockType tell the activity what the installed reward app unlocks.
	 */
	public void rewardUnlockSuccess(String unlockkey, String unlockType);

	public void didReceiveRewardResponse(GSpreadRewardDownloadDO rewardDO);
}
