/*
 * Opens AddFriendDetailActivity for the stranger shown in ManageStrangerActivity. It passes the
 * contact id under contactname and the nickname under nicktname.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.view.View;

final class StrangerAddDetailListener implements
        android.view.View.OnClickListener {
    final ManageStrangerActivity activity;

    StrangerAddDetailListener(
            ManageStrangerActivity managestrangeractivity) {
        activity = managestrangeractivity;
    }

    @Override
	public final void onClick(final View view) {
        final Intent intent = new Intent (activity,
                AddFriendDetailActivity.class);
        // These are the same keys as in AddFriendClickListener2, which passes the search keyword
        // under contactname.
        intent.putExtra ("contactname",
                activity.contact);
        intent.putExtra ("nicktname",
                activity.nickName);
        activity.startActivity (intent);
    }
}
