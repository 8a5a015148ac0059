/*
 * Shows a full-screen web page whose address comes from the launching intent's "url" extra, with
 * JavaScript and zoom controls on, file access off, and a close view.
 */
package com.taobao.wwseller.login.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class BbDetailActivity extends ALiCommonActivityEx
{
  WebView webView;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Must run before setContentView, since Android rejects window features requested after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.taobbdetail);
    findViewById(R.id.cancelview).setOnClickListener(new BbDetailCloseListener(this));
    String str = getIntent().getStringExtra("url");
    this.webView = ((WebView)findViewById(R.id.bbdetial));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setAllowFileAccess(false);
    this.webView.getSettings().setBuiltInZoomControls(true);
    // 200 means the page first opens at 200 percent zoom.
    this.webView.setInitialScale(200);
    this.webView.loadUrl(str);
    this.webView.setWebViewClient(new BbDetailWebViewClient(this));
  }
}
