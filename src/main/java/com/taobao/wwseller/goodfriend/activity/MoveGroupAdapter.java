/*
 * List adapter for MoveFriendActivity's group picker, with one row per entry of activity.groupIds
 * and the matching name from groupNames. The row of the friend's current group shows select_img.
 * Each row gets a MoveGroupItemClickListener bound to its position.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;

final class MoveGroupAdapter extends BaseAdapter {
	final MoveFriendActivity activity;

	MoveGroupAdapter(MoveFriendActivity movefriendactivity) {
		super();
		activity = movefriendactivity;
	}

	@Override
	public final int getCount() {
		return activity.groupIds.size();
	}

	@Override
	public final Object getItem(final int i) {
		return null;
	}

	@Override
	public final long getItemId(final int i) {
		return 0L;
	}

	@Override
	public final View getView(final int i, final View view,
			ViewGroup viewgroup) {
		final View itemView = activity.inflater.inflate(
				R.layout.taomovefriend_item, null);
		((TextView) itemView.findViewById(R.id.groupitem))
				.setText(activity.groupNames.get(i));
		final ImageView imageView = (ImageView) itemView
				.findViewById(R.id.select_img);
		// Ids are compared as longs with the static MoveFriendActivity.currentGroupId. groupIds
		// and groupNames must share order and length.
		if (Long.parseLong(activity.groupIds.get(i)) == MoveFriendActivity.currentGroupId)
			imageView.setVisibility(View.VISIBLE);
		final RelativeLayout relativeLayout = (RelativeLayout) itemView
				.findViewById(R.id.groupitem_li);
		// The background depends on the row's place. A lone row gets hang. With three groups, rows
		// 0, 1 and 2 get dl_s, dl_m and dl_x.
		if (activity.groupIds.size() == 1)
			relativeLayout.setBackgroundResource(R.drawable.hang);
		else if (i == 0)
			relativeLayout.setBackgroundResource(R.drawable.dl_s);
		else if (i == activity.groupIds.size() - 1)
			relativeLayout.setBackgroundResource(R.drawable.dl_x);
		else
			relativeLayout.setBackgroundResource(R.drawable.dl_m);
		relativeLayout.setOnClickListener(new MoveGroupItemClickListener(this,
				i));
		return itemView;
	}
}
