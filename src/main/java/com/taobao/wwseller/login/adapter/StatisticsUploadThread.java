/*
 * Background upload of collected usage statistics that also applies the server's reply to the
 * login state. The four statistics strings are packed into a status object, serialized into the
 * ClientInfo ticket, encrypted and posted. A non-empty reply clears the statistics, then is
 * decrypted into account info that sets the session ID and possibly the DES key in LoginState.
 */
package com.taobao.wwseller.login.adapter;

import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.model.ContactInfo;
import com.taobao.wwseller.login.model.LabelValuePair;
import com.taobao.wwseller.login.model.ValueHolder;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.JsonUtil;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;

final class StatisticsUploadThread extends Thread {
    final AccountAdapter adapter;

    StatisticsUploadThread(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ClientInfo model = new ClientInfo();
            String s0 = StatisticsUtils.getCmdsJson();
            String s1 = StatisticsUtils.getCmdSizesJson();
            String s2 = StatisticsUtils.getModelsJson();
            String s3 = StatisticsUtils.getRecentSpeeds();
            
            LogUtlis.e("StartWwActivity===>" + AppManager.context,
                            "cmds:" + s0 + "==cmdsize:" + s1 + "==model:" + s2
                                    + "==speeds:" + s3);
            // The four strings go into ContactInfo fields in a fixed order (commands, sizes,
            // models, speeds), which the receiving side must read the same way.
            ContactInfo status = new ContactInfo();
            status.setNickname(s0);
            status.setAvatarUrl(s1);
            status.setPhone(s2);
            status.setRemark(s3);
            String s4 = JsonUtil.clientStatusToJson(status);
            model.setTicket(s4);
            String reqJson = JsonUtil.requestBeanToJson(model);
            LogUtlis.e("reqJson====>", "===>" + reqJson);
            String response = HttpUtils.httpRequest("http://server.example/c/s",
                    DesCipher.encryptRequest(reqJson, "",
                    PacketCipher.buildKey(DesCipher.keyBytes)));
            LogUtlis.e("response==>", "response===>" + response);
            // A null or empty reply counts as failure, so the statistics are kept for the next
            // upload.
            if (response != null && !"".equals(response)) {
                // Clearing happens only after a non-empty reply, before the reply is parsed.
                StatisticsUtils.clearCmds();
                StatisticsUtils.clearCmdSizes();
                StatisticsUtils.clearModels();
                StatisticsUtils.clearSpeeds();
                LabelValuePair p = JsonUtil.parseCmdMessage(response);
                response = p.getText();
                LoginState.accountInfo = JsonUtil.parseLoginResult(DesCipher.decrypt(response,
                        PacketCipher.buildKey(DesCipher.keyBytes)));
                // A reply that does not parse into account info stops here, with accountInfo left
                // null and sessionId and desKey unchanged.
                if (LoginState.accountInfo == null) {
                    return;
                }
                LoginState.sessionId = LoginState.accountInfo.getMobile();

                ValueHolder one = JsonUtil.parseSessionKey(LoginState.accountInfo.getSessionKey());
                // desKey is replaced only when the reply's label is exactly "1".
                if (p.getLabel() != null && p.getLabel().equals("1")) {
                    LoginState.desKey = DesCipher.decrypt(one.getValue(),
                            PacketCipher.buildKey(DesCipher.keyBytes));
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed; if it comes after the clearing, the cleared
            // statistics are not restored.
            e.printStackTrace();
        }
    }
}
