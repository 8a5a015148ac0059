/*
 * Opens the network manager screen on a click, passing the friend list activity to
 * IntentUtils.goToNetMananger as the starting context.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;

final class GoodFriendNetManagerListener implements View.OnClickListener{

  private final GoodFridList goodFriendList;

  GoodFriendNetManagerListener(GoodFridList goodFriendList) {
    super();
    this.goodFriendList = goodFriendList;
  }

  @Override
  public final void onClick(View v) {
    IntentUtils.goToNetMananger(goodFriendList);
  }
  
}
