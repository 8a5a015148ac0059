/*
 * Groups the view references of one child row in FriendListAdapter's list; most views come as a
 * plain and a "small" variant.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class ChildViewHolder {
   AsyncImageView avatar;
   TextView nickname;
   AsyncImageView smallAvatar;
   TextView smallNickname;
   RelativeLayout smallContentLayout;
   RelativeLayout contentLayout;
   TextView unreadCount;
   ImageView stateIcon;
   TextView smallUnreadCount;
   ImageView smallStateIcon;
   TextView signature;
   View layout;
   View smallLayout;
   ImageView navigation;
   ImageView smallNavigation;
   ImageView navigationLine;
   /**
    * Set once in the constructor; ties the holder to the adapter that built it.
    */
   final FriendListAdapter owner;

   ChildViewHolder(FriendListAdapter owner) {
      this.owner = owner;
   }
}
