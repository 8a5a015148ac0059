/*
 * Per-row holder for AppListAdapter; it keeps one row's icon, container and title views plus the
 * adapter passed to its constructor.
 */
package com.taobao.wwseller.login.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class AppViewHolder
{
  AsyncImageView icon;
  RelativeLayout container;
  TextView title;
  final AppListAdapter adapter;

  AppViewHolder(AppListAdapter paramAppListAdapter)
  {
    this.adapter = paramAppListAdapter;
  }
}
