package com.taobao.wwseller.talking.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class RecentViewHolder
{

    RecentViewHolder(TalkingAdapter talkingadapter)
    {
        adapter = talkingadapter;
    }

    final TalkingAdapter adapter;
    RelativeLayout badgeLayout;
    ImageView actionIcon;
    RelativeLayout rowLayout;
    RelativeLayout actionLayout;
    TextView actionView;
    AsyncImageView avatar;
    TextView footerView;
    TextView extraView;
    TextView nameView;
    TextView tagView;
    TextView titleView;
    TextView subtitleView;
    TextView badgeView;
    TextView countView;
    TextView timeView;
}
