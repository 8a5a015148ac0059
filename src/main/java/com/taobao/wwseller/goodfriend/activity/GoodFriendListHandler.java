/*
 * Reacts to message 0 by putting the ad title into the friend list's ad bar, refreshing the bar
 * and opening the mask screen. If the ad is limited to test users and the logged-in account is not
 * among them, none of this happens. Other message codes are ignored.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

final class GoodFriendListHandler extends Handler{

  private final GoodFridList goodFriendList;

  GoodFriendListHandler(GoodFridList goodFriendList) {
    super();
    this.goodFriendList = goodFriendList;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch(msg.what){
      case 0:
        LogUtlis.e("adBean", "handleMessagexx");
        if(goodFriendList.adBean != null){
        String text = goodFriendList.adBean.getTitle();
        String type = goodFriendList.adBean.getOpenStatus();
        String[] contactNames = goodFriendList.adBean.getTestUsers();
        LogUtlis.e("adBean", type + "xx");
        boolean flag = true;
        // Only open status "1" limits the ad. The loop leaves flag true on a name match and false
        // after checking every name with no match. For example, names {a, b} with user b gives
        // true, and with user c gives false.
        if(type != null && type.equals("1")){
          String uname = LoginState.accountManager.accountModel.getContactname();
          // 广告只对列表中的账号显示；列表为空时照常显示
          for(int i = 0;i < contactNames.length;i++){
            if(uname.equals(contactNames[i])){
              flag = true;
              break;
            }  
            flag = false;
          }
        }
        // For a hidden ad, enabled is still set to true, and break then leaves the switch without
        // touching the ad bar.
        if(!flag){
          goodFriendList.adBean.enabled = true;
          break;
        }
          LogUtlis.e("adBean", text + "xx");
          goodFriendList.adText.setText(text);
          goodFriendList.updateAdBarState();
          IntentUtils.intentToClass(goodFriendList, MaskFriendActivity.class, -1);
        }
      break;
      default:
        break;
    }
  }
}
