package com.taobao.wwseller.goodfriend.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.model.Friend;

/**
 * Opens a menu dialog titled with the contact's nickname. Its "delete this" and "delete all"
 * entries share one DeleteContactClickListener.
 */
final class RecentContactLongClickListener implements View.OnLongClickListener {
    final RecentContactAdapter adapter;
    private final Friend contact;

    RecentContactLongClickListener(RecentContactAdapter paramContactListAdapter, Friend paramFriend) {
        this.adapter = paramContactListAdapter;
        this.contact = paramFriend;
    }

    @Override
    public final boolean onLongClick(View localView) {
        AlertDialog localAlertDialog = new AlertDialog.Builder(adapter.context).create();

        LayoutInflater localLayoutInflater = LayoutInflater.from(adapter.context);

        View paramView = localLayoutInflater.inflate(R.layout.recent_list_seting, null);

        localAlertDialog.setView(paramView, 0, 0, 0, 0);
        localAlertDialog.show();

        View localView1 = paramView.findViewById(R.id.delRecentContact);
        View localView2 = paramView.findViewById(R.id.delAllRecentContact);
        ((TextView) paramView.findViewById(R.id.contactName)).setText(contact.nickName);
        DeleteContactClickListener seting = new DeleteContactClickListener(this, contact,
                localAlertDialog);
        localView1.setOnClickListener(seting);
        localView2.setOnClickListener(seting);

        // Returning false reports the long press as not consumed.
        return false;
    }
}
