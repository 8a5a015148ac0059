/*
 * Chooses message display style 0 on the chat-settings screen. It resets the style icons and marks
 * the tiaowen row with R.drawable.dx_d. It stores 0 as the account's messagedisplaystyle in both
 * the database and LoginState, then switches an open chat's adapter to show type 1.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class SetDisplayStyleZeroListener implements View.OnClickListener {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    SetDisplayStyleZeroListener(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        // The reset comes before the marker is set; in the other order the reset could clear the
        // new marker.
        this.activity.resetStyleIcons();
        this.activity.tiaowenImage.setImageResource(R.drawable.dx_d);
        this.activity.database.executeUpdate(
            "update AccountModel set messagedisplaystyle = ? where id = ? ",
            new Object[] { Integer.valueOf(0),
                           LoginState.accountManager.accountModel.getId() });
        // The in-memory model mirrors the database write, so code reading LoginState needs no
        // reload.
        LoginState.accountManager.accountModel.setMessagedisplaystyle(0);
        // Apply the new style to an open chat, if any
        if (FriendTalkingActivity.instance != null && FriendTalkingActivity.instance.talkingAdapter != null) {
            // Style 0 maps to show type 1 here, while SetDisplayStyleOneListener maps style 1 to
            // show type 2.
            FriendTalkingActivity.instance.talkingAdapter.setShowType(1);
        }
    }
}
