/*
 * When the progress dialog is dismissed, stops loading in the web view, but only if the view
 * exists and the page-loaded flag is set.
 */
package com.taobao.wwseller.app;

import android.content.DialogInterface;

final class StopLoadingOnDismissListener implements DialogInterface.OnDismissListener {
	final AppIndex	homePage;

	StopLoadingOnDismissListener(AppIndex appIndex) {
		homePage = appIndex;
	}

	public final void onDismiss(DialogInterface paramDialogInterface) {
		if ((homePage.webView != null) && (homePage.pageLoaded))
			homePage.webView.stopLoading();
	}
}
