/*
 * Confirm button of a ManageFriendActivity dialog. It queues an unsubscribe command for the
 * current contact, wrapped in a one-element array, then dismisses the dialog and finishes the
 * activity.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;

final class FriendRemoveConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final ManageFriendActivity activity;

	FriendRemoveConfirmListener(
			ManageFriendActivity managefriendactivity) {
		activity = managefriendactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		final String contact[] = { activity.contact };
		// A failed send is only logged under delContact, and both the dialog and the activity
		// close either way.
		try {
			CommandSender.unsubscribeUsers(contact,
					SendQueue.queue);
		} catch (Exception ex) {
	        
	        LogUtlis.e ("delContact", ex.getMessage());
		}
		activity.dialog.dismiss ();
		activity.finish();
	}
}
