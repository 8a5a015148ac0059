package com.taobao.wwseller.goodfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.activity.ManageBlackActivity;
import com.taobao.wwseller.goodfriend.activity.ManageFriendActivity;
import com.taobao.wwseller.goodfriend.activity.ManageStrangerActivity;
import com.taobao.wwseller.goodfriend.model.Friend;

final class RecentContactNavigationListener implements View.OnClickListener {


    final RecentContactAdapter adapter;
    private final Friend contact;

    RecentContactNavigationListener(RecentContactAdapter paramContactListAdapter, Friend paramFriend) {
        this.adapter = paramContactListAdapter;
        this.contact = paramFriend;
    }

    @Override
    public final void onClick(View paramView) {


        LogUtlis.e("contact.groupId====>", "===>" + (int) contact.groupId);

        LogUtlis.i("info", "groupid===>" + (int) contact.groupId);
        // groupId is cast to int for the switch, so only its low 32 bits decide the screen. -1111
        // opens the stranger screen, -11 the blacklist screen, and any other value the friend
        // screen.
        switch ((int) contact.groupId) {
            case -1111:// 陌生人
                Intent localIntent1 = new Intent(adapter.context, ManageStrangerActivity.class);
                localIntent1.putExtra("contactName", contact.displayName);
                // The "contact" extra carries rawId as text. Stranger and friend screens also get
                // groupId as the "groupid" extra.
                localIntent1.putExtra("contact", String.valueOf(contact.rawId));
                localIntent1.putExtra("nickName", contact.nickName);
                localIntent1.putExtra("groupid", String.valueOf(contact.groupId));
                adapter.context.startActivity(localIntent1);
                break;
            case -11://黑名单
                // The blacklist screen is the only one started without a "groupid" extra.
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
