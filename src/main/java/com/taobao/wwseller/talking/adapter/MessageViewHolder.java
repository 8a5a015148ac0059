/*
 * Holds the views of one chat-message row together with the ChatMessage bound to it and the owning
 * talking adapter. Its public fields can be set and read from outside the package.
 */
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
    public AsyncImageView avatarView;
    public RelativeLayout contentItemView;
    public TextView textView;
    public ProgressBar progressView;
    public ImageView imageView;
    public TextView timeView;
    public TextView nameView;
    public ChatMessage message;
}
