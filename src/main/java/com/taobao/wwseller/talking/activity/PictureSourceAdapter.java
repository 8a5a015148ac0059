/*
 * Provides the two rows of the picture source dialog, album then camera, each inflated from
 * userslist_item with its icon hidden.
 */
package com.taobao.wwseller.talking.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.R;

/**
 * 打开相册或照相机-的数据适配器
 */
final class PictureSourceAdapter extends BaseAdapter {
 
	PictureSourceAdapter(FriendTalkingActivity host) {
		this.host = host;
	}

	/**
	 * @return The number of items in the this data source.
	 */
	public final int getCount() {
		// Position 0 is the album row and any other is the camera row, the same split
		// PopupItemClickListener uses when a row is tapped.
		return 2;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * @return the view displayed in the view hierarchy.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, so convertView is never reused.
		convertView = LayoutInflater.from(host).inflate(
				R.layout.userslist_item, null);
		TextView tvMessage = (TextView) convertView
				.findViewById(R.id.textView1);
		if (position == 0) {
			tvMessage.setText("从相册选择");
		} else {
			tvMessage.setText("拍照");
		}
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.imageView1);
		ivIcon.setVisibility(View.GONE);
		return convertView;
	}

	final FriendTalkingActivity host;
}
