/*
 * Turns codes posted to GroupList into toasts. what 0 shows group_setting_read_ng, what 1 shows
 * group_setting_unread_ng, and other codes are ignored.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.R;

final class GroupListHandler extends Handler {
    final GroupList list;


    GroupListHandler(final GroupList list) {
        // The no-argument constructor binds to the creating thread's Looper, so this must be built
        // on a thread with a Looper, and messages are handled there.
        super();
        this.list = list;
    }


	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			GroupList.showToast(list, list.getResources().getString(R.string.group_setting_read_ng));
			break;
		case 1:
			GroupList.showToast(list, list.getResources().getString(R.string.group_setting_unread_ng));
			break;
		default:
			break;
		}
	}
}
