/*
 * Opens HistoryTalkingMessageActivity for the stranger shown in ManageStrangerActivity, passing
 * nickname, contactId and messagetype in a Bundle.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.login.activity.HistoryTalkingMessageActivity;

final class StrangerOpenHistoryListener implements
        android.view.View.OnClickListener {
    final ManageStrangerActivity activity;

    StrangerOpenHistoryListener(final ManageStrangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.activity,
                HistoryTalkingMessageActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("nickname",
                this.activity.nickName);
        bundle.putString("contactId",
                this.activity.contact);
        // messagetype 1 matches OpenHistoryListener, so the history screen gets the same kind
        // value for strangers as for friends.
        bundle.putInt("messagetype", 1);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
