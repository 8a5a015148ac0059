/*
 * Runs on a background thread to install or uninstall the plug-in shown in PlugsSettingActivity,
 * choosing by installState and flipping it. It builds a request from collected statistics plus the
 * user and plug-in ids, encrypts it with the session DES key, and posts it to the matching
 * endpoint. Results go back through the activity's handler: what 3 shows a loading dialog with its
 * text, what 0 or 1 carries the parsed ProfileInfo, and what 2 reports a failure. A successful
 * reply also rewrites the locally saved plug-in list and LoginState's groupChild.
 */
package com.taobao.wwseller.login.activity;

import android.os.Message;

import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.model.AccountInfo2;
import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.model.ContactInfo;
import com.taobao.wwseller.login.model.NamePair;
import com.taobao.wwseller.login.model.ProfileInfo;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.JsonUtil;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.talking.parser.Base64Decoder;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;

final class PlugsInstallThread extends Thread
{
    PlugsInstallThread(PlugsSettingActivity plugsSettingActivity)
    {
        super();
        this.plugsSettingActivity = plugsSettingActivity;
    }

    public final void run()
    {
        super.run();
        try {
            ClientInfo clientInfo = new ClientInfo();
            // Four statistics strings are packed into a ContactInfo whose fields serve as slots:
            // nickname holds the cmds, avatar URL the sizes, phone the models and remark the
            // speeds.
            String cmds = StatisticsUtils.getCmdsJson();
            String cmdSizes = StatisticsUtils.getCmdSizesJson();
            String models = StatisticsUtils.getModelsJson();
            String speeds = StatisticsUtils.getRecentSpeeds();
            ContactInfo f2ContactInfo = new ContactInfo();
            f2ContactInfo.setNickname(cmds);
            f2ContactInfo.setAvatarUrl(cmdSizes);
            f2ContactInfo.setPhone(models);
            f2ContactInfo.setRemark(speeds);
            clientInfo.setTicket(JsonUtil.clientStatusToJson(f2ContactInfo));
            // The business data is JSON with the user nick and the plug-in's app id, which is
            // taken from plugInfo's nickname, for example {"nick":"amy","appid":"12"}.
            String bussinData = (new StringBuilder("{\"nick\":\"")).append(LoginState.userName).append("\",\"appid\":\"").append(this.plugsSettingActivity.plugInfo.getNickname()).append("\"}").toString();
            LogUtlis.e("mBussinessData===>", "===>" + bussinData);
            clientInfo.setUid(bussinData);
            NamePair namePair = new NamePair();
            String bussinJson = JsonUtil.requestBeanToJson(clientInfo);
            LogUtlis.e("reqJson====>", "===>" + bussinJson);
            namePair.setName(LoginState.sessionId);
            // Only the request bean is encrypted; the session id goes unencrypted beside it in the
            // NamePair.
            namePair.setAlias(DesCipher.encrypt(bussinJson, LoginState.desKey));
            String params = JsonUtil.sidRequestToJson(namePair);
            LogUtlis.e("request====>", "===>" + params);
            Message message = this.plugsSettingActivity.handler.obtainMessage();
            message.what = 3;
            String webReqUrl;
            // installState is flipped before the request is sent: 1 becomes 0 and picks the
            // uninstall endpoint, and any other value becomes 1 and picks install. The new value
            // is later used as message2.what, which PlugsSettingHandler handles in its 0 and 1
            // cases.
            if (this.plugsSettingActivity.installState == 1)
            {
                this.plugsSettingActivity.installState = 0;
                webReqUrl = "http://plugs.example/app/uninstall";
                message.obj = "正在卸载,请稍后...";
            } else
            {
                this.plugsSettingActivity.installState = 1;
                webReqUrl = "http://plugs.example/app/install";
                message.obj = "正在安装,请稍后...";
            }
            // The loading message is queued before the blocking request, so the dialog can appear
            // while the request runs.
            this.plugsSettingActivity.handler.sendMessage(message);
            String response = HttpUtils.httpRequest(webReqUrl, params);
            LogUtlis.e("response==>", "response===>" + response);
            // The statistics buffers are cleared only once a non-empty reply has arrived.
            if (response != null && !"".equals(response))
            {
                StatisticsUtils.clearCmds();
                StatisticsUtils.clearCmdSizes();
                StatisticsUtils.clearModels();
                StatisticsUtils.clearSpeeds();
                // The reply's text field is DES-decrypted and parsed as a login result, and its
                // session-key field is Base64-decoded into the app details JSON. The decryption
                // also runs once more just for the log line.
                String encrypted = JsonUtil.parseCmdMessage(response).getText();
                LogUtlis.e("response解密后==>", "==>" + DesCipher.decrypt(encrypted, LoginState.desKey));
                AccountInfo2 accountInfo = JsonUtil.parseLoginResult(DesCipher.decrypt(encrypted, LoginState.desKey));
                if (accountInfo != null)
                {
                    String detail = Base64Decoder.decode(accountInfo.getSessionKey());
                    LogUtlis.e("返回的安装后的数据===>", "===>" + detail);
                    ProfileInfo appprofile = JsonUtil.parseAppInfo(detail);
                    if (appprofile != null)
                    {
                        // The merged list is saved in the aliww_config store under the user name
                        // plus "_plugs_data", for example "amy_plugs_data". It is then parsed back
                        // into groupChild, so memory matches what was stored.
                        String appList = JsonUtil.appListToJson(LoginState.accountManager.groupChild, appprofile);
                        Utils.setLocalSave(AppManager.context, "aliww_config", (new StringBuilder(String.valueOf(LoginState.userName))).append("_plugs_data").toString(), appList);
                        LoginState.accountManager.groupChild = JsonUtil.parseAppList(appList);
                        Message message2 = this.plugsSettingActivity.handler.obtainMessage();
                        message2.what = this.plugsSettingActivity.installState;
                        message2.obj = appprofile;
                        this.plugsSettingActivity.handler.sendMessage(message2);
                    }
                }
            }
        }
        catch (Throwable e) {
            // Any exception, including one raised while parsing, sends what 2 so the handler
            // closes the loading dialog.
            Message message = this.plugsSettingActivity.handler.obtainMessage();
            message.what = 2;
            this.plugsSettingActivity.handler.sendMessage(message);
            e.printStackTrace();
            LogUtlis.e("plugsSettingActivity===>", e);
        }
    }

    final PlugsSettingActivity plugsSettingActivity;
}
