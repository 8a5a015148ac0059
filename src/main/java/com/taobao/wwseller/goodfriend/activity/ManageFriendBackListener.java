/*
 * Back button of ManageFriendActivity. Finishing it returns to the screen that launched it, and no
 * other state is changed.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

final class ManageFriendBackListener implements
        View.OnClickListener {
    final ManageFriendActivity activity;

    ManageFriendBackListener(
            ManageFriendActivity managefriendactivity) {
        activity = managefriendactivity;
    }

    @Override
	public final void onClick(final View view) {
        activity.finish ();
    }
}
