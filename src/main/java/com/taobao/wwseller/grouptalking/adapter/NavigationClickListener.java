/*
 * Opens the group management screen for one group when a row's navigation button is tapped,
 * passing the group id as the "groupid" extra. It uses the adapter's context to build the intent
 * and start the activity. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that activity
 * forward and closes the activities above it.
 */
package com.taobao.wwseller.grouptalking.adapter;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.grouptalking.activity.ManageGroupSettingActivity;

/**
 * 群管理按钮 点击事件处理
 * 
 */
final class NavigationClickListener implements View.OnClickListener {
  private final String groupId;
  final GroupListAdapter adapter;
  
  NavigationClickListener(GroupListAdapter adapter, String groupId) {
    this.adapter = adapter;
    this.groupId = groupId;
  }
  
  @Override
  public final void onClick(View paramView) {
    LogUtlis.e("管理页面===>", "===>self_info_imagebutton_navigation");
    // 跳转到群管理页面
    Intent intent = new Intent(adapter.context, ManageGroupSettingActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("groupid", groupId);
    adapter.context.startActivity(intent);
  }
}
