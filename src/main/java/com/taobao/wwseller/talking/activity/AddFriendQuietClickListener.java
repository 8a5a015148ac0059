/*
 * Sends a status message for the remark with the flag set to false, where the open listener passes
 * true. It then hides the prompt bar without opening any screen.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.R;

import net.lorsatec.taobao.wangwang.friend.CommandSender;

final class AddFriendQuietClickListener implements
		android.view.View.OnClickListener {
	final SystemMessageDetail detail;

	AddFriendQuietClickListener(SystemMessageDetail detail) {
		this.detail = detail;
	}

	public final void onClick(View v) {

		CommandSender.sendStatusMessage(detail.message.getRemark(), "", "", false);

		detail.findViewById(R.id.li).setVisibility(View.GONE);

	}
}
