package com.taobao.wwseller.login.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Bb详情页WebView的处理
 */
final class BbDetailWebViewClient extends WebViewClient {
    final BbDetailActivity activity;

    BbDetailWebViewClient(BbDetailActivity bbDetailActivity) {
        this.activity = bbDetailActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        view.loadUrl(url);
        return true;
    }

}
