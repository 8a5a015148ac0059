/*
 * Opens a management screen for one contact on click, choosing it by the contact's groupId:
 * strangers at -1111, blacklist at -11, and any other value as a friend. Each screen gets the
 * contact's display name, raw id and nick name as intent extras, with numeric values passed as
 * strings.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.activity.ManageBlackActivity;
import com.taobao.wwseller.goodfriend.activity.ManageFriendActivity;
import com.taobao.wwseller.goodfriend.activity.ManageStrangerActivity;
import com.taobao.wwseller.goodfriend.model.Friend;

final class ManageActivityLauncher implements View.OnClickListener {
   final FriendListAdapter owner;
   /**
    * Despite its name this is the contact whose screen opens; its groupId picks the branch.
    */
   private final Friend group;

   ManageActivityLauncher(FriendListAdapter owner, Friend group) {
      this.owner = owner;
      this.group = group;
   }

   @Override
   public final void onClick(View v) {
      LogUtlis.e("contact.groupId====>", "===>" + (int)this.group.groupId);
      LogUtlis.i("info", "groupid===>" + (int)this.group.groupId);
      // The cast keeps the low 32 bits of groupId, so the cases compare -1111 and -11 as ints.
      switch((int)this.group.groupId) {
      case -1111:
         Intent strangerIntent = new Intent(this.owner.activity, ManageStrangerActivity.class);
         strangerIntent.putExtra("contactName", this.group.displayName);
         strangerIntent.putExtra("contact", String.valueOf(this.group.rawId));
         strangerIntent.putExtra("nickName", this.group.nickName);
         strangerIntent.putExtra("groupid", String.valueOf(this.group.groupId));
         this.owner.activity.startActivity(strangerIntent);
         break;
      // The blacklist screen gets no groupid extra; the other two screens do.
      case -11:
         Intent blackIntent = new Intent(this.owner.activity, ManageBlackActivity.class);
         blackIntent.putExtra("contactName", this.group.displayName);
         blackIntent.putExtra("contact", String.valueOf(this.group.rawId));
         blackIntent.putExtra("nickName", this.group.nickName);
         this.owner.activity.startActivity(blackIntent);
         break;
      // Example: groupId 5 opens ManageFriendActivity with groupid "5" and contact set to
      // String.valueOf(rawId).
      default:
         Intent friendIntent = new Intent(this.owner.activity, ManageFriendActivity.class);
         friendIntent.putExtra("contactName", this.group.displayName);
         friendIntent.putExtra("contact", String.valueOf(this.group.rawId));
         friendIntent.putExtra("nickName", this.group.nickName);
         friendIntent.putExtra("groupid", String.valueOf(this.group.groupId));
         this.owner.activity.startActivity(friendIntent);
      }

   }
}
