/*
 * Controls navigation inside the AppIndex WebView. Every link except about:blank is reloaded in
 * the same view after &amp; is unescaped, each page start shows the progress dialog through
 * message 6, and pages with certificate errors are not loaded.
 */
package com.taobao.wwseller.app;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taobao.wwseller.common.utils.LogUtlis;

import java.util.HashMap;

final class IndexWebViewClient extends WebViewClient {
	final AppIndex index;
	HashMap cache = null;

	IndexWebViewClient(AppIndex index) {
		super();
		this.index = index;
	}

	@Override
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		LogUtlis.e("setWebViewClient==>", "onPageFinished");
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		LogUtlis.e("setWebViewClient==>", "onPageStarted" + url);
		super.onPageStarted(view, url, favicon);
		Message m = index.handler.obtainMessage();
		m.what = 6;
		index.handler.sendMessage(m);
	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		LogUtlis.e("setWebViewClient==>", "onReceivedSslError");
		// Cancelling stops the load of a page whose certificate check failed.
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("about:blank")) {
			return false;
		}
		// For example, page?a=1&amp;b=2 becomes page?a=1&b=2 before it is loaded.
		url = url.replace("&amp;", "&");
		view.loadUrl(url);
		LogUtlis.e("请求链接====>", "url===>" + url);
		// True means this method has done the loading itself.
		return true;
	}
}
