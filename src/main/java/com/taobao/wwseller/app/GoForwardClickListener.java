/*
 * Click handler that moves the home page's web view forward one history entry, and does nothing
 * when there is none.
 */
package com.taobao.wwseller.app;

import android.view.View;

final class GoForwardClickListener implements View.OnClickListener {
	final AppIndex	homePage;

	GoForwardClickListener(AppIndex paramAppIndex) {
		homePage = paramAppIndex;
	}

	public final void onClick(View paramView) {
		if (homePage.webView.canGoForward())
			homePage.webView.goForward();
	}
}
