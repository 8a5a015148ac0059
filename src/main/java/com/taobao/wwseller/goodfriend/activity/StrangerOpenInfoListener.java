/*
 * Opens MyInforActivity for the stranger shown in ManageStrangerActivity, passing nickname,
 * contactId and contactname in a Bundle, as OpenFriendInfoListener does for friends.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class StrangerOpenInfoListener implements
        android.view.View.OnClickListener {
    final ManageStrangerActivity activity;

    StrangerOpenInfoListener(
            ManageStrangerActivity managestrangeractivity) {
        activity = managestrangeractivity;
    }

    @Override
	public final void onClick(final View view) {
        final Intent intent = new Intent (activity,
                MyInforActivity.class);
        final Bundle bundle = new Bundle ();
        bundle.putString ("nickname",
                activity.nickName);
        bundle.putString ("contactId",
                activity.contact);
        // contactname carries activity.contactName, a separate field from the id sent under
        // contactId.
        bundle.putString ("contactname",
                activity.contactName);
        intent.putExtras (bundle);
        activity.startActivity (intent);
    }
}
