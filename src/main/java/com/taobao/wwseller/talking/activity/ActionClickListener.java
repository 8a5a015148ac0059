/*
 * Forwards each click on its view to doSmile on the FriendTalkingActivity it was built with.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final FriendTalkingActivity activity;

	ActionClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.doSmile();
	}
}
