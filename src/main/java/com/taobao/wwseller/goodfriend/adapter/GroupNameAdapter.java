/*
 * Shows the names of the current account's contact groups so one can be picked, one row per named
 * group. The constructor fetches the groups from the account service and filters them at once, so
 * the rows are fixed for the adapter's life. Each row shows a name, gets a background by its place
 * in the list, and carries a GroupSelectClickListener that hands the chosen name and id back.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.net.imservice.Group;
import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

import java.util.ArrayList;
import java.util.List;

public final class GroupNameAdapter extends BaseAdapter {
   Context context;
   /**
    * groupNames and groupIds are filled together, so index i in one matches index i in the other;
    * ids are kept as strings.
    */
   List groupNames = new ArrayList();
   List groupIds = new ArrayList();
   List groups;
   LayoutInflater inflater;

   public GroupNameAdapter(Context context) {
      this.groups = LoginState.accountManager.aliwwService.getOnlineContacts();
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      // Runs after groups is assigned, since loadGroups reads that list.
      this.loadGroups();
   }

   // Collects named groups, leaving out the blacklist (-11) and strangers (-1111).
   private void loadGroups() {
      for(int index = 0; index < this.groups.size(); index++) {
         Group group = (Group)this.groups.get(index);
         // Groups with a null or empty name are skipped too, yet every group, kept or not, is
         // logged below.
         if((group.name != null && !"".equals(group.name)) && group.groupId != -11L && group.groupId != -1111L) {
            this.groupNames.add(group.name);
            this.groupIds.add(String.valueOf(group.groupId));
         }

         LogUtlis.i("info", new StringBuilder(String.valueOf(group.groupId)).append("===========").append(group.name).toString());
      }
   }

   @Override
   public final int getCount() {
      return this.groupNames.size();
   }

   @Override
   public final Object getItem(int position) {
      // Rows are read from groupNames by position, not through getItem or getItemId.
      return null;
   }

   @Override
   public final long getItemId(int position) {
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // A fresh row is inflated on each call; convertView is not reused.
      View itemView = this.inflater.inflate(R.layout.taoselectfriend_item, null);
      ((TextView)itemView.findViewById(R.id.accoutname)).setText((CharSequence)this.groupNames.get(position));
      // Background marks the row's place: a lone row gets hang; with three rows, positions 0, 1
      // and 2 get dl_s, dl_m and dl_x.
      if(this.groupNames.size() == 1) {
         itemView.setBackgroundResource(R.drawable.hang);
      } else if(position == 0) {
         itemView.setBackgroundResource(R.drawable.dl_s);
      } else if(position == this.groupNames.size() - 1) {
         itemView.setBackgroundResource(R.drawable.dl_x);
      } else {
         itemView.setBackgroundResource(R.drawable.dl_m);
      }

      // Each row gets its own listener holding its position.
      itemView.setOnClickListener(new GroupSelectClickListener(this, position));
      return itemView;
   }
}
