package com.taobao.wwseller.goodfriend.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

/**
 * Keeps a row's child views in the row tag, so findViewById runs only when the row is first
 * inflated.
 */
final class ViewHolder {
    final RecentContactAdapter adapter;

    AsyncImageView avatar;
    ImageView icon;
    TextView countView;
    TextView nameView;
    TextView detailView;

    ViewHolder(RecentContactAdapter paramContactListAdapter) {
        this.adapter = paramContactListAdapter;
    }
}
