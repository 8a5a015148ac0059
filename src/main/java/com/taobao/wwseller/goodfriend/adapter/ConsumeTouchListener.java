/*
 * Touch listener that returns true from every onTouch, so each touch on its view counts as handled
 * and goes no further.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
   final FriendListAdapter owner;

   ConsumeTouchListener(FriendListAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      return true;
   }
}
