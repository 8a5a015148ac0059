/*
 * Thread body that dismisses the MyInforActivity loading dialog, so whoever starts it decides when
 * the dialog closes.
 */
package com.taobao.wwseller.goodfriend.activity;

final class DismissProgressThread extends Thread {
	final MyInforActivity activity;

	DismissProgressThread(MyInforActivity myinforactivity) {
		activity = myinforactivity;
	}

	@Override
	public final void run() {
		super.run();
		activity.loadingDialog.dismiss();
	}
}
