/*
 * Decides what happens to each link clicked inside the system message detail WebView. Trade
 * item-list and rule links return true without starting anything. Links on http or https taobao
 * hosts that contain signmode=im get login parameters appended and open externally. Every other
 * link is handed to an external viewer.
 */
package com.taobao.wwseller.talking.activity;

import com.taobao.wwseller.login.session.LoginState;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.utils.AppManager;

/**
 * 系统消息详情中的链接处理
 */
final class DetailWebViewClient extends WebViewClient {
	final SystemMessageDetail detail;

	DetailWebViewClient(SystemMessageDetail detail) {
		this.detail = detail;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isLoaden = false;
		Log.e("shouldOverrideUrlLoading=im",url);
		if (url != null
				&& (url.contains("trade.taobao.com/trade/itemlist") || (url
						.contains("http://rule.taobao.com")))) {
			isLoaden = true;
			LogUtlis.e("geturl==>",url);
		} else if(url!=null&&url.contains("signmode=im")&&isTaobaoUrl(url)){
			
			try{
			    Log.e("signmode=im", url);
			 // When accountManager is null, isLoaden stays false, so the WebView loads the URL
			 // itself without the added parameters.
			 if(LoginState.accountManager!=null){
				 // Appends loginId and token as extra query parameters joined with &, then hands
				 // the result to an ACTION_VIEW intent.
				 url=url+"&loginId="+LoginState.accountManager.accountModel.getContact()+"&token="+LoginState.loginToken;
				 Intent intent = new Intent(Intent.ACTION_VIEW);
				  intent.setData(Uri.parse(url));
				  detail.startActivity(intent);
				 isLoaden=true;
			 }		
			}catch(Exception e){
				// Any exception, including a missing handler for the intent, returns false, so the
				// WebView loads the link itself.
				isLoaden=false;	
			}
		     
		} else {
			// For all other URLs a missing handler is only logged, and true is still returned, so
			// the WebView never loads them.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			try {
				detail.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				LogUtlis.e("shouldOverrideUrlLoading", "no activity for " + url);
			}
			isLoaden = true;
		}
		return isLoaden;
	}

	private static boolean isTaobaoUrl(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (scheme == null || host == null) {
			return false;
		}
		// Locale.US keeps lowercasing independent of the device locale, such as the Turkish
		// dotless i.
		scheme = scheme.toLowerCase(Locale.US);
		if (!scheme.equals("http") && !scheme.equals("https")) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals("taobao.com") || host.endsWith(".taobao.com");
	}
}
