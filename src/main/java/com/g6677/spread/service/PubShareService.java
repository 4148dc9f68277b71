package com.g6677.spread.service;

import java.util.Observable;

/**
 * State shared by the spread classes: whether requests go to the backup address, and the
 * observable that tells the alert observers when the alerts may be shown.
 */
public class PubShareService {
	private static PubShareService INSTANCE = null;
	/**
	 * While true, every request URL built uses the backup address, until it is set back to false.
	 */
	private boolean shouldUseBackupUrl = false;
	/**
	 * One observable for the life of the process; observers added by showAlert wait here for
	 * "Display".
	 */
	private SpreadObservable observable = new SpreadObservable();

	private PubShareService() {
	}

	public static synchronized PubShareService getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new PubShareService();
		}
		return INSTANCE;
	}

	public boolean isShouldUseBackupUrl() {
		return shouldUseBackupUrl;
	}

	public void setShouldUseBackupUrl(boolean shouldUseBackupUrl) {
		this.shouldUseBackupUrl = shouldUseBackupUrl;
	}

	public SpreadObservable getObservable() {
		return observable;
	}

	/**
	 * Observable whose changed flag can be set from outside, so SpreadApi can notify it.
	 */
	@SuppressWarnings("deprecation")
	public static class SpreadObservable extends Observable {
		/**
		 * notifyObservers does nothing unless setChanged was called since the last notice, and
		 * setChanged is protected, so SpreadApi needs this.
		 */
		public void setHasChanged() {
			setChanged();
		}
	}
}
