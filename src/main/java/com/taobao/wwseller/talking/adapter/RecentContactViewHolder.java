/*
 * Caches the views of one recent-contact row (popup layout, avatar, nickname, time, count and
 * signature) plus the owning recent contact adapter.
 */
package com.taobao.wwseller.talking.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class RecentContactViewHolder
{

    RecentContactViewHolder(RecentContactAdapter recentcontactadapter)
    {
        adapter = recentcontactadapter;
    }

    final RecentContactAdapter adapter;
    RelativeLayout popoLayout;
    AsyncImageView avatar;
    TextView nick;
    TextView time;
    TextView countView;
    TextView signature;
}
