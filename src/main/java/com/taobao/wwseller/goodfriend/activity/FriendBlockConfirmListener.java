package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;

/**
 * Confirm button of a friend dialog. It moves the contact to the blacklist, then closes the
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
		CommandSender.addBlackList(activity.contact, SendQueue.queue);
		activity.dialog.dismiss ();
		activity.finish();
	}
}
