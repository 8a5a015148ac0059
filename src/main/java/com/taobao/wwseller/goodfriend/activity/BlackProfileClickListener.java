package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the profile screen for the blacklisted contact, with the same extras as
 * OpenFriendInfoListener.
 */
final class BlackProfileClickListener implements View.OnClickListener {
	final ManageBlackActivity activity;

	BlackProfileClickListener(ManageBlackActivity manageblackactivity) {
		activity = manageblackactivity;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(activity, MyInforActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("nickname", activity.nickName);
		bundle.putString("contactId", activity.contact);
		bundle.putString("contactname", activity.contactName);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
