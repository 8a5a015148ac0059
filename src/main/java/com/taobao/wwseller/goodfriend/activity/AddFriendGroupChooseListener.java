/*
 * Opens the friend group selection screen when the attached view is clicked. It passes the
 * add-friend detail activity as the starting context and -1 as the last argument to
 * IntentUtils.intentToClass.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

/**
 * 分组选择监听
 */
final class AddFriendGroupChooseListener implements View.OnClickListener{

  private final AddFriendDetailActivity addFriendDetailActivity;

  AddFriendGroupChooseListener(AddFriendDetailActivity addFriendDetailActivity) {
    this.addFriendDetailActivity = addFriendDetailActivity;
  }

  @Override
  public final void onClick(View v) {
    AddFriendDetailActivity addFriendDetail = addFriendDetailActivity;
    IntentUtils.intentToClass(addFriendDetail,
    		SelectFriendGroupActivity.class, -1);
  }
  
}
