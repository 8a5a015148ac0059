/*
 * Click handler that moves the home page's web view back one history entry, and does nothing when
 * there is none.
 */
package com.taobao.wwseller.app;

import android.view.View;

final class GoBackClickListener implements View.OnClickListener {
	final AppIndex	homePage;

	GoBackClickListener(AppIndex paramAppIndex) {
		homePage = paramAppIndex;
	}

	public final void onClick(View paramView) {
		if (homePage.webView.canGoBack())
			homePage.webView.goBack();
	}
}
