/*
 * Feeds the smiley grid from the drawable array that SmileManager returns, read once when the
 * adapter is built. Positions double as item and id.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taobao.wwseller.talking.comparator.SmileManager;

public final class FaceAdapter extends BaseAdapter {

	private Drawable[] drawables = SmileManager.getSmileDrawables();
	private Context context;

	public FaceAdapter(FriendTalkingActivity host,Context context) {
		this.host = host;
		this.context = context;
	}

	public final int getCount() {
		// The count is fixed at that array's length, so drawables added later need a new adapter.
		return drawables.length;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = null;

		// Only new views get size, padding and scale settings. Recycled ones already have them and
		// just take the new background.
		if (convertView == null) {
			iv = new ImageView(context);
			iv.setLayoutParams(new AbsListView.LayoutParams(50, 50));
			iv.setAdjustViewBounds(true);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setPadding(2, 2, 2, 2);
		} else {
			iv = (ImageView) convertView;
		}
		
		iv.setBackgroundDrawable(drawables[position]);
		return iv;
	}

	final FriendTalkingActivity host;
}
