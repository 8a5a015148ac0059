/*
 * Builds and shows a contact alert. The HTML message goes into an AlertDialogBuilder dialog with a
 * fixed title and the online icon. A positive add button, wired to AddFriendClickListener, is
 * added only when Region.isValidCode rejects the contact's groupId. The close button has no
 * listener.
 */
package com.taobao.wwseller.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Region;

public final class AddFriendDialog {
	public Context context;
	public Friend contact;
	public String message;
	public int titleRes;

	public AddFriendDialog(final Friend friend, final String str, final Context context) {
		contact = friend;
		titleRes = R.string.LBeAddedContactScuesstitle;
		message = str;
		this.context = context;
	}

	/**
	 * 创建加好友对话框
	 *
	 * @return the shown dialog, or null if the contact is selected
	 */
	public final Dialog createDialog() {
        Dialog dialog = null;
		// A blacklisted contact gets no dialog, so callers must handle a null return.
		if (!contact.blacklisted) {
			final AlertDialogBuilder builder = new AlertDialogBuilder(context);
			// setMessage also sets the Tip title and alert icon, so the titleRes and icon calls
			// must follow it to take effect.
			builder.setMessage(Html.fromHtml(message));
			builder.setTitle(titleRes);
			builder.setIconId(R.drawable.ww_online);
			if (!Region.isValidCode(contact.groupId)) {
				builder.setPositiveButton(R.string.TAddFriend, new AddFriendClickListener(this));
			}
			builder.setNegativeButton(R.string.CClose, null);
			dialog = builder.create();
			dialog.show();
		}
		return dialog;
	}

}
