package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

import net.lorsatec.taobao.wangwang.out.imservice.MessageSender;

/**
 * Confirm button of a friend dialog. It removes the contact through MessageSender, then closes the
 * dialog and the activity.
 */
final class FriendBlockConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final ManageFriendActivity activity;

	FriendBlockConfirmListener(
			ManageFriendActivity managefriendactivity) {
		activity = managefriendactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		MessageSender.removeContact(activity.contact);
		activity.dialog.dismiss ();
		activity.finish();
	}
}
