package com.taobao.wwseller.login.activity;

final class ShowTextRunnable implements Runnable {
	private final String text;
	final ShangpinActivity activity;

	ShowTextRunnable(final ShangpinActivity activity, final String text) {
		this.activity = activity;
		this.text = text;
	}

	public void run() {
		activity.loadShopInfo(text);
	}
}
