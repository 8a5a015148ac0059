/*
 * Background thread that runs one login request for the home page and acts on the returned status.
 * With status "0" it restarts the task and then either hands a scan id and secondary URL to the
 * page or shows the server message. With status "1" it stores the returned URLs and token in
 * AppState, notifies the page, loads the page URL and hides the keyboard. Any other status changes
 * nothing.
 */
package com.taobao.wwseller.app;

import android.view.inputmethod.InputMethodManager;
import android.content.Context;

import com.taobao.wwseller.common.utils.LogUtlis;

final class LoginThread extends Thread {
	final AppIndex			homePage;
	private final String	nick;
	private final String	pwd;

	LoginThread(AppIndex paramAppIndex, String nick, String psw) {
		super();
		homePage = paramAppIndex;
		this.nick = nick;
		this.pwd = psw;
	}

	public final void run() {
		super.run();
		String str = homePage.pwdInput.getText().toString();
		String pwd = homePage.nameInput.getText().toString();
		LoginResponse loginResult = homePage.requestLogin(str, pwd, nick, this.pwd);
		// A missing response or status is treated as a failure: the task is restarted and an error
		// toast is shown.
		if ((loginResult == null) || (loginResult.getStatus() == null)) {
			homePage.startTask();
			homePage.sendToastMessage("登陆出错，请稍后再试...");
			return;
		}

		if (loginResult.getStatus().equals("0")) {
			homePage.startTask();
			if ((loginResult.getScanId() != null) && (loginResult.getSecondaryUrl() != null)) {
				AppIndex.onScanIdReceived(homePage, loginResult.getScanId());
				AppState.secondaryUrl = loginResult.getSecondaryUrl();
				return;
			}
			homePage.sendToastMessage(loginResult.getMessage());
		} else if (loginResult.getStatus().equals("1")) {
			//登录成功直接加载
			LogUtlis.e("gourl", loginResult.getGoUrl());
			LogUtlis.e("homeurl", loginResult.getHomeUrl());
			AppState.homeUrl = loginResult.getHomeUrl();
			AppState.pageUrl = loginResult.getGoUrl();
			LogUtlis.e("LOADPAGEURL", AppState.pageUrl);
			AppState.token = loginResult.getToken();
			AppIndex.onLoginSuccess(homePage);
			// The web view may only be touched on the UI thread, so the load is posted there; it
			// reads AppState.pageUrl when the post runs, not when it is queued.
			homePage.runOnUiThread(new Runnable() {
				public void run() {
					homePage.webView.loadUrl(AppState.pageUrl);
				}
			});
			((InputMethodManager) homePage.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(homePage.pwdInput
			        .getWindowToken(), 0);
		}
	}
}
