/*
 * Caches the four views of a plugin list row; the adapters store it in the row's tag to skip
 * repeated lookups.
 */
package com.taobao.wwseller.login.activity;

import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class PlugsViewHolder {
    final SystemPlugsActivity activity;
    AsyncImageView icon;
    TextView info;
    TextView number;
    TextView title;

    PlugsViewHolder(SystemPlugsActivity systemplugsactivity) {
        activity = systemplugsactivity;
    }
}
