package com.taobao.wwseller.goodfriend.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

/**
 * Opens the chat screen with rawId as "contactId" and the nickname as "nickname". These are the
 * same extras RecentContactChatListener sends.
 */
final class ContactChatClickListener implements View.OnClickListener {

    private final Friend contact;
    final ContactListAdapter adapter;

    ContactChatClickListener(ContactListAdapter paramContactListAdapter, Friend paramFriend) {
        this.adapter = paramContactListAdapter;
        this.contact = paramFriend;
    }

    @Override
    public final void onClick(View paramView) {

        LogUtlis.e("setOnClickListener===>", "contact.contact===>" + contact.rawId);

        Intent localIntent = new Intent(adapter.context,
                FriendTalkingActivity.class);
        Bundle localBundle = new Bundle();

        localBundle.putString("contactId", contact.rawId);
        localBundle.putString("nickname", contact.nickName);
        localIntent.putExtras(localBundle);
        adapter.context.startActivity(localIntent);
    }
}
