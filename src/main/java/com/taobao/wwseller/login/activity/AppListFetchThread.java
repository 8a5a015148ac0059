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

/**
 * 获取用户的应用列表
 */
final class AppListFetchThread extends Thread {
    final  AppManagerActivity activity;

    AppListFetchThread(AppManagerActivity appManagerActivity) {
        this.activity=appManagerActivity;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ClientInfo clientInfo = new ClientInfo();
            // 构建clientStatusToJson
            String cmdsJson = StatisticsUtils.getCmdsJson();
            String cmdSizesJson = StatisticsUtils.getCmdSizesJson();
            String modelsJson = StatisticsUtils.getModelsJson();
            String recentSpeeds = StatisticsUtils.getRecentSpeeds();
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setNickname(cmdsJson);
            contactInfo.setAvatarUrl(cmdSizesJson);
            contactInfo.setPhone(modelsJson);
            contactInfo.setRemark(recentSpeeds);
            clientInfo.setTicket(
                    JsonUtil.clientStatusToJson(contactInfo));
            clientInfo.setUid("{\"nick\":\""+LoginState.userName+"\"}");
            // 准备请求参数
            NamePair namePair = new NamePair();
            String reqJson = JsonUtil.requestBeanToJson(clientInfo);
            LogUtlis.e("reqJson====>","===>"+reqJson);
            namePair.setName(LoginState.sessionId);
            namePair.setAlias(DesCipher.encrypt(reqJson,
                    LoginState.desKey));

            // 准备请求json
            String request = JsonUtil.sidRequestToJson(namePair);
            LogUtlis.e("request====>","===>"+request);

            String host = "http://ww.shop-service.example/app/applist";
            // 将请求参数包装成Json,并发送请求
            String response = HttpUtils.httpRequest(
                    host, request);
            LogUtlis.e("response==>","response===>"+response);
            
            if (null == response || "".equals(response))
                return;
            else {
                StatisticsUtils.clearCmds();
                StatisticsUtils.clearCmdSizes();
                StatisticsUtils.clearModels();
                StatisticsUtils.clearSpeeds();
                String data = JsonUtil.parseCmdMessage(response).getText();
                LogUtlis.e("response解密后==>",
                        "==>"+DesCipher.decrypt(data, LoginState.desKey));
                AccountInfo2 loginResult = JsonUtil
                        .parseLoginResult(DesCipher.decrypt(data,
                                LoginState.desKey));
                if (loginResult != null) {
                    // 这里的sessionKey是Base64编码的
                    String loginResult_b64 = loginResult.getSessionKey();
                    String loginResult_plain_text = Base64Decoder
                            .decode(loginResult_b64);
                    // 将应用列表信息存到sp文件中，保存以便以后使用
                    Utils.setLocalSave(AppManager.context,
                            "aliww_config", LoginState.userName
                                    + "_plugs_data",
                                    loginResult_plain_text);
                    LogUtlis.e("返回的应用列表===>", "===>"+loginResult_plain_text);
                    LoginState.accountManager.groupChild = JsonUtil
                            .parseAppList(loginResult_plain_text);
                    if(LoginState.accountManager.groupChild!=null)
                        LoginState.accountManager.refreshAllPlugsData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
