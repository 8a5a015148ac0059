package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

/**
 * 滚动聊天列表
 */
final class ScrollFriendTalkingListener implements View.OnClickListener {
    final HistoryTalkingMessageActivity activity;

    ScrollFriendTalkingListener(HistoryTalkingMessageActivity historyTalkingMessageActivity) {
        this.activity = historyTalkingMessageActivity;
    }

    @Override
    public final void onClick(View v) {
        if (FriendTalkingActivity.instance != null)
            FriendTalkingActivity.instance.viewFlow
                    .setSelection(1);
    }
}
