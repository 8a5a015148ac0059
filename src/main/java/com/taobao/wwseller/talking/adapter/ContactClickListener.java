/*
 * Handles a tap on a contact row. If a chat screen is already open for the same contact, it only
 * dismisses that screen's quick-action list. Otherwise it closes any open chat screen and detaches
 * the account manager's message and status listeners. It then starts a new chat screen with the
 * tapped contact's rawId and nickname as extras.
 */
package com.taobao.wwseller.talking.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class ContactClickListener
    implements View.OnClickListener
{

    ContactClickListener(ContactListAdapter contactlistadapter, Friend friend)
    {
        adapter = contactlistadapter;
        contact = friend;
    }

    @Override
    public final void onClick(View view)
    {
        if(FriendTalkingActivity.instance != null && (FriendTalkingActivity.instance == null || contact.rawId.equals(FriendTalkingActivity.instance.contactId)))
        {
            FriendTalkingActivity.instance.quickActionList.dismiss();
            return;
        }
        // The static instance and both account-manager listeners are cleared before the new screen
        // starts, so nothing still refers to the finished one.
        if(FriendTalkingActivity.instance != null)
        {
            FriendTalkingActivity.instance.finish();
            FriendTalkingActivity.instance = null;
            LoginState.accountManager.setMessageListener(null);
            LoginState.accountManager.setStatusNotifyListener(null);
        }
        Intent intent = new Intent(adapter.context, FriendTalkingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("contactId", contact.rawId);
        bundle.putString("nickname", contact.nickName);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

    final ContactListAdapter adapter;
    private final Friend contact;
}
