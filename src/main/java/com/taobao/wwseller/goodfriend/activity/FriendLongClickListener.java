package com.taobao.wwseller.goodfriend.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.taobao.wwseller.R;

/**
 * A long press on a friend row does what the row's arrow does: it opens the friend's manage
 * screen. Group rows are left to the list.
 */
final class FriendLongClickListener implements AdapterView.OnItemLongClickListener {

	private final GoodFridList goodFriendList;

	FriendLongClickListener(GoodFridList goodFriendList) {
		this.goodFriendList = goodFriendList;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		long packed = ((ExpandableListView) parent).getExpandableListPosition(position);
		if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			return false;
		}
		// The full row and the compact row each have their own arrow; the shown one is used.
		boolean full = view.findViewById(R.id.RelativeLayout01).getVisibility() == View.VISIBLE;
		return view.findViewById(full ? R.id.self_info_imagebutton_navigation
				: R.id.self_info_imagebutton_navigation_small).performClick();
	}
}
