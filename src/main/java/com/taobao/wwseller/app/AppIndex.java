/*
 * Hosts one web app page made of a title bar, a WebView and a bottom bar with back, forward and
 * reload buttons. onCreate reads the loadurl, appname, check and autologin extras, builds the
 * layout in code and posts message 5 to IndexHandler one second later, where the WebView is set up
 * and the URL loaded. Other threads and web callbacks reach the UI only through handler messages:
 * 1 goes back, 2 shows a toast, 3 passes a scan id to the page, 4 starts a login and 6 shows the
 * progress dialog. requestLogin performs a blocking form POST of JSON credentials and wraps the
 * reply in a LoginResponse.
 */
package com.taobao.wwseller.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.ui.ProgressDialog2;

import net.lorsatec.taobao.db.AppManagerSqlDao;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

public class AppIndex extends ALiCommonActivityEx {

	/**
	 * Only the value 1 makes message 5 run the session check before loading, and it takes priority
	 * over autoLogin.
	 */
	String check;
	/**
	 * Start URL from the loadurl extra; message 5 may replace it with a rewritten URL before the
	 * WebView loads it.
	 */
	String loadUrl;
	/**
	 * The value 1 makes message 5 append the login user id and token to loadUrl, unless check is
	 * also 1.
	 */
	String autoLogin;
	/**
	 * The live page, set in onCreate; a second page finishes the first, and onDestroy clears it
	 * only while it still points at its own activity.
	 */
	public static AppIndex instance = null;
	private String appName;

	boolean pageLoaded = false;
	boolean initialized = false;

	LinearLayout rootLayout;

	WebView webView = null;

	private RelativeLayout headLayout;
	private RelativeLayout barLayout;

	private ImageView backIcon, gotoIcon, updateIcon;
	private Button leftButton, rightButton;
	EditText nameInput, pwdInput;
	TextView loadingText = null;
	private LinearLayout gotoLayout, backLayout, updateLayout;
	private TextView messageInfo;

	private DisplayMetrics metrics;
	private int screenWidth, screenHeight;

	public AlertDialog dialog;
	private AlertDialog alertDialog;
	/**
	 * onKeyDown and onDestroy dismiss this dialog and set it to null, so later users must check
	 * for null, as message 6 does.
	 */
	public ProgressDialog progressDialog = null;
	private ProgressDialog2 loadingDialog = null;
	private boolean firstLoad = true;

	/**
	 * Created by message 5 before the page loads; showScanId reads its reflshid, so it relies on
	 * message 5 having run.
	 */
	WwJsService jsService = null;

	Handler handler = new IndexHandler(this);

	private String username = null;
	private String password = null;

	/**
	 * Swaps each nav icon between its active and inactive drawable according to the WebView
	 * history. Either icon may be null, but webView must already exist, which onCreate ensures
	 * before its first call.
	 */
	final void updateNavButtons() {
		if (gotoIcon != null) {
			if (webView.canGoForward()) {
				gotoIcon.setImageResource(R.drawable.w_go_on);
			} else {
				gotoIcon.setImageResource(R.drawable.w_go_down);
			}
		}
		if (backIcon != null) {
			if (webView.canGoBack()) {
				backIcon.setImageResource(R.drawable.w_back_on);
			} else {
				backIcon.setImageResource(R.drawable.w_gobck_down);
			}
		}
	}

	/**
	 * Posts the text as message 2 so the toast is shown on the handler's thread, whatever thread
	 * calls this.
	 */
	final void sendToastMessage(String msg) {
		Message m = handler.obtainMessage();
		m.what = 2;
		m.obj = msg;
		handler.sendMessage(m);
	}

	/**
	 * Sends the name and password, plus the check code pair, as one JSON string in a form field
	 * named context to AppState.loginUrl. Returns null on a non-200 status, on any error before
	 * the reply, or when the body cannot be read, and otherwise a LoginResponse built from the
	 * whole body. Only errors from the request or from closing show a toast.
	 */
	public final LoginResponse requestLogin(String username,
			String pwd, String checkCodeId, String checkCode) {
		HttpResponse res = null;
		DefaultHttpClient client = null;
		try {
			HttpPost httpRequest = new HttpPost();
			BasicHttpParams httpParams = new BasicHttpParams();
			// Connecting and reading are each capped at 30 seconds, so execute blocks for at most
			// about that long per phase.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);

			httpRequest.setParams(httpParams);
			client = new DefaultHttpClient(httpParams);
			java.net.Proxy proxy = null;

			// A null default host means no proxy. Otherwise the same host and port become the
			// client's default route, and the java.net.Proxy object only records that one exists.
			String ph = Proxy.getDefaultHost();
			int pp = Proxy.getDefaultPort();
			if (ph != null) {
				InetSocketAddress addr = new InetSocketAddress(ph, pp);
				proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, addr);
			}
			if (proxy != null) {
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(ph, pp));
			}
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			LoginParams loginParms = new LoginParams(username,
					pwd);

			// A code without its id, or an id without its code, is dropped; both must be non-null.
			if((checkCodeId!=null)&&(checkCode!=null)){
				loginParms.setCheckCode(checkCode);
				loginParms.setCheckCodeId(checkCodeId);
			}
			String loginParmsJosn = loginParms.toJson();
			// 添加请求的参数
			params.add(new BasicNameValuePair("context", loginParmsJosn));
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpRequest.setParams(httpParams);
			httpRequest.setURI(URI.create(AppState.loginUrl));
			res = client.execute(httpRequest);

			// 获得响应信息
			if (res.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_OK) {
				// A non-200 answer returns null without a toast, unlike a thrown exception.
				client.getConnectionManager().shutdown();
				return null;
			}
		} catch (Exception e) {
			sendToastMessage("网络连接出现异常...");
			e.printStackTrace();
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
			return null;
		}
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		try {
			try {
				inputStream = res.getEntity().getContent();
				bufferedReader = new BufferedReader(new InputStreamReader(
						inputStream, "UTF-8"));
				StringBuffer buffer = new StringBuffer();
				String line = "";
				// readLine drops line ends, so two lines a and b arrive as ab.
				while ((line = bufferedReader.readLine()) != null) {
					buffer.append(line);
				}
				String info = buffer.toString();
				LogUtlis.e("info","siglntrue**************"+info);
				return new LoginResponse(info);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				// Runs on both the return path and the error path. If a close throws here, the
				// outer catch turns even a parsed reply into null and a toast.
				client.getConnectionManager().shutdown();
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			}
		} catch (Exception e) {
			sendToastMessage("网络连接出现异常...");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Queues the scan id as message 3 so showScanId runs on the handler's thread rather than the
	 * caller's.
	 */
	static void onScanIdReceived(AppIndex activity, String scanId) {
		Message m = activity.handler.obtainMessage();
		m.what = 3;
		m.obj = scanId;
		activity.handler.sendMessage(m);
	}

	static void onLoginSuccess(AppIndex activity) {
		AppState.loginFlag = true;
	}

	/**
	 * Starts a fresh DismissProgressThread on every call. It is called when a load reaches 100
	 * percent and on message 0.
	 */
	public final void startTask() {
		DismissProgressThread dp = new DismissProgressThread(this);
		dp.start();
	}


	/**
	 * Calls the page's showscanid function with the scanned value and the id stored by
	 * openscanning. For example, scan it's with stored id 7 gives
	 * javascript:showscanid('it\'s','7').
	 */
	public final void showScanId(String scanId) {
		if (webView != null) {
			LogUtlis.e("WwJsService=>", scanId);
			String url = "javascript:showscanid('" + escapeJs(scanId) + "','"
					+ escapeJs(jsService.reflshid) + "')";
			webView.loadUrl(url);
		}
	}

	// 转义后再拼入js字符串，避免内容被当作脚本执行
	private static String escapeJs(String value) {
		// A null value stays null, and the string concatenation in showScanId then writes it as
		// the text null.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes added before quotes and line breaks
		// are not doubled again.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppManagerSqlDao.getInstance(this);

		LogUtlis.e("AppIndex====>", "onCreate====>");
		// Only one web app page is kept: a new one finishes the one before.
		if (instance != null) {
			// Finishing the old page only starts its teardown. Its onDestroy runs later and finds
			// instance already pointing at the new page.
			instance.finish();
			instance = null;
		}
		instance = this;

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		LogUtlis.e("view", "height" + metrics.heightPixels);
		LogUtlis.e("view", "width" + metrics.widthPixels);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// 获取Intent
		Intent it = getIntent();
		Bundle bundle = it.getExtras();
		if (bundle != null) {
			loadUrl = bundle.getString("loadurl");
			appName = bundle.getString("appname");
			check = bundle.getString("check");
			autoLogin = bundle.getString("autologin");
		}
		// finish() does not return from onCreate, so the views are still built. Message 5 later
		// finishes again when the URL is null or empty.
		if (loadUrl == null) {
			finish();
		}
		// 创建ProgressDialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在登陆中请稍候...");
		// Back can cancel the dialog but a touch outside it cannot. Dismissal by any route reaches
		// the dismiss listener.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnDismissListener(new StopLoadingOnDismissListener(
				this));
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater li = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		barLayout = (RelativeLayout) li.inflate(R.layout.web_bar, null);
		headLayout = (RelativeLayout) li.inflate(R.layout.web_head_layout, null);

		leftButton = (Button) headLayout.findViewById(R.id.left_button);
		rightButton = (Button) headLayout.findViewById(R.id.right_button);
		rightButton.setVisibility(View.GONE);
		messageInfo = (TextView) headLayout.findViewById(R.id.message_info);

		backLayout = (LinearLayout) barLayout.findViewById(R.id.button_goback);
		gotoLayout = (LinearLayout) barLayout.findViewById(R.id.button_goto);
		updateLayout = (LinearLayout) barLayout
				.findViewById(R.id.button_update);
		backIcon = (ImageView) barLayout.findViewById(R.id.button_goback_icon);
		gotoIcon = (ImageView) barLayout.findViewById(R.id.button_goto_icon);
		updateIcon = (ImageView) barLayout.findViewById(R.id.button_update_icon);

		RelativeLayout rl = (RelativeLayout) li.inflate(R.layout.webview, null);
		webView = (WebView) rl.findViewById(R.id.webview);
		loadingText = (TextView) rl.findViewById(R.id.ts);

		// Removes 25 dp from the height, gives the bottom bar 100 dp and the WebView the rest. For
		// example, 1280 px at density 2 leaves 1230; the bar takes 200 and the WebView 1030, and
		// the head bar adds its own content height.
		screenHeight = screenHeight - (int) (25 * metrics.density);
		int bakHeight = (int) (100 * metrics.density);
		final int contentHeight = screenHeight - bakHeight;
		rootLayout.addView(headLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rootLayout.addView(rl, LayoutParams.MATCH_PARENT, contentHeight);
		rootLayout.addView(barLayout, LayoutParams.MATCH_PARENT, bakHeight);

		messageInfo.setText(appName);
		setContentView(rootLayout);
		updateNavButtons();

		leftButton.setOnClickListener(new FinishClickListener(this));
		backLayout.setOnClickListener(new GoBackClickListener(this));
		gotoLayout.setOnClickListener(new GoForwardClickListener(this));
		updateLayout.setOnClickListener(new ReloadClickListener(this));
		loadingDialog = new ProgressDialog2(this);
		loadingDialog.setMessage("正在加载数据,请稍后...");
		loadingDialog.setCancelable(true);

		if ((username != null) && (password != null)) {
			try {
				username = URLEncoder.encode(username, "GBK");
				password = URLEncoder.encode(password, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		// WebView setup is deferred to message 5, which runs about one second after onCreate on
		// the handler.
		Message m = handler.obtainMessage();
		m.what = 5;
		handler.sendMessageDelayed(m, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}

		// Keeps a newer page registered: after a second page's onCreate finished this one,
		// instance already points at the new page.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// Only the first back press is handled here. Key repeats and other keys go to the
			// default handling.
			if (keyCode != KeyEvent.KEYCODE_BACK
					|| event.getRepeatCount() != 0) {
				return super.onKeyDown(keyCode, event);
			}
			// Going back is posted as message 1, which checks canGoBack again before acting.
			if (webView != null && webView.canGoBack()) {
				LogUtlis.e("onKeyDown==>", "web.goBack()");
				Message m = handler.obtainMessage();
				m.what = 1;
				handler.sendMessage(m);
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
