/*
 * Opens the fast phrase reply settings screen from the quick phrase dialog, marking the intent as
 * launched from the friend talking screen.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.setting.activity.FastPhraseReplyActivity;

final class FastPhraseOpenClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		// 页面跳转
		Intent LaunchIntent = new Intent(owner.activity, FastPhraseReplyActivity.class);
		LaunchIntent.putExtra("fromActivity", "from_activity_FriendTalking");
		// CLEAR_TOP reuses an existing instance of that screen in the task and drops the
		// activities above it.
		LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.activity.startActivity(LaunchIntent);
	}

	FastPhraseOpenClickListener(QuickPhraseDialogClickListener loadClickListener) {
		this.owner = loadClickListener;
	}

	final QuickPhraseDialogClickListener owner;
}
