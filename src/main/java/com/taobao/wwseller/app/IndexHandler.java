/*
 * Performs the UI steps for AppIndex that other code queues as messages, keyed by msg.what;
 * unknown codes do nothing. Code 5 is the main path. It may rewrite the start URL through a
 * session check or login parameters, then configures the WebView, attaches the JavaScript bridge
 * and both clients, and loads the URL. The other codes go back, show toasts or the progress
 * dialog, pass a scan id to the page, or start a login thread.
 */
package com.taobao.wwseller.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.model.NamePair;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.JsonUtil;
import com.taobao.wwseller.login.utils.UIHelper;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;

final class IndexHandler extends Handler {
	final AppIndex index;

	IndexHandler(AppIndex index) {
		super();
		this.index = index;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			// 隐藏 Dialog
			index.startTask();
			// 初始化数据结束
			index.setContentView(index.rootLayout);
			index.initialized = true;
			break;
		case 1:
			if (index.webView != null && index.webView.canGoBack()) {
				index.webView.goBack();
			}
			break;
		case 2:
			if (msg.obj != null) {
				Toast.makeText(index, (String) msg.obj, Toast.LENGTH_LONG).show();
			}
			break;
		case 3: {
			Object o = msg.obj;
			index.showScanId((String) o);
			break;
		}
		// A null payload skips both the dialog and the login. The payload goes to LoginThread
		// together with AppState.secondaryUrl.
		case 4:
			if (msg.obj != null) {
				index.progressDialog.show();
				LoginThread lt = new LoginThread(index,
						AppState.secondaryUrl, (String) msg.obj);
				lt.start();
			}
			break;
		case 5:
			LogUtlis.e("initWebView===>", "===>initWebView");
			String[] ss = null;
			// A check value of 1 takes priority; autologin is looked at only otherwise.
			if (index.check != null && index.check.equals("1")) {// 需要校验登陆认证
				try {
					ClientInfo c=new ClientInfo();
					// The user name goes into a small JSON object under key l, for example
					// {"l":"abc"} for user abc.
					String uid = "{\"l\":\"" + LoginState.userName + "\"}";
					LogUtlis.e("bussinData===>", "===>" + uid);
					c.setUid(uid);
					NamePair n=new NamePair();
					String cjson =JsonUtil.requestBeanToJson(c);
					LogUtlis.e("reqJson====>", "===>" + cjson);			
					n.setName(LoginState.sessionId);
					// The client JSON is DES-encrypted with the session's fixed key and sent with
					// the session id as its name.
					n.setAlias(DesCipher.encrypt(cjson, LoginState.fixedKey));
					String reqJson = JsonUtil.sidRequestToJson(n);
					LogUtlis.e("request====>", "===>" + reqJson);
					String response = HttpUtils.httpRequest(index.loadUrl,reqJson);
					LogUtlis.e("response==>", "response===>" + response);
					// On a non-empty reply, the second parsed field becomes the new URL, and a
					// first field of 1 then adds the login user id and token.
					if (response != null && !"".equals(response)) {
						ss=JsonUtil.parseAuthLogin(response);
						index.loadUrl = ss[1];
					}
					if (ss[0] != null && ss[0].equals("1")) {
						index.loadUrl = UIHelper.buildLoginUrl(index.loadUrl,
								LoginState.loginUserId, LoginState.loginToken);
					}
				} catch (Throwable e) {
					// Any failure in this exchange is only logged, and loading goes on with
					// whatever loadUrl holds at that point.
					LogUtlis.e("AppIndex ERROR===>", e);
				}	
			} else if (index.autoLogin != null && index.autoLogin.equals("1")) {
				try {
					index.loadUrl = UIHelper.buildLoginUrl(index.loadUrl,
							LoginState.loginUserId, LoginState.loginToken);
				} catch (Throwable e) {
					LogUtlis.e("getTaobaoSellerRedirectUrl", e);
				}
			}
			// A null or empty URL after rewriting closes the page without touching the WebView.
			if (index.loadUrl == null || "".equals(index.loadUrl)) {
				index.finish();
				break;
			}
			
			LogUtlis.e("转换后的链接===>", "loadUrl==>" + index.loadUrl);
			index.loadingText.setVisibility(View.GONE);
			index.webView.setVisibility(View.VISIBLE);
			index.webView.getSettings()
					// 允许JavaScript执行window.open打开窗口
					.setJavaScriptCanOpenWindowsAutomatically(true);
			index.webView.getSettings()
					// 设置UA
					.setUserAgent(0);
			// 设置字符编码
			index.webView.getSettings().setDefaultTextEncodingName("utf-8");
			// check Connectivity
			ConnectivityManager cm = (ConnectivityManager) index
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			boolean activeNetwork = false;
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				String typeName = info.getTypeName();
				// The proxy branch is taken only on a MOBILE network with a non-empty default
				// proxy host; WIFI and no network skip it.
				if (!typeName.equalsIgnoreCase("WIFI")) {
					if (typeName.equalsIgnoreCase("MOBILE")) {
						String proxyHost = Proxy.getDefaultHost();
						activeNetwork = (proxyHost != null)
								&& !proxyHost.equals("");
					}
				}
			}
			if (activeNetwork) {
				WebView.enablePlatformNotifications();
				String ph = Proxy.getDefaultHost(); // The proxy
				index.webView.setHttpAuthUsernamePassword(ph, "", "", "");
			}
			index.webView.getSettings().setJavaScriptEnabled(true);

			// 设置js与java通信的桥梁
			index.jsService = new WwJsService(index, index.webView, index);
			// Page script reaches the bridge as window.wwseller. It is added before loadUrl so the
			// first page can call it.
			index.webView.addJavascriptInterface(index.jsService, "wwseller");

			index.webView.requestFocus();
			// Cached copies are used whenever present, even stale ones, and the network only
			// otherwise.
			index.webView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK);
			index.webView.getSettings().setBuiltInZoomControls(false);
			index.webView.getSettings().setSupportZoom(false);
			index.webView.getSettings().setSupportMultipleWindows(false);
			// 开启DOM storage API
			index.webView.getSettings().setDomStorageEnabled(true);
			index.webView.getSettings().setAllowFileAccess(false);
			index.webView.getSettings().setLoadsImagesAutomatically(true);
			// 定义Web客户端
			index.webView.setWebViewClient(new IndexWebViewClient(index));
			// 设置chrome client
			index.webView.setWebChromeClient(new IndexChromeClient(index));
			// 加载Url
			index.webView.loadUrl(index.loadUrl);
			break;
		// Needs both the dialog and a live page, since onKeyDown and onDestroy null the dialog.
		case 6:
			if (index.progressDialog != null && AppIndex.instance != null) {
				index.progressDialog.setMessage("正在加载数据，请稍后...");
				index.progressDialog.show();
			}
			break;
		}
	}
}
