/*
 * A thread that logs a tag, then dismisses the home page's progress dialog if one exists; unlike
 * the finish listener, it does not clear the dialog reference.
 */
package com.taobao.wwseller.app;

import com.taobao.wwseller.common.utils.LogUtlis;

final class DismissProgressThread extends Thread {
	final AppIndex	homePage;

	DismissProgressThread(AppIndex paramAppIndex) {
		super();
		homePage = paramAppIndex;
	}

	public final void run() {
		LogUtlis.e("closePro", "closePro");
		if (homePage.progressDialog != null) {
			homePage.progressDialog.dismiss();
			return;
		}
	}
}
