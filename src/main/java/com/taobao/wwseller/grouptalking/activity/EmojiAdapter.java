/*
 * Supplies the smiley grid with one square image for each drawable from SmileManager, and fetches
 * that array once when the adapter is built. Each position serves as both the item and its id.
 * getView reuses a recycled ImageView when the grid offers one and only swaps its background
 * drawable.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taobao.wwseller.talking.comparator.SmileManager;

public final class EmojiAdapter extends BaseAdapter {
	 final GroupTalkingActivity activity;

	public EmojiAdapter(final GroupTalkingActivity activity,
			final Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	private Context context;
	/**
	 * This runs before the constructor body even though it is declared after it, and its length
	 * sets the grid size.
	 */
	private Drawable[] drawables = SmileManager.getSmileDrawables();
	@Override
	public final int getCount() {
		return drawables.length;
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {

		ImageView imageView = null;
		if (convertView == null) {
			imageView = new ImageView(context);
			// Only new views get the 50 by 50 pixel size, the crop scaling and the padding;
			// recycled views already carry them.
			imageView .setLayoutParams(new AbsListView.LayoutParams(50, 50));
			imageView .setAdjustViewBounds(true);
			imageView .setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView .setPadding(2, 2, 2, 2);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setBackgroundDrawable(drawables[position]);		
		return imageView;
	}
}
