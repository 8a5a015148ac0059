/*
 * Caches the views of one row drawn by the talking adapter. These include an icon, content text,
 * an AsyncImageView, name, price, freight and time labels, three nested layouts, and a link back
 * to the adapter.
 */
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
    RelativeLayout contentLayout;
    ImageView iconView;
    RelativeLayout layout2;
    RelativeLayout layout3;
    TextView contentView;
    AsyncImageView bbImage;
    TextView tipView;
    TextView paddingView;
    TextView nameView;
    TextView bbName;
    TextView priceView;
    TextView freightView;
    TextView textView;
    TextView textView2;
    TextView timeView;
}
