/*
 * Click listener that calls FriendListAdapter's static clearState on any click; the clicked view
 * is not used.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
   final FriendListAdapter owner;

   ToggleClickListener(FriendListAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      FriendListAdapter.clearState();
   }
}
