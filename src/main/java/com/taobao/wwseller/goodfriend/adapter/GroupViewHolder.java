/*
 * Groups the view references of one group header row in FriendListAdapter's list.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.view.View;
import android.widget.TextView;

final class GroupViewHolder {
   TextView indicator;
   TextView unreadCount;
   TextView groupName;
   View headerLayout;
   final FriendListAdapter owner;

   GroupViewHolder(FriendListAdapter owner) {
      this.owner = owner;
   }
}
