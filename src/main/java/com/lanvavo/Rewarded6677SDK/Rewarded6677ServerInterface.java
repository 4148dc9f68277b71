package com.lanvavo.Rewarded6677SDK;

/**
 * Host-app callback for rewarded results and for the custom video prompt.
 */
public interface Rewarded6677ServerInterface {
	/**
	 * this method will be called after click, show dialog.
	 * 
	 * @param isSuccess
	 *            true is completed
	 * @param type
	 *            shows the dialog type
	 */
	public void receiveRewarded6677SuccessOrFailAndType(boolean isSuccess,
			Rewarded6677Server.Rewarded6677Type type);

	/**
	 * Called instead of showVideo when the custom video dialog is enabled.
	 */
	public void showVideoCustomDialog();
}
