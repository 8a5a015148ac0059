/*
 * Opens a GroupTalkingActivity for a tapped row of the group list. Each row's adapter item is a
 * SortableMap holding a ContactInfo under USER. The contact's name is sent as the tribeid extra
 * and its userId as tribename.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.taobao.wwseller.grouptalking.model.ContactInfo;
import com.taobao.wwseller.grouptalking.sort.SortableMap;

final class GroupListItemClickListener implements AdapterView.OnItemClickListener {
    final GroupList list;


    GroupListItemClickListener(final GroupList list) {
        super();
        this.list = list;
    }


	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		SortableMap groupMap = (SortableMap) list.groupAdapter.getItem(position);
		ContactInfo currentContact = null;
		// Every row map must hold a ContactInfo under the USER key for the reads below.
		currentContact = (ContactInfo) groupMap.get("USER");
		Intent intent = new Intent(list, GroupTalkingActivity.class);
		// start new talking activity
		Bundle bundle = new Bundle();
		bundle.putString("tribeid", currentContact.name);
		bundle.putString("tribename", currentContact.userId);
		intent.putExtras(bundle);
		list.startActivity(intent);
	}
}
