/*
 * Row click in the group picker. Picking the friend's current group shows a long toast naming that
 * group and stops. Any other group opens the move confirmation for this position.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;
import android.widget.Toast;

final class MoveGroupItemClickListener implements View.OnClickListener {
	final MoveGroupAdapter adapter;
	private final int position;

	MoveGroupItemClickListener(final MoveGroupAdapter movegroupadapter,
			final int i) {
		adapter = movegroupadapter;
		position = i;
	}

	@Override
	public final void onClick(final View view) {
		// This is the same long comparison the adapter uses to mark the current row.
		if (Long.parseLong(adapter.activity.groupIds.get(position)) == MoveFriendActivity.currentGroupId) {
			Toast.makeText(
					adapter.activity,
					(new StringBuilder()).append("该好友已经在“")
							.append(adapter.activity.groupNames.get(position))
							.append("”这个组了").toString(),
					Toast.LENGTH_LONG).show();
			return;
		}
		MoveFriendActivity.showMoveConfirmDialog(adapter.activity, position);
	}
}
