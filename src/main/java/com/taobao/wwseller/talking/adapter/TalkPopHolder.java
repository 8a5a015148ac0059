package com.taobao.wwseller.talking.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.org.gif.GifView;
import com.taobao.wwseller.common.ui.AsyncImageView;

final class TalkPopHolder
{

    TalkPopHolder(TalkingAdapter talkingadapter)
    {
        adapter = talkingadapter;
    }

    final TalkingAdapter adapter;
    AsyncImageView avatarView;
    RelativeLayout contentItemLayout;
    RelativeLayout contentLayout;
    TextView titleView;
    TextView tipView;
    ImageView pngView;
    GifView gifView;
    TextView contentView;
    ImageView iconView;
    TextView timeView;
    TextView paddingView;
}
