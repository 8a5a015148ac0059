/*
 * Methods exposed to page JavaScript as the wwseller bridge, each running a native action for the
 * page: login redirect, clipboard, QR scanning, phone call, SMS, chat and opening a web page.
 * openscanning stores the page's id in reflshid, and AppIndex.showScanId later hands it back with
 * the scanned value.
 */
package com.taobao.wwseller.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.taobao.wwseller.common.org.zxing.CaptureActivity;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.UIHelper;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import java.net.URLEncoder;

public class WwJsService {
	public WebView web;
	public String reflshid;
	public Context context;
	public Activity activity = null;

	public WwJsService(Context context, WebView web, Activity activity) {
		this.context = context;
		this.web = web;
		this.activity = activity;
	}


	/**
	 * Null or empty URLs are ignored. Otherwise the URL is encoded, passed through buildLoginUrl
	 * with the user id and token, and the result is given to the page's refauth function. Any
	 * exception is swallowed.
	 */
	@JavascriptInterface
	public void authlogin(String url) {
		try {
			if (url != null && !url.equals("")) {
				LogUtlis.e("js=====>", "js====>" + url);
				String redUrl = URLEncoder.encode(url);
				String status = UIHelper.buildLoginUrl(redUrl,
						LoginState.loginUserId, LoginState.loginToken);
				if (web != null) {
					web.loadUrl("javascript:refauth('" + status + "')");
				}
			}
		} catch (Exception e) {
			return;
		}
	}


	@JavascriptInterface
	public void copy(String data) {
		ClipboardManager myClipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text = myClipboard.getText();
		// Replaces the clipboard text with data and confirms with a short toast.
		myClipboard.setText(data);
		Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
	}


	@JavascriptInterface
	public void openscanning(String id) {
		// Kept for showScanId, which echoes it back with the scan result.
		reflshid = id;
		Intent intent = new Intent(context, CaptureActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}


	@JavascriptInterface
	public void callphone(String phone) {
		IntentUtils.call(context, phone);
	}


	@JavascriptInterface
	public void sendsim(String phone, String message) {
		// A null message becomes an empty string; the phone number is passed on as given.
		if (message == null) {
			message = "";
		}
		IntentUtils.msg(context, phone, message);
	}


	@JavascriptInterface
	public void totalk(String phone, String name) {
		LogUtlis.e("WwJsService=>", phone);
		LogUtlis.e("WwJsService=>", name);
		if (Utils.StringisNotNull(phone) && Utils.StringisNotNull(name)) {
			LoginState.accountManager.accountModel
					.getContactname();
			// For example, the name abc yields the contact id cntaobaoabc.
			String contactId = "cntaobao" + name;
			Bundle extras = new Bundle();
			Intent intent = new Intent(context, FriendTalkingActivity.class);
			extras.putString("nickname", name);
			extras.putString("contactId", contactId);
			intent.putExtras(extras);
			context.startActivity(intent);
		} else {
			// When Utils.StringisNotNull rejects either value, the hosting activity is closed
			// instead.
			activity.finish();
		}
	}


	@JavascriptInterface
	public void toweb(String url) {
		IntentUtils.intentToWeb(context, url, -1);
	}


	@JavascriptInterface
	public void sendplatform() {
	}
}
