/*
 * Login helpers for server lists, relogin and locally saved settings. Server lists come from a
 * built-in host list or from an HTTP body of comma-separated host:port pairs, each turned into a
 * ServerInfo. reLogin disconnects, saves push settings, closes open screens, releases the account
 * manager, and stops the background service and notifications before starting LoginActivity.
 */
package com.taobao.wwseller.login.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.wwseller.common.service.ALiService;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.activity.GoodFridList;
import com.taobao.wwseller.grouptalking.activity.GroupList;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.activity.LoginActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.setting.activity.MoreActivity;
import com.taobao.wwseller.setting.activity.SetActivity;
import com.taobao.wwseller.talking.activity.MessageList;
import com.taobao.wwseller.talking.activity.TalkingHelp;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;
import net.lorsatec.taobao.wangwang.packet.ServerInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ALiLoginUtils {

	/**
	 * 
	 * @description 获取默认的服务器地址列表
	 * @method getDefaultServers
	 * @return List
	 */
	public static List getDefaultServers() {
		List list = new ArrayList();
		String serversstr = "203.0.113.1:16000#203.0.113.2:16000#203.0.113.3:16000#203.0.113.4:16000#203.0.113.5:16000";
		// Entries are split on '#' and each host from its port on ':'; an entry without a numeric
		// port would throw, so the built-in string must keep that form.
		String[] serversstrs = serversstr.split("#");
		for (int i = 0; i < serversstrs.length; i++) {
			String str = serversstrs[i];
			String[] strs = str.split(":");
			String host = strs[0];
			int port = Integer.parseInt(strs[1]);
			ServerInfo si = new ServerInfo();
			si.setHost(host);
			si.setPort(port);
			list.add(si);
		}
		return list;
	}

	/**
	 * 
	 * @description 从网络请求获取服务器路由列表
	 * <p>
	 * <li>用途：从服务器上获取服务器地址端口列表，返回的是服务器的地址列表</li>
	 * @method fetchServers
	 * @param wangwangurl
	 * @return List
	 */
	public static List fetchServers(String wangwangurl) {
		List list = new ArrayList();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			LogUtlis.e("getIps====>", "wangwangurl===>" + wangwangurl);
			URI uri = URI.create(wangwangurl);
			HttpGet request = new HttpGet(uri);
			HttpParams params = new BasicHttpParams();
			// Both the connect and the read timeout are 30 seconds, given in milliseconds.
			HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			request.setParams(params);
			request.setHeader("Accept",
					"text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			request.setHeader("Accept-Language", "zh-CN,zh;q=0.8");
			request.setHeader("Accept-Encoding", "deflate,sdch");
			request.setHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.3");
			HttpResponse resp = httpClient.execute(request);
			LogUtlis.e("getIps====>", "wangwangurl===>" + resp);
			int statusCode = resp.getStatusLine().getStatusCode();
			LogUtlis.e("getIps====>", "statusCode===>" + statusCode);
			// Any status other than 200 returns an empty list instead of throwing.
			if (statusCode == 200) {
				String body = EntityUtils.toString(resp.getEntity());
				// For example, the body "h1:16001,h2:x" gives h1 on port 16001 and h2 on the
				// fallback port 16000.
				String[] ipstrs = body.split(",");
				for (int i = 0, size = ipstrs.length; i < size; i++) {
					String ipstr = ipstrs[i];
					int londIndex = ipstr.indexOf(":");
					// Pieces without a colon are skipped; only the first colon splits, so the port
					// text is everything after it.
					if (londIndex >= 0) {
						String ip = ipstr.substring(0, londIndex);
						String portstr = ipstr.substring(londIndex + 1);
						ServerInfo info = new ServerInfo();
						info.setHost(ip);
						int port = 16000;
						try {
							port = Integer.valueOf(portstr);
							info.setPort(port);
						} catch (NumberFormatException e) {
							port = 16000;
							info.setPort(port);
						}
						LogUtlis.e("ip==>", "==>" + ip);
						LogUtlis.e("portstr==>", "==>" + portstr);
						list.add(info);
					}
				}
			}
			// The finally block shuts down the client's connection manager on this return and on
			// the exception path, which returns whatever was collected before the failure.
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return list;
	}

	
	/**
	 * Logs and swallows any Throwable, so a failure partway through leaves the later steps undone.
	 */
	public static void reLogin(int lastID, boolean state,Activity activity) {

		try {
			ConnectionManager.onDisconnect("ALiloginUtilsReLogin");
			// savePushSettings reads LoginState.accountManager, so it must run before the account
			// is released below.
			savePushSettings();
			// Each screen kept in a static instance field is finished and the field cleared, so no
			// reference to it outlives the session.
			if (null != ListTabActivity.instance) {
				ListTabActivity.instance.finish();
				ListTabActivity.instance = null;
			}

			if (null != MessageList.instance) {
				MessageList.instance.finish();
				MessageList.instance = null;
			}
			if (null != GoodFridList.instance) {
				GoodFridList.instance.finish();
				GoodFridList.instance = null;
			}

			if (null != GoodFridList.instance) {
				GoodFridList.instance.finish();
				GoodFridList.instance = null;
			}

			if (null != MoreActivity.instance) {
				MoreActivity.instance.finish();
				MoreActivity.instance = null;
			}

			if (null != GroupList.instance) {
				GroupList.instance.finish();
				GroupList.instance = null;
			}

			if (null != TalkingHelp.instance) {
				TalkingHelp.instance.finish();
				TalkingHelp.instance = null;
			}
			WindowManager.finishAll();
			if (LoginState.accountManager != null) {
				LoginState.accountManager.cleanUp();
				LoginState.accountManager = null;
			}
			LoginState.canRelogin = false;
			activity.stopService(new Intent(activity, ALiService.class));
			NotifyManager.cancelAllNotifications();
			
			// The new LoginActivity receives the previous account id under "accountid" and the
			// state flag under "idnowlogin"; the calling activity then finishes.
			Intent intent = new Intent(activity, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("idnowlogin", state);
			bundle.putInt("accountid", lastID);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
		} catch (Throwable e) {
			LogUtlis.e("ALiLoginUtilsErrorreLogin()", e);
		}

		return;

	}

	/**
	 * True when a non-empty value is stored in "binduserfile" under the key LoginState.bindId.
	 */
	public static boolean isBound() {
		LogUtlis.e("isBind", LoginState.bindId);
		String isBind = Utils.getLocalSave(AppManager.context, "binduserfile",
				LoginState.bindId);
		if (Utils.StringisNotNull(isBind)) {
			return true;
		} else {
			return false;
		}

	}

	
	/**
	 * Writes nothing unless SetActivity.isPushNameSaved is true. It then stores the account's
	 * contact, nickname, zd from getIsviberate and ss from getIsmute as JSON under "push_name",
	 * with each boolean written as "1" or "0".
	 */
	public static void savePushSettings() {
		try {
			if (SetActivity.isPushNameSaved()) {
				JSONObject json = new JSONObject();
				json.put("contact", LoginState.accountManager.accountModel.getContact());
				json.put("nickname", LoginState.accountManager.accountModel.getNickname());
				json.put("zd",
						String.valueOf(LoginState.accountManager.accountModel
								.getIsviberate() ? 1 : 0));
				json.put("ss", String.valueOf(LoginState.accountManager.accountModel
						.getIsmute() ? 1 : 0));

				Utils.setLocalSave(AppManager.context, "push_name", "push_name",
						json.toString());

			}
		} catch (Exception e) {
			// A null account manager surfaces here as an exception that is only logged, so nothing
			// is saved.
			LogUtlis.e("startPushServiceError", e);
		}
	}

}
