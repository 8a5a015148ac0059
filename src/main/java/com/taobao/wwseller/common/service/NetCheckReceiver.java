/*
 * Reacts to connectivity broadcasts while the session may relogin. A broadcast with the
 * no-connectivity extra stops the network layer, closes windows, marks the list tab offline and
 * shows an offline notification. Otherwise the current Wi-Fi and mobile states are compared with
 * the last recorded network to choose a branch, and each branch starts a thread that calls
 * ConnectionManager.reloginLater. Only the branch for a still-open socket with no switch skips
 * stopping the network. The static preNet keeps the last network kind between broadcasts: 0 for
 * Wi-Fi, 1 for mobile, -1 for none. discountCount counts the disconnect paths for logging.
 */
package com.taobao.wwseller.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.WindowManager;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

public class NetCheckReceiver extends BroadcastReceiver {

	public static NetCheckReceiver instance;
	public static int preNet = 1;
	/**
	 * Compared with preNet, so they share its codes: 0 is Wi-Fi and 1 is mobile.
	 */
	public final int offValue = 0;
	public final int onValue = 1;
	public boolean enabled = true;
	/**
	 * CONNECTIVITY_ACTION is sticky, so registering delivers the current state at once; this
	 * per-instance flag makes each new receiver skip that first delivery.
	 */
	private boolean receivedOnce = false;
	public static int retryCount = 0;
	public static int discountCount = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!receivedOnce) {
			receivedOnce = true;
			return;
		}

		try {
			// Handled only when an account exists, canRelogin is true and isForcedOffline is false.
			if (LoginState.accountManager == null) {
				return;
			}
			if (!LoginState.canRelogin) {
				return;
			}
			if (LoginState.isForcedOffline) {
				return;
			}
			if (!intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				return;
			}
			LogUtlis.e("net==>", intent.getAction());
			// True means no network at all; the default false covers broadcasts that lack the
			// extra.
			boolean nwntk = intent.getBooleanExtra(
					ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			if (nwntk) {// 没有网络
				LogUtlis.e("stopNetWork", Boolean.valueOf(nwntk));
				WindowManager.finishAll();
				NotifyManager.showNotification(R.drawable.avatar_s_offline,
						LoginState.accountManager.accountModel
								.getNickname(), "\u76d1\u542c\u5230\u7f51\u7edc\u65ad\u5f00\u8fde\u63a5!\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u72b6\u51b5!");
				ConnectionManager.stopNetWork();
				if (null != ListTabActivity.instance) {
					ListTabActivity.instance.updateState(1);
				}
				// No thread starts here. With preNet at -1, the next broadcast that finds a
				// network skips both the switch branch and the open-socket branch and takes the
				// NetLostThread path.
				preNet = -1;
				discountCount++;
				LogUtlis.e("rev_discounTime", "1=>" + discountCount);
			} else {
				LogUtlis.e("net==>", Boolean.valueOf(nwntk));
				ConnectivityManager connMgr = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// getNetworkInfo returns null for a type the device lacks. Its state is then
				// taken as null.
				NetworkInfo mobileInfo = connMgr
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				State mobile = mobileInfo == null ? null : mobileInfo.getState();
				NetworkInfo wifiInfo = connMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				State wifi = wifiInfo == null ? null : wifiInfo.getState();
				int nowNet = -1;
				// Wi-Fi takes priority: if both Wi-Fi and mobile are connected, nowNet becomes 0.
				if (null != wifi && wifi == State.CONNECTED) {
					nowNet = 0;
				} else if (null != mobile && mobile == State.CONNECTED) {
					nowNet = 1;
				} else {// 没有网络
					// This branch stores preNet as none and returns, so the checks below do not run.
					LogUtlis.e("net==>", "null == NetWork.s || !NetWork.s.isConnected()");
					ConnectionManager.stopNetWork();
					WindowManager.finishAll();
					if (null != ListTabActivity.instance) {
						ListTabActivity.instance.updateState(1);
					}
					nowNet = -1;
					WindowManager.finishAll();
					discountCount++;
					LogUtlis.e("rev_discounTime", "2=>" + discountCount);
					new OfflineNetThread(this).start();
					preNet = nowNet;
					return;
				}
				LogUtlis.e("net==>", "nownet" + nowNet);
				LogUtlis.e("net==>", "preNet" + preNet);
				// Mobile-to-Wi-Fi switch: preNet 1 and Wi-Fi now connected. preNet is set to 0
				// here and set again to nowNet 0 after the chain.
				if (null != wifi && wifi == State.CONNECTED
						&& preNet == NetCheckReceiver.this.onValue) {// 断网，网络切换
					LogUtlis.e("net==>",
							"null != wifi && wifi == State.CONNECTED && preNet == MOBILE");
					ConnectionManager.stopNetWork();
					WindowManager.finishAll();
					if (null != ListTabActivity.instance) {
						ListTabActivity.instance.updateState(1);
					}
					preNet = NetCheckReceiver.this.offValue;
					discountCount++;
					LogUtlis.e("rev_discounTime", "3=>" + discountCount);

					LogUtlis.e("net==>", "preNet" + preNet);
					new WifiSwitchThread(this).start();
				} else if (ConnectionManager.socket != null
						&& ConnectionManager.socket.isConnected()
						&& preNet != -1) {
					// Reached only with the socket still connected and a network seen last time;
					// Wi-Fi up while mobile is connecting or connected still forces a full
					// reconnect.
					if (null != wifi
							&& null != mobile
							&& wifi == State.CONNECTED
							&& (mobile == State.CONNECTING || mobile == State.CONNECTED)) {
						LogUtlis.e("net==>",
								"wifi == State.CONNECTED &&(mobile == State.CONNECTING || mobile == State.CONNECTED ) ");
						WindowManager.finishAll();
						ConnectionManager.stopNetWork();
						if (null != ListTabActivity.instance) {
							ListTabActivity.instance.updateState(1);
						}
						discountCount++;
						LogUtlis.e("rev_discounTime", "5=>" + discountCount);
						new WifiConnectedThread(this).start();
					} else {
						// Any other change with the socket open, e.g. preNet 0 with Wi-Fi
						// connected and mobile down, only closes windows and relogs, without
						// stopping the network or counting a disconnect.
						LogUtlis.e("net==>", "relogin");
						WindowManager.finishAll();
						new ReloginThread(this).start();
					}
				} else {
					// Socket missing or closed, or preNet -1: handled as a lost connection.
					LogUtlis.e("net==>", "null == NetWork.s || !NetWork.s.isConnected()");
					ConnectionManager.stopNetWork();
					WindowManager.finishAll();
					if (null != ListTabActivity.instance) {
						ListTabActivity.instance.updateState(1);
					}
					discountCount++;
					LogUtlis.e("rev_discounTime", "4=>" + discountCount);
					WindowManager.finishAll();
					new NetLostThread(this).start();
				}
				// Stored after every branch that does not return, so the next broadcast compares
				// against this one's network.
				preNet = nowNet;
			}

		} catch (Throwable e) {
			// Catching Throwable means a failure, such as a null account model when building the
			// notification, is logged instead of ending the broadcast with an exception.
			LogUtlis.e("onReceiveError", e);
		}

	}

}
