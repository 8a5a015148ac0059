package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

final class ExitClickListener implements View.OnClickListener {

	ExitClickListener(FriendTalkingActivity host) {
		this.host = host;
	}
	public final void onClick(View v) {
		try {
			// FriendTalkingActivity.instance must be non-null here. Otherwise the exception skips
			// clearing both listeners and finishing this screen.
			FriendTalkingActivity.instance.finish();
			FriendTalkingActivity.instance=null;
			LoginState.accountManager.setMessageListener(null);
			LoginState.accountManager.setStatusNotifyListener(null);
			 
			host.finish();
		} catch (Exception e) {
			LogUtlis.e("mainLayoutOnClick=>Error", e);
		}
	}

	final FriendTalkingActivity host;
}
