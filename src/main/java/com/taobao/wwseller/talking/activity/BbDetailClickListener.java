/*
 * Opens BbDetailActivity for the url currently stored on BBinfoActivity when the more-info button
 * is clicked.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.login.activity.BbDetailActivity;

//更多信息按钮的点击事件
final class BbDetailClickListener implements View.OnClickListener {
	final BBinfoActivity activity;

	BbDetailClickListener(BBinfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(activity, BbDetailActivity.class);

		localIntent.putExtra("url", activity.url);

		// If a BbDetailActivity is already in the task, CLEAR_TOP closes the activities above it
		// instead of stacking a second copy on top.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		activity.startActivity(localIntent);
	}
}
