/*
 * Closes the friend search screen when the attached view is clicked, by calling finish on its
 * activity.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * 完成
 */
final class SearchFriendFinishListener implements View.OnClickListener{

  private final SerchFriendActivity searchFriendActivity;

  SearchFriendFinishListener(SerchFriendActivity searchFriendActivity) {
    this.searchFriendActivity = searchFriendActivity;
  }

  @Override
  public final void onClick(View v) {
    searchFriendActivity.finish();
  }
  
}
