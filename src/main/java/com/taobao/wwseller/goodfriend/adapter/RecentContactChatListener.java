package com.taobao.wwseller.goodfriend.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

/**
 * Opens FriendTalkingActivity with rawId as "contactId" and the nickname as "nickname".
 * ContactChatClickListener sends the same extras.
 */
final class RecentContactChatListener implements View.OnClickListener {

    private final Friend contact;
    final RecentContactAdapter adapter;

    RecentContactChatListener(RecentContactAdapter paramContactListAdapter, Friend paramFriend) {
        this.adapter = paramContactListAdapter;
        this.contact = paramFriend;
    }

    @Override
    public final void onClick(View paramView) {
        Intent localIntent = new Intent(adapter.context,
                FriendTalkingActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("contactId", contact.rawId);
        localBundle.putString("nickname", contact.nickName);
        localIntent.putExtras(localBundle);
        adapter.context.startActivity(localIntent);
    }
}
