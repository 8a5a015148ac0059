/*
 * Opens the friend group selection screen on a click of the attached view. It calls
 * IntentUtils.intentToClass with the add-friend detail activity as the context and -1 as the last
 * argument.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

/**
 *选择分组
 */
final class AddFriendGroupSelectListener implements View.OnClickListener{

  private final AddFriendDetailActivity addFriendDetailActivity;

  AddFriendGroupSelectListener(AddFriendDetailActivity addFriendDetailActivity) {
    this.addFriendDetailActivity = addFriendDetailActivity;
  }

  @Override
  public final void onClick(View v) {
    final AddFriendDetailActivity addFriendDetail = addFriendDetailActivity;
    IntentUtils.intentToClass(addFriendDetail,
    		SelectFriendGroupActivity.class, -1);
  }
  
}
