/*
 * Starts a chat with the searched contact. The target id is the searchKeyword of the adapter's
 * activity, and a toast is shown instead when that id equals the logged-in user's id.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class TalkToContactClickListener implements View.OnClickListener{
  final FriendListAdapter friendEntry;
  TalkToContactClickListener(FriendListAdapter friendEntry) {
    this.friendEntry = friendEntry;
  }
  @Override
  public final void onClick(View v) {
  	//判断点到的是不是自己，如果是自己，则提示不能和自己聊天
	if(LoginState.loginUserId.equals(friendEntry.activity.searchKeyword)){
	  NotifyManager.showToast("不能和自己聊天哦");
	}else{
	  // The new chat screen receives the full id as contactId and a shortened form as nickname.
	  Intent intent = new Intent(friendEntry.activity, FriendTalkingActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("contactId", friendEntry.activity.searchKeyword);
      // Every "cntaobao" in the id is removed for the nickname, e.g. "cntaobaoabc" gives "abc".
      bundle.putString("nickname", friendEntry.activity.searchKeyword.replace("cntaobao", ""));
      intent.putExtras(bundle);
      friendEntry.activity.startActivity(intent);
    }
  }
}
