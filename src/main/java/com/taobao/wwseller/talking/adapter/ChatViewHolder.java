package com.taobao.wwseller.talking.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class ChatViewHolder
{

    ChatViewHolder(TalkingAdapter talkingadapter)
    {
        adapter = talkingadapter;
    }

    final TalkingAdapter adapter;
    AsyncImageView avatar;
    RelativeLayout bubbleLayout;
    RelativeLayout contentLayout;
    TextView nickView;
    TextView hintView;
    ImageView pictureView;
    TextView messageView;
    ImageView statusView;
    TextView timeView;
    TextView countView;
}
