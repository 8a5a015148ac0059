/*
 * Acts as a Handler callback that makes the chat's smiley panel visible for any message it gets,
 * and returns true so the Handler does nothing further.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ShowViewHandler implements Handler.Callback {
    final GroupTalkingActivity activity;

    ShowViewHandler(final GroupTalkingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final boolean handleMessage(final Message msg) {
		activity.smilePanel.setVisibility(View.VISIBLE);
		return true;
	}
}
