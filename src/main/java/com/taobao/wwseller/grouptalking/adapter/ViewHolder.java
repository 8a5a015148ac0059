/*
 * Caches one list row's child views so GroupListAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.taobao.wwseller.grouptalking.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

/**
 * 群列表adapter Holder
 * 
 */
final class ViewHolder {
  // 用户头像
  AsyncImageView avatar;

  // 状态
  ImageView statusIcon;

  // 用户名称
  TextView nameText;

  // 简单描述
  TextView descText;

  // 消息计数
  TextView countText;

  /**
   * Gets a new click listener each time the row is bound.
   */
  ImageView navButton;
  final GroupListAdapter adapter;

  ViewHolder(GroupListAdapter adapter) {
    this.adapter = adapter;
  }
  
}
