/*
 * Opens a plug-in from PlugsSettingActivity, and acts only when installState is 1. If plugInfo
 * names a package that IntentUtils reports as present, the plug-in is launched by action, with
 * IntentUtils.intentToPKG as the fallback if that launch throws. Otherwise the code either starts
 * the in-app AppIndex page with the plug-in's name, URL and flags as extras, or, when the province
 * field is "ex", opens the URL in an external viewer. Before that external launch the URL may
 * first be exchanged through an encrypted session request or wrapped in a login URL built from
 * LoginState.
 */
package com.taobao.wwseller.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.app.AppIndex;
import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.model.NamePair;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.JsonUtil;
import com.taobao.wwseller.login.utils.UIHelper;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;

final class PlugOpenClickListener implements View.OnClickListener
{

    PlugOpenClickListener(PlugsSettingActivity plugsSettingActivity)
    {
        this.plugsSettingActivity = plugsSettingActivity;
    }

    public final void onClick(View v)
    {
        LogUtlis.e("\u70B9\u51FB\u4F7F\u7528===>", "installState===>" + this.plugsSettingActivity.installState);
        // Any other installState, such as 0 after an uninstall, leaves the click without effect.
        if (this.plugsSettingActivity.installState == 1)
        {
            // plugInfo's fields carry other meanings here: zip code holds the package, website the
            // action, gender the URL, and signature and address act as flags.
            String pkg = this.plugsSettingActivity.plugInfo.getZipCode();
            String act = this.plugsSettingActivity.plugInfo.getWebsite();
            if (pkg != null && !pkg.equals("") && IntentUtils.checkPkgByComPath(this.plugsSettingActivity, pkg))
            {
                String action = act;
                // One specific activity name is mapped to a custom action string; every other
                // value is used unchanged as the action.
                if (act != null && act.equals("com.lovapp.mobilegd.Main"))
                {
                    action = "android.intent.action.TOGD_ACTION";
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(action);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.plugsSettingActivity.context.startActivity(intent);
                } catch (Throwable e) {
                    IntentUtils.intentToPKG(this.plugsSettingActivity.context, pkg, act, null, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            else
            {
                Intent intent;
                // A null province or any value other than "ex" takes the in-app AppIndex path.
                if (this.plugsSettingActivity.plugInfo.getProvince() == null || !this.plugsSettingActivity.plugInfo.getProvince().equals("ex"))
                {
                    LogUtlis.e("\u70B9\u51FB\u4F7F\u7528===>", "Intent===>" + this.plugsSettingActivity.plugInfo.getGender() + "==" + this.plugsSettingActivity.plugInfo.getGender());
                    intent = new Intent(this.plugsSettingActivity, AppIndex.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("appname", this.plugsSettingActivity.plugInfo.getAccountName());
                    bundle.putString("loadurl", this.plugsSettingActivity.plugInfo.getGender());
                    bundle.putString("check", this.plugsSettingActivity.plugInfo.getSignature());
                    bundle.putString("autologin", this.plugsSettingActivity.plugInfo.getAddress());
                    intent.putExtras(bundle);
                    this.plugsSettingActivity.startActivity(intent);
                }
                else
                {
                    String url = this.plugsSettingActivity.plugInfo.getGender();
                    String app_arr[] = null;
                    // A signature of "1" means the URL is first fetched from the server. Otherwise
                    // an address of "1" only wraps the stored URL in a login URL, and with neither
                    // flag the stored URL opens as it is.
                    if (this.plugsSettingActivity.plugInfo.getSignature() != null && this.plugsSettingActivity.plugInfo.getSignature().equals("1"))
                    {
                        // The loading dialog is shown, then the HTTP request below runs
                        // synchronously inside this click handler.
                        PlugsSettingActivity.showLoadingDialog(this.plugsSettingActivity, "正在加载数据,请稍后...");
                        String autoLoginUrl = this.plugsSettingActivity.plugInfo.getGender();
                        try
                        {
                            ClientInfo clientInfo = new ClientInfo();
                            // The business data is a small JSON object holding the login user
                            // name; for user "amy" it is {"l":"amy"}. It goes into the request
                            // bean, is DES-encrypted with LoginState.desKey and sent beside the
                            // session id.
                            String bussinData = (new StringBuilder("{\"l\":\"")).append(LoginState.userName).append("\"}").toString();
                            LogUtlis.e("bussinData===>", "===>" + bussinData);
                            clientInfo.setUid(bussinData);
                            NamePair param = new NamePair();
                            String bussinJson = JsonUtil.requestBeanToJson(clientInfo);
                            LogUtlis.e("reqJson====>", "===>" + bussinJson);
                            param.setName(LoginState.sessionId);
                            param.setAlias(DesCipher.encrypt(bussinJson, LoginState.desKey));
                            NamePair namePair = param;
                            String paramss = JsonUtil.sidRequestToJson(namePair);
                            LogUtlis.e("request====>", "===>" + paramss);
                            String response = HttpUtils.httpRequest(autoLoginUrl, paramss);
                            LogUtlis.e("response==>", "response===>" + response);
                            if (response != null && !"".equals(response))
                            {
                                // parseAuthLogin returns an array: slot 1 replaces the URL, and
                                // slot 0 equal to "1" asks for the login wrapping below.
                                app_arr = JsonUtil.parseAuthLogin(response);
                                url = app_arr[1];
                                this.plugsSettingActivity.loadingDialog.dismiss();
                            }
                            if (app_arr[0] != null && app_arr[0].equals("1"))
                            {
                                String ssoUrl = UIHelper.buildLoginUrl(url, LoginState.loginUserId, LoginState.loginToken);
                                url = ssoUrl;
                            }
                        } catch (Throwable e) {
                            this.plugsSettingActivity.loadingDialog.dismiss();
                            LogUtlis.e("应用中心，跳外部浏览器 ERROR===>", e);
                        }
                    } else if (this.plugsSettingActivity.plugInfo.getAddress() != null && this.plugsSettingActivity.plugInfo.getAddress().equals("1"))
                    {
                        String ssoUrl = UIHelper.buildLoginUrl(url, LoginState.loginUserId, LoginState.loginToken);
                        url = ssoUrl;
                    }
                    // The final URL is sent with ACTION_VIEW, so the system picks the app that
                    // handles it.
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    this.plugsSettingActivity.startActivity(intent);
                }
            }
        }
    }

    final PlugsSettingActivity plugsSettingActivity;
}
