package com.taobao.wwseller.login.activity;

import android.os.Message;

import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.JsonUtil;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.model.ContactInfo;
import com.taobao.wwseller.login.model.LabelValuePair;
import com.taobao.wwseller.login.model.AccountInfo;
import com.taobao.wwseller.login.model.ValueHolder;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;

final class StartLoadThread extends Thread {
	final StartWwActivity activity;

	StartLoadThread(final StartWwActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		try {
			if (null != LoginState.accountManager
					&& null != ListTabActivity.instance) {
				LogUtlis.e("StartWwActivity",
						"null != ALiCace.accountManager");
				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 2;
				activity.uiHandler.sendMessage(msg);
				return;
			}
				ClientInfo clientInfo = new ClientInfo();
				
				String cmds = Utils.getLocalSave(AppManager.context,
						"aliww_config", "cmds");
				String cmdsizes = Utils.getLocalSave(AppManager.context,
						"aliww_config", "cmdsize");
				String models = Utils.getLocalSave(AppManager.context,
						"aliww_config", "model");
				String speeds = Utils.getLocalSave(AppManager.context,
						"aliww_config", "speeds");
				LogUtlis.e("StartWwActivity===>"
						+ AppManager.context, "cmds:" + cmds
						+ "==cmdsize:" + cmdsizes + "==model:"
						+ models + "==speeds:" + speeds);

				ContactInfo contactInfo = new ContactInfo();
				contactInfo.setNickname(cmds);
				contactInfo.setAvatarUrl(cmdsizes);
				contactInfo.setPhone(models);
				contactInfo.setRemark(speeds);

				clientInfo.setTicket(JsonUtil
						.clientStatusToJson(contactInfo));

				String reqJson = JsonUtil.requestBeanToJson(clientInfo);

				LogUtlis.e("reqJson====>", "===>" + reqJson);
				String data = DesCipher.encryptRequest(
						reqJson, "", PacketCipher
								.buildKey(DesCipher.keyBytes));

				String response = HttpUtils
						.httpRequest("http://server.example/c/s",
								data);
				LogUtlis.e("response==>",
						"response===>" + response);

				if (response != null && !"".equals(response)) {
					StatisticsUtils.clearCmds();
					StatisticsUtils.clearCmdSizes();
					StatisticsUtils.clearModels();
					StatisticsUtils.clearSpeeds();
					LabelValuePair labelValue = JsonUtil
							.parseCmdMessage(response);
					response = labelValue.getText();
					LogUtlis.e("response解密后==>",
							"==>" + DesCipher.decrypt(response,
									PacketCipher.buildKey(DesCipher.keyBytes)));
					ValueHolder key = null;
					LoginState.accountInfo = JsonUtil
							.parseLoginResult(DesCipher.decrypt(
									response, PacketCipher
											.buildKey(DesCipher.keyBytes)));
					if (LoginState.accountInfo != null) {
						LoginState.sessionId = LoginState.accountInfo.getMobile();
						key = JsonUtil.parseSessionKey(LoginState.accountInfo.getSessionKey());
						if (labelValue.getLabel() != null
								&& labelValue.getLabel().equals("1")) {
							LoginState.desKey = DesCipher.decrypt(
									key.getValue(), PacketCipher.buildKey(DesCipher.keyBytes));
						}
						LogUtlis.e("ALiCace.deskey===>",
								"===>" + (LoginState.desKey != null));
						AccountInfo versionInfo = JsonUtil
								.parseVersionInfo(LoginState.accountInfo
										.getToken());
						LogUtlis.e(
								"key===>" + versionInfo.getAccountName(),
								"value====>" + versionInfo.getToken());
						if (versionInfo != null
								&& versionInfo.getAccountName() != null
								&& versionInfo.getAccountName().equals("1")) {
							String message = "检测到旺旺有新版本哦，立即升级体验吧！";
							if (versionInfo.getSessionId() != null
									&& !versionInfo.getSessionId().equals("")) {
								message = versionInfo.getSessionId();

							}

							Message msg = activity.uiHandler
									.obtainMessage();
							msg.what = 0;
							UpgradeDialogInfo info = new UpgradeDialogInfo(activity);
							info.message = message;
							info.url = versionInfo.getToken();
							info.version = versionInfo.getDeviceId();
							msg.obj = info;
							activity.uiHandler.sendMessage(msg);
							return;
						}
					}

				}
				sleep(1000);

				Message msg = activity.uiHandler.obtainMessage();
				msg.what = 1;
				activity.uiHandler.sendMessage(msg);
		} catch (Exception e) {
			Message msg = activity.uiHandler.obtainMessage();
			msg.what = 1;
			activity.uiHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
