/*
 * Chooses message display style 1 on the chat-settings screen. It resets the style icons and marks
 * the qipao row with R.drawable.dx_d. It writes 1 to the account's messagedisplaystyle in the
 * database and in LoginState, then switches an open chat's adapter to show type 2.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class SetDisplayStyleOneListener implements View.OnClickListener {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    SetDisplayStyleOneListener(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        // The reset runs before the marker is set; in the other order the reset could clear the
        // new marker.
        this.activity.resetStyleIcons();
        this.activity.qipaoImage.setImageResource(R.drawable.dx_d);
        this.activity.database.executeUpdate(
            "update AccountModel set messagedisplaystyle = ? where id = ? ",
            new Object[] { Integer.valueOf(1),
                           LoginState.accountManager.accountModel.getId() });
        // The database and the in-memory model get the same value, so they stay in agreement.
        LoginState.accountManager.accountModel.setMessagedisplaystyle(1);
        // Apply the new style to an open chat, if any
        if (FriendTalkingActivity.instance != null && FriendTalkingActivity.instance.talkingAdapter != null) {
            // Style 1 maps to show type 2 here, while SetDisplayStyleZeroListener maps style 0 to
            // show type 1.
            FriendTalkingActivity.instance.talkingAdapter.setShowType(2);
        }
    }
}
