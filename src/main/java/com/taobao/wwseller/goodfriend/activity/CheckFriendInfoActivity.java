/*
 * Shows the friend-info layout with no title bar, a return button wired to its listener, and a
 * WebView with JavaScript turned on. This class loads no page into that WebView.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class CheckFriendInfoActivity extends ALiCommonActivityEx{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taocheckfriendinfo);
		this.findViewById(R.id.returnButton).setOnClickListener(new CheckFriendInfoFinishListener(this));
		WebView webView=(WebView)this.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
	}

}
