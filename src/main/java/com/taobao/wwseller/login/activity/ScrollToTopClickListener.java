package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class ScrollToTopClickListener implements View.OnClickListener {
	final ShangpinActivity activity;

	ScrollToTopClickListener(final ShangpinActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View paramView) {
		FriendTalkingActivity.instance.viewFlow.setSelection(0);
	}
}
