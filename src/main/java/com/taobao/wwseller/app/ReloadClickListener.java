/*
 * Click handler that reloads the current page in the home page's web view.
 */
package com.taobao.wwseller.app;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final AppIndex	homePage;

	ReloadClickListener(AppIndex paramAppIndex) {
		homePage = paramAppIndex;
	}

	public final void onClick(View paramView) {
		homePage.webView.reload();
	}
}
