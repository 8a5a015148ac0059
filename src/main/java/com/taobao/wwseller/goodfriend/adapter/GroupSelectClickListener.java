/*
 * Handles a click on one row of GroupNameAdapter: it copies that row's group name and id into the
 * add-friend screen's group field, then finishes the picking screen. The finish call casts the
 * adapter's context to Activity, so the adapter has to be built with an Activity.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.app.Activity;
import android.view.View;

import com.taobao.wwseller.goodfriend.activity.AddFriendDetailActivity;

final class GroupSelectClickListener implements View.OnClickListener {
   final GroupNameAdapter owner;
   private final int position;

   GroupSelectClickListener(GroupNameAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      // The add-friend screen clears its view in onDestroy; a closed screen has nothing to fill.
      if (AddFriendDetailActivity.groupNameView != null) {
         AddFriendDetailActivity.groupNameView.setText((CharSequence)this.owner.groupNames.get(this.position));
         // The group id string rides along as the view's tag; the visible text is only the name.
         AddFriendDetailActivity.groupNameView.setTag(this.owner.groupIds.get(this.position));
      }
      ((Activity)this.owner.context).finish();
   }
}
