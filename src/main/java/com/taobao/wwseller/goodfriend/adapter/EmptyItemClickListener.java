/*
 * Item click listener whose onItemClick has an empty body, so clicks on list items reach it and
 * are ignored.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
   final FriendListAdapter owner;

   EmptyItemClickListener(FriendListAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
   }
}
