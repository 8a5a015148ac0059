package com.taobao.wwseller.talking.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.login.model.ChatMessage;

public final class MessageViewHolder
{

    public MessageViewHolder(TalkingAdapter talkingadapter)
    {
        adapter = talkingadapter;
    }

    final TalkingAdapter adapter;
    public AsyncImageView avatar;
    public RelativeLayout layout;
    public TextView text;
    public ProgressBar progress;
    public ImageView image;
    public TextView time;
    public TextView nick;
    public ChatMessage message;
}
