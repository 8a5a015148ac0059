package com.taobao.wwseller.goodfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.goodfriend.activity.ManageBlackActivity;
import com.taobao.wwseller.goodfriend.activity.ManageFriendActivity;
import com.taobao.wwseller.goodfriend.activity.ManageStrangerActivity;
import com.taobao.wwseller.goodfriend.model.Friend;

/**
 * Mirrors RecentContactNavigationListener for the contact list. Keep the extras of both in step
 * when changing either one.
 */
final class ContactNavigationClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    private final Friend contact;

    ContactNavigationClickListener(ContactListAdapter paramContactListAdapter, Friend paramFriend) {
        this.adapter = paramContactListAdapter;
        this.contact = paramFriend;
    }


    @Override
    public final void onClick(View paramView) {
        // The long groupId is cast to int. -1111 opens the stranger screen, -11 the blacklist
        // screen, and anything else the friend screen.
        switch ((int) contact.groupId) {
            case -1111:// 陌生人
                Intent localIntent1 = new Intent(adapter.context, ManageStrangerActivity.class);
                localIntent1.putExtra("contactName", contact.displayName);
                localIntent1.putExtra("contact", String.valueOf(contact.rawId));
                localIntent1.putExtra("nickName", contact.nickName);
                localIntent1.putExtra("groupid", String.valueOf(contact.groupId));
                adapter.context.startActivity(localIntent1);
                break;
            case -11://黑名单
                Intent localIntent2 = new Intent(adapter.context, ManageBlackActivity.class);
                localIntent2.putExtra("contactName", contact.displayName);
                localIntent2.putExtra("contact", String.valueOf(contact.rawId));
                localIntent2.putExtra("nickName", contact.nickName);
                adapter.context.startActivity(localIntent2);
                break;
            default:
                Intent localIntent3 = new Intent(adapter.context, ManageFriendActivity.class);
                localIntent3.putExtra("contactName", contact.displayName);
                localIntent3.putExtra("contact", String.valueOf(contact.rawId));
                localIntent3.putExtra("nickName", contact.nickName);
                localIntent3.putExtra("groupid", String.valueOf(contact.groupId));
                adapter.context.startActivity(localIntent3);
                break;
        }
    }
}
