package com.taobao.wwseller.login.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.content.Intent;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.WindowManager;

import java.io.File;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StartHandler extends Handler {
	final StartWwActivity activity;

	StartHandler(final StartWwActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		UpgradeDialogInfo udi;
		switch (paramMessage.what) {
		case 0:
			udi = (UpgradeDialogInfo) paramMessage.obj;
			StartWwActivity.showUpdateDialog(activity, udi.message, udi.url, udi.version);
			break;
		case 1:
			try {

				try {
					ActivityManager manager = (ActivityManager) activity
							.getSystemService(Context.ACTIVITY_SERVICE);
					int memClass = manager.getMemoryClass();
					LogUtlis.e("activityManager", "max" + memClass);
					String sdcardState = Environment.getExternalStorageState();
					if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
						String camePath = Environment
								.getExternalStorageDirectory().getAbsolutePath();
						String noMediaPath = camePath + "/mjww/Camera/.nomedia/";
						File outPutPath = new File(noMediaPath);
						if (!outPutPath.exists()) {
							outPutPath.mkdirs();
						}
					}
				} catch (Exception e) {
					LogUtlis.e("makedirerror", e);
				}
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("app_name", "支付宝");
				jsonObject.put("app_icon", "alipay.png");
				jsonObject.put("app_url", " http:\\m.alipay.com");
				jsonObject.put("authlogin", "0");
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("app_name", "卖家中心");
				jsonObject1.put("app_icon", "sellerindex.png");
				jsonObject1.put("app_url", "http://mai.taobao.com/seller_admin.htm");
				jsonObject1.put("authlogin", "1");
				jsonArray.put(jsonObject);
				jsonArray.put(jsonObject1);
				LogUtlis.e("json", "[{\"authlogin\":\"0\",\"app_name\":\"支付宝\",\"app_url\":\" http://m.alipay.com\",\"app_icon\":\"alipay.png\"},{\"authlogin\":\"1\",\"app_name\":\"卖家中心\",\"app_url\":\"http://mai.taobao.com/seller_admin.htm\",\"app_icon\":\"sellerindex.png\"}]");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String guid_config = Utils.getLocalSave(activity,
					"aliww_config", "guid_config");
			if (guid_config != null && guid_config.equals("1")) {
				LoginActivity.fromStart = true;
				IntentUtils.intentToClass(activity, LoginActivity.class, -1);
			} else {
				IntentUtils.intentToClass(activity, NavigationActivity.class, -1);
				Utils.setLocalSave(activity, "aliww_config",
						"guid_config", "1");
			}
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			ConnectionManager.onDisconnect("StartWwActivityonCreate");
			NotifyManager.cancelAllNotifications();
			WindowManager.init();
			WindowManager.finishAll();
			activity.finish();
			break;
		case 2:
			IntentUtils.intentToClass(activity, ListTabActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.finish();
			break;
		}
	}
}
