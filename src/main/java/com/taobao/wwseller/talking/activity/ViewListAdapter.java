package com.taobao.wwseller.talking.activity;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.taobao.wwseller.common.utils.LogUtlis;

/**
 * Serves exactly two views, taken from views.
 */
final class ViewListAdapter implements Adapter {
	@Override
	public final int getCount() {
		// The count is fixed, so views must hold at least two views or getView throws.
		return 2;
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0;
	}

	@Override
	public final int getItemViewType(int arg0) {
		return 0;
	}

	@Override
	public final View getView(int position, View arg1, ViewGroup arg2) {
		LogUtlis.e("position==>", Integer.valueOf(position));
		// Ignores the view offered for reuse and returns the same stored instance each time.
		return (View) activity.views.get(position);
	}

	@Override
	public final int getViewTypeCount() {
		return 0;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isEmpty() {
		return false;
	}

	/**
	 * Observers are never kept, so this adapter never reports changes to views.
	 */
	@Override
	public final void registerDataSetObserver(DataSetObserver arg0) {
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver arg0) {
	}

	ViewListAdapter(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;

}
