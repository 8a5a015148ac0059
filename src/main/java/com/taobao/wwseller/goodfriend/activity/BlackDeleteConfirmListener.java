/*
 * Confirm button of a ManageBlackActivity dialog. It queues a blacklist-delete command for the
 * activity's contact, then dismisses the dialog and finishes the activity.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;

final class BlackDeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final ManageBlackActivity activity;

	BlackDeleteConfirmListener(
			ManageBlackActivity manageblackactivity) {
		activity = manageblackactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		final String contactId = activity.contact;
		// An exception from the send is only logged under delBlackReq, so the dialog and activity
		// close either way.
		try {
			CommandSender.delBlackList(contactId,
					SendQueue.queue);
		} catch (final Exception ex) {
	        
	        LogUtlis.e ("delBlackReq", ex.getMessage());
		}
		activity.dialog.dismiss ();
		activity.finish();
	}
}
