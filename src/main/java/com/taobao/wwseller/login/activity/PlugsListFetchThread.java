/*
 * Background thread that reports the queued usage statistics to the server and gets the plugin app
 * list back. The request is nested JSON: the four statistics strings sit in a ContactInfo inside a
 * ClientInfo, and that JSON is DES-encrypted with the session key and paired with the session id.
 * The reply is decrypted and its payload Base64-decoded. The payload is then saved per user in
 * local storage and parsed into the session's groupChild before the plug data is refreshed.
 */
package com.taobao.wwseller.login.activity;

import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.model.AccountInfo2;
import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.model.ContactInfo;
import com.taobao.wwseller.login.model.NamePair;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.JsonUtil;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.talking.parser.Base64Decoder;
import net.lorsatec.taobao.wangwang.crypto.DesCipher;

final class PlugsListFetchThread extends Thread {
    final SystemPlugsActivity activity;

    PlugsListFetchThread(SystemPlugsActivity systemplugsactivity) {
    activity = systemplugsactivity;
    }

    // Fetches the plugin app list from the server and caches it locally.
    @Override
    public final void run() {
        super.run();
        try {
            ClientInfo clientinfo = new ClientInfo();
            String s = StatisticsUtils.getCmdsJson();
            String s1 = StatisticsUtils.getCmdSizesJson();
            String s2 = StatisticsUtils.getModelsJson();
            String s3 = StatisticsUtils.getRecentSpeeds();
            ContactInfo contactinfo = new ContactInfo();
            // The four statistics strings go into the nickname, avatar URL, phone and remark
            // fields, in that order; changing this mapping changes the request body.
            contactinfo.setNickname(s);
            contactinfo.setAvatarUrl(s1);
            contactinfo.setPhone(s2);
            contactinfo.setRemark(s3);
            clientinfo.setTicket(JsonUtil.clientStatusToJson(contactinfo));
            clientinfo.setUid((new StringBuilder()).append("{\"nick\":\"").append(LoginState.userName).append("\"}").toString());
            NamePair namepair = new NamePair();
            String s4 = JsonUtil.requestBeanToJson(clientinfo);
            LogUtlis.e("reqJson====>", (new StringBuilder("===>")).append(s4).toString());
            namepair.setName(LoginState.sessionId);
            // The session id is sent in clear as the name, while the encrypted body goes in alias;
            // both rely on LoginState fields set at login.
            namepair.setAlias(DesCipher.encrypt(s4, LoginState.desKey));
            String s5 = JsonUtil.sidRequestToJson(namepair);
            LogUtlis.e("request====>", (new StringBuilder("===>")).append(s5).toString());
            String s7 = HttpUtils.httpRequest("http://service.example/app/applist", s5);
            LogUtlis.e("response==>", (new StringBuilder("response===>")).append(s7).toString());
            if (s7 != null && !"".equals(s7)) {
                // The statistic buffers are cleared as soon as any non-empty reply arrives, before
                // decryption or parsing, so a reply that later fails to parse still drops them.
                StatisticsUtils.clearCmds();
                StatisticsUtils.clearCmdSizes();
                StatisticsUtils.clearModels();
                StatisticsUtils.clearSpeeds();
                Object obj = JsonUtil.parseCmdMessage(s7).getText();
                String s8 = DesCipher.decrypt(((String) (obj)), LoginState.desKey);
                LogUtlis.e("response解密后==>", (new StringBuilder("==>")).append(s8).toString());
                // The text is decrypted a second time for parsing; s8 is only logged.
                obj = JsonUtil.parseLoginResult(DesCipher.decrypt(((String) (obj)), LoginState.desKey));
                if (obj != null) {
                    // The app list arrives Base64-encoded in the sessionKey field of the parsed
                    // result.
                    obj = Base64Decoder.decode(((AccountInfo2) (obj)).getSessionKey());
                    // Stored in the local config store under the user name plus _plugs_data, for
                    // example seller1_plugs_data.
                    Utils.setLocalSave(AppManager.context, "aliww_config", (new StringBuilder(String.valueOf(LoginState.userName))).append("_plugs_data").toString(), ((String) (obj)));
                    LogUtlis.e("applist=>", (new StringBuilder("===>")).append(((String) (obj))).toString());
                    // groupChild is replaced even when parsing yields null; refreshAllPlugsData
                    // runs only for a non-null list.
                    LoginState.accountManager.groupChild = JsonUtil.parseAppList(((String) (obj)));
                    if (LoginState.accountManager.groupChild != null) {
                        LoginState.accountManager.refreshAllPlugsData();
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure, including network errors, crypto errors or a null accountManager, is
            // printed and dropped; nothing is reported to the activity.
            exception.printStackTrace();
        }
    }
}
