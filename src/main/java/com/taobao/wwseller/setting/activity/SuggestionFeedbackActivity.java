/*
 * Collects a suggestion text and a contact and sends them, with device info, as one encrypted
 * request to the feedback URL. Results reach the UI only through the handler. showMessage posts
 * what 0 with a text, and a successful send posts what 1 with a thank-you text. onCreate wires the
 * return and submit buttons, then opens the keyboard half a second later from a Timer.
 */
package com.taobao.wwseller.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.model.SuggestRequest;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.utils.JsonUtil;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.util.Timer;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;

import org.json.JSONObject;

public class SuggestionFeedbackActivity extends ALiCommonActivityEx {
     EditText contactWayEdit;
     EditText suggestionEdit;
     private ImageView addButton;
     ProgressDialog2 waitDialog;
     /**
      * FeedbackHandler receives what 0 for status texts and what 1 for the success text.
      */
     Handler handler=new FeedbackHandler(this);

	/**
	 * Lets classes in the same package reach the private showMessage.
	 */
	static void postMessage(SuggestionFeedbackActivity activity, String message) {
		activity.showMessage(message);
	}

	/**
	 * The positive button's listener receives what, so the caller decides what happens after the
	 * dialog is confirmed.
	 */
	static void showTipDialog(SuggestionFeedbackActivity activity, String message, int what) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle("旺旺提示");
		builder.setMessage(message);
		builder.setPositiveButton(R.string.CYes, new DialogFinishListener(activity, what));
		builder.create().show();
	}

	/**
	 * The payload is layered. Device info goes to clientInfo as JSON, and nick/text/contact go to
	 * content as JSON. The whole request JSON is then encrypted with the fixed request key (the
	 * bootstrap key, as the start-config request has it) and wrapped with the app key (LoginState.fixedKey).
	 */
	static void sendSuggestion(SuggestionFeedbackActivity activity, String text, String contact) {
		// The outer try covers reading device info and building the client info JSON. Both levels
		// report a failure with the same text.
		try {
			String deviceId = StatisticsUtils.getDeviceId();
			String clientVersion = StatisticsUtils.getClientVersion();
			String osVersion = StatisticsUtils.getOsVersion();
			String deviceModel = StatisticsUtils.getDeviceModel();
			SuggestRequest request = new SuggestRequest();
			ClientInfo clientInfo = new ClientInfo();
			clientInfo.setDeviceId(deviceId);
			clientInfo.setClientVersion(clientVersion);
			clientInfo.setOsVersion(osVersion);
			clientInfo.setDeviceModel(deviceModel);
			request.setClientInfo(JsonUtil.requestBeanToJson(clientInfo));
			JSONObject object = new JSONObject();
			try {
				object.put("nick", LoginState.accountManager.accountModel.getContactname());
				object.put("text", text);
				// A null or empty contact is sent as an empty string, so the "contact" key is
				// always present.
				object.put("contact", contact == null || contact.length() == 0 ? "" : contact);
				request.setContent(object.toString());
				String reqJson = JsonUtil.toJson(request);
				LogUtlis.e("reqJson====>", "===>" + reqJson);
				// {"sid": app key, "requestdata": the request encrypted with the request key}
				String requestJson = DesCipher.encryptRequest(reqJson, LoginState.fixedKey, PacketCipher.buildKey(DesCipher.keyBytes));
				LogUtlis.e("request====>", "===>" + requestJson);
				String response = HttpUtils.httpRequest("http://feedback.example/c/suggest", requestJson);
				LogUtlis.e("response==>", "response===>" + response);
				// Only a null response counts as failure; any non-null response, even an error
				// body, counts as success.
				if (response == null) {
					activity.showMessage("发送失败！");
				} else {
					Message msg = activity.handler.obtainMessage();
					msg.what = 1;
					msg.obj = "感谢您对旺旺卖家版的支持！";
					activity.handler.sendMessage(msg);
				}
			} catch (Exception e) {
				activity.showMessage("发送失败！");
				e.printStackTrace();
			}
		} catch (Exception e) {
			activity.showMessage("发送失败！");
			e.printStackTrace();
		}
	}

	static void showWaitDialog(SuggestionFeedbackActivity activity) {
		// Replaces any earlier dialog reference. The dialog can be cancelled with back.
		activity.waitDialog = new ProgressDialog2(activity);
		activity.waitDialog.setMessage("发送中请稍候！");
		activity.waitDialog.setCancelable(true);
		activity.waitDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taosuggestion);
		StatisticsUtils.recordModelCount(17);
		findViewById(R.id.returnButton).setOnClickListener(new FeedbackCloseListener(this));
       contactWayEdit = (EditText)findViewById(R.id.contactWay);
       suggestionEdit = (EditText)findViewById(R.id.editText1);
       addButton = (ImageView) findViewById(R.id.addbutton);
       addButton.setOnClickListener(new FeedbackSubmitListener(this));
       InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
 	   // The ShowKeyboardTask runs once, 500 ms later, on the Timer's own thread rather than the
 	   // UI thread.
 	   Timer timer = new Timer();
 	   timer.schedule(new ShowKeyboardTask(this,imm), 500);
	}

/**
 * Handler.sendMessage may be called from any thread, so sendSuggestion can report through this
 * method whatever thread it runs on.
 */
private void showMessage(String message){
	Message msg=handler.obtainMessage();
	msg.what=0;
	msg.obj=message;
	handler.sendMessage(msg);
}
}
