/*
 * Click handler for one app row in AppListAdapter; it decides how to open the ProfileInfo it was
 * built with. If the package named by getZipCode is installed, it starts an intent whose action is
 * getWebsite, and falls back to IntentUtils.intentToPKG. Otherwise, an entry whose getProvince is
 * "ex" opens the getGender URL in an external viewer, sometimes fetched from a server or given
 * login values first. Every other entry opens AppIndex with its fields. Session values come from
 * LoginState, and the context and loading dialog come from the adapter.
 */
package com.taobao.wwseller.login.adapter;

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
import com.taobao.wwseller.login.model.ProfileInfo;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.JsonUtil;
import com.taobao.wwseller.login.utils.UIHelper;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;

final class AppItemClickListener
  implements View.OnClickListener
{
  /**
   * Package-private; supplies the context used to start activities and the dialog dismissed after
   * the server call.
   */
  final AppListAdapter adapter;
  private final ProfileInfo appBean;

  AppItemClickListener(AppListAdapter paramAppListAdapter, ProfileInfo paramProfileInfo)
  {
    this.adapter = paramAppListAdapter;
    this.appBean = paramProfileInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    String[] arrayOfString = null;
    String str1 = this.appBean.getZipCode();
    String str2 = this.appBean.getWebsite();

    // An installed app is started directly; otherwise the entry is opened as a web page.
    if ((str1 != null) && (!str1.equals("")) && IntentUtils.checkPkgByComPath(this.adapter.context, str1))
    {
      // One specific website value is mapped to a fixed action string; any other value, including
      // null, is used as the action unchanged.
      String str3 = ((str2 != null) && (str2.equals("com.lovapp.mobilegd.Main"))) ? "android.intent.action.TOGD_ACTION" : str2;
      try
      {
        Intent localIntent = new Intent();
        localIntent.setAction(str3);
        // NEW_TASK lets the start work even when the adapter's context is not an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(localIntent);
      }
      catch (Throwable localThrowable)
      {
        // If starting by action throws, the package is launched through IntentUtils with the same
        // package and website values.
        IntentUtils.intentToPKG(this.adapter.context, str1, str2, null, Intent.FLAG_ACTIVITY_NEW_TASK);
      }
    }
    else
    {
      LogUtlis.e("mAppBean.getOpen()==>", "===>" + this.appBean.getProvince());
      if ((this.appBean.getProvince() != null) && (this.appBean.getProvince().equals("ex")))
      {
        // getGender supplies the target URL for this branch.
        String str3 = this.appBean.getGender();
        // When getSignature is "1", the URL is replaced by one from a server call. Otherwise, when
        // getAddress is "1", buildLoginUrl adds the login id and token.
        if ((this.appBean.getSignature() != null) && (this.appBean.getSignature().equals("1")))
        {
          AppListAdapter.initLoadingDialog(this.adapter);
          try
          {
            ClientInfo localClientInfo = new ClientInfo();
            // The request body is the JSON string {"l":"<user name>"}, set as the uid of a
            // ClientInfo.
            String str4 = "{\"l\":\"" + LoginState.userName + "\"}";
            LogUtlis.e("bussinData===>", "===>" + str4);
            localClientInfo.setUid(str4);
            NamePair localNamePair = new NamePair();
            String str5 = JsonUtil.requestBeanToJson(localClientInfo);
            LogUtlis.e("reqJson====>", "===>" + str5);
            localNamePair.setName(LoginState.sessionId);
            // The session id is the name, and the alias is the serialized request encrypted by
            // DesCipher with LoginState.fixedKey.
            localNamePair.setAlias(DesCipher.encrypt(str5, LoginState.fixedKey));
            String str6 = JsonUtil.sidRequestToJson(localNamePair);
            LogUtlis.e("request====>", "===>" + str6);
            // str3 is the endpoint here and is later replaced by the URL the response returns.
            String str7 = HttpUtils.httpRequest(str3, str6);
            LogUtlis.e("response==>", "response===>" + str7);
            // Only a non-empty response is parsed. Index 1 becomes the URL, and a "1" at index 0
            // makes buildLoginUrl add the login id and token.
            if ((str7 != null) && (!"".equals(str7)))
            {
              arrayOfString = JsonUtil.parseAuthLogin(str7);
              str3 = arrayOfString[1];
              this.adapter.dialog.dismiss();
            }
            if ((arrayOfString[0] != null) && (arrayOfString[0].equals("1")))
              str3 = UIHelper.buildLoginUrl(str3, LoginState.loginUserId, LoginState.loginToken);
          }
          catch (Throwable localThrowable)
          {
            // Any error closes the dialog, and the code goes on to open whatever URL str3 holds at
            // that point.
            this.adapter.dialog.dismiss();
            LogUtlis.e("应用中心，跳外部浏览器 ERROR===>", localThrowable);
          }
        }
        else if ((this.appBean.getAddress() != null) && (this.appBean.getAddress().equals("1")))
        {
          // Adds the login id and token to the URL without calling the server.
          str3 = UIHelper.buildLoginUrl(str3, LoginState.loginUserId, LoginState.loginToken);
        }
        // Both "ex" cases end here, passing the final URL to whichever app handles ACTION_VIEW.
        Intent localIntent = new Intent();
        localIntent.setAction("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(str3));
        this.adapter.context.startActivity(localIntent);
      }
      else
      {
        // In-app page: AppIndex gets the entry's values as extras under the keys appname, loadurl,
        // check and autologin.
        Intent localIntent = new Intent(this.adapter.context, AppIndex.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("appname", this.appBean.getAccountName());
        localBundle.putString("loadurl", this.appBean.getGender());
        localBundle.putString("check", this.appBean.getSignature());
        localBundle.putString("autologin", this.appBean.getAddress());
        localIntent.putExtras(localBundle);
        this.adapter.context.startActivity(localIntent);
      }
    }
  }
}
