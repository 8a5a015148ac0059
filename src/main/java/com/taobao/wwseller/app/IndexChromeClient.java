/*
 * Connects WebView page events to AppIndex. JavaScript alerts become native dialogs, and a load
 * reaching 100 percent refreshes the nav icons and starts the task that follows a load. Database
 * storage requests keep the current quota, and app cache requests are answered with a quota of
 * zero.
 */
package com.taobao.wwseller.app;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.taobao.wwseller.common.utils.LogUtlis;

final class IndexChromeClient extends WebChromeClient {
	final AppIndex index;

	IndexChromeClient(AppIndex index) {
		super();
		this.index = index;
	}

	@Override
	public final void onExceededDatabaseQuota(String url,
			String databaseIdentifier, long currentQuota, long estimatedSize,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// Passing the current quota back grants no extra space, so the page's request for more is
		// not met.
		quotaUpdater.updateQuota(currentQuota);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		LogUtlis.e("setWebChromeClient==>", "onJsAlert");
		LogUtlis.e("setWebChromeClient==>message", message);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				index);
		builder.setTitle("提示").setMessage(message)
				.setPositiveButton("ok", new JsConfirmListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// Returning true tells the WebView that the alert is handled here, so it shows no dialog
		// of its own.
		return true;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		LogUtlis.e("加载进度===>", "newProgress==>" + newProgress);
		// Only the final progress value triggers work; earlier values are just logged.
		if (newProgress == 100) {			
			index.updateNavButtons();			
			index.startTask();
		}
	}

	@Override
	public final void onReachedMaxAppCacheSize(long requiredStorage,
			long quota,
			WebStorage.QuotaUpdater quotaUpdater) {
		LogUtlis.e("setWebChromeClient==>", "onReachedMaxAppCacheSize");
		quotaUpdater.updateQuota(0L);
	}
}
