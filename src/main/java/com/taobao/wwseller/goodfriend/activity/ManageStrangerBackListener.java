/*
 * Back button of ManageStrangerActivity. Finishing it returns to the screen that launched it, and
 * no other state is changed.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

final class ManageStrangerBackListener implements
        android.view.View.OnClickListener {
    final ManageStrangerActivity activity;

    ManageStrangerBackListener(
            ManageStrangerActivity managestrangeractivity) {
        activity = managestrangeractivity;
    }

    @Override
	public final void onClick(final View view) {
        activity.finish ();
    }
}
