/*
 * Opens AddFriendDetailActivity from the system message detail screen and passes the message's
 * remark as the contactname extra.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.goodfriend.activity.AddFriendDetailActivity;

final class AddFriendClickListener implements android.view.View.OnClickListener {
	final SystemMessageDetail detail;

	AddFriendClickListener(SystemMessageDetail detail) {
		this.detail = detail;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(detail,AddFriendDetailActivity.class);
		
		intent.putExtra("contactname", detail.message.getRemark());
		
		// The nicktname extra is always an empty string, so only the contact name carries data.
		intent.putExtra("nicktname","");

	
		detail.startActivity(intent);

	}
}
