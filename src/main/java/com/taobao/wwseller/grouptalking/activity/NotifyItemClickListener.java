package com.taobao.wwseller.grouptalking.activity;

import android.view.View;
import android.widget.AdapterView;

final class NotifyItemClickListener implements AdapterView.OnItemClickListener {
    final GroupTalkingActivity activity;

    NotifyItemClickListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int id, long index) {
        activity.adapter.notifyDataSetChanged();
    }
}
