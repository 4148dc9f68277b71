package com.g6677.spread.service;

/**
 * Receives the outcome of a NetService request on the main thread.
 */
public interface NetServiceDelegate {
	public void didReceiveResponse(String responseContent, NetService netService);

	public void didFailToReceiveResponse(String errorMessage, NetService netService);

	/**
	 * Called directly from cancel(), on the thread that called it, not through the main looper.
	 */
	public void didCancelUrlConnection(NetService netService);
}
