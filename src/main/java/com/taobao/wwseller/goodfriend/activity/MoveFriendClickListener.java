package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens MoveFriendActivity for the current contact. The group id comes from the static
 * ManageFriendActivity.selectedGroupId, not from this instance.
 */
final class MoveFriendClickListener implements View.OnClickListener {
	final ManageFriendActivity activity;

	MoveFriendClickListener(ManageFriendActivity manageFriendActivity) {
		activity = manageFriendActivity;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(activity, MoveFriendActivity.class);
		intent.putExtra("contactName", activity.contactName);
		intent.putExtra("contact", activity.contact);
		intent.putExtra("nickName", activity.nickName);
		intent.putExtra("groupid", ManageFriendActivity.selectedGroupId);
		activity.startActivity(intent);
	}
}
