package com.taobao.wwseller.grouptalking.activity;

import android.view.View;
import android.widget.AdapterView;

import com.taobao.wwseller.login.model.ChatMessage2;

import java.util.HashMap;

final class NotifyItemClickListener implements AdapterView.OnItemClickListener {
    final GroupTalkingActivity activity;

    NotifyItemClickListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int id, long index) {
        // An animated emoticon: a row of the user's own whose title holds the emoticon's index
        // (GroupTalkAdapter plays it), as FriendTalkingActivity.addGifMessage adds one
        HashMap map = new HashMap();
        ChatMessage2 msg = new ChatMessage2();
        msg.title = String.valueOf(id);
        map.put("Msg", msg);
        map.put("gif", "yes");
        activity.messages.add(map);
        activity.adapter.notifyDataSetChanged();
    }
}
