/*
 * Feeds the smiley grid from the shared MessageCache.stillList and shows each entry's image
 * resource in a 50 by 50 pixel ImageView.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taobao.wwseller.talking.comparator.MessageCache;

/**
 * Each entry in MessageCache.stillList must be an Integer drawable resource id, or the cast
 * fails.
 */
public final class FaceGridAdapter extends BaseAdapter {
    private Context context;
	 final GroupTalkingActivity activity;

	public FaceGridAdapter(final GroupTalkingActivity activity,
			final Context context) {
		super();
		this.activity = activity;
		
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Reads the shared list on each call instead of keeping a copy.
		return MessageCache.stillList.size();
	}

	@Override
	public final Object getItem(final int position) {
		// No item or id is offered, so a click listener on this grid has only the position to work
		// with.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {// 这个方法返回的是带内容的控件
		
		ImageView imageView;
		// A fresh view is built on every call and convertView is ignored, so no view is reused
		// while scrolling.
		imageView = new ImageView(context);
		imageView.setImageResource((Integer)MessageCache.stillList.get(position));
		imageView.setLayoutParams(new AbsListView.LayoutParams(50, 50));// 设置ImageView对象布局
		return imageView;

		
	}
    

}
