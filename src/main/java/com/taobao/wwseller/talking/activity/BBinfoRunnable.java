/*
 * Carries one message string to BBinfoActivity.refreshShopInfo, so the refresh can be queued as a
 * Runnable and run later.
 */
package com.taobao.wwseller.talking.activity;

final class BBinfoRunnable implements Runnable {
	private final String message;

	final BBinfoActivity activity;

	BBinfoRunnable(BBinfoActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		activity.refreshShopInfo(message);
	}
}
