/*
 * A service that can be both started and bound. Its binder only holds the service itself. Each
 * start increments a counter shared by all instances, then parses a locally saved JSON string and
 * reads four string fields from it. Any failure, such as text that will not parse or a missing
 * key, is caught and logged, so a start never throws.
 */
package com.taobao.wwseller.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;

import org.json.JSONObject;

public class ALiPushService extends Service {

	private PushServiceBinder binder = new PushServiceBinder(this);

	/**
	 * Static, so it counts starts across every instance for the life of the process.
	 */
	private static int startCount = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtlis.e("ALiPushService+>", "run");
		super.onStart(intent, startId);
		startCount++;
		try {
			String json = Utils.getLocalSave(this, "push_name", "push_name");
			// JSONObject throws if the stored text is not a JSON object, and getString throws when
			// a key is absent; both end in the catch below.
			JSONObject obj = new JSONObject(json);
			obj.getString("zd");
			obj.getString("ss");
			obj.getString("contact");
			obj.getString("nickname");
		} catch (Throwable e) {
			LogUtlis.e("ALiPushServiceonStart", e);
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
