/*
 * Handles the accept choice on the add-friend prompt. It sends a status message for the message's
 * remark with the flag set to true, opens AddFriendDetailActivity for that same contact, and then
 * hides the prompt bar.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.activity.AddFriendDetailActivity;

import net.lorsatec.taobao.wangwang.friend.CommandSender;

final class AddFriendOpenClickListener implements
		android.view.View.OnClickListener {
	final SystemMessageDetail detail;

	AddFriendOpenClickListener(SystemMessageDetail detail) {
		this.detail = detail;
	}

	public final void onClick(View v) {

		CommandSender.sendStatusMessage(detail.message.getRemark(), "", "", true);

		Intent localIntent = new Intent(detail, AddFriendDetailActivity.class);

		localIntent.putExtra("contactname", detail.message.getRemark());

		localIntent.putExtra("nicktname", "");

		detail.startActivity(localIntent);

		// The R.id.li bar is hidden after startActivity, so the prompt is already gone when the
		// user comes back to this screen.
		detail.findViewById(R.id.li).setVisibility(View.GONE);

	}
}
