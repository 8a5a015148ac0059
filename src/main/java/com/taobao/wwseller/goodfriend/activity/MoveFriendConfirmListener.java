/*
 * Confirm button for moving a friend to the group at the captured position. It builds a
 * ContactEntry from the activity's contact and nickname with that group id and queues a
 * change-group command. On success it dismisses the dialog and opens ListTabActivity.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.ListTabActivity;

import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.packet2.ContactEntry;
import net.lorsatec.taobao.wangwang.net.SendQueue;

final class MoveFriendConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final MoveFriendActivity activity;
	/**
	 * Index into activity.groupIds, fixed when the dialog was built. It must stay within that
	 * list.
	 */
	private final int position;

	MoveFriendConfirmListener(final MoveFriendActivity movefriendactivity,
			final int i) {
		activity = movefriendactivity;
		position = i;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final ContactEntry contact = new ContactEntry();
		contact.setContactId(activity.contact);
		contact.setNickname(activity.nickName);
		contact.setMaskTwo();
		contact.setImportance("");
		// groupIds holds numbers as strings, so "12" becomes 12L. A non-numeric entry throws here,
		// before the try.
		contact.setGroupId(Long.parseLong(activity.groupIds.get(position)));
		try {
			CommandSender.changeGroup(contact, SendQueue.queue);
		} catch (Exception ex) {

			// A failed send is logged and reported; the screen stays where it is.
			LogUtlis.e("changegroup", ex.getMessage());
			activity.confirmDialog.dismiss();
			Toast.makeText(activity, "移动好友失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.confirmDialog.dismiss();
		IntentUtils.intentToClass(activity, ListTabActivity.class, -1);
	}
}
