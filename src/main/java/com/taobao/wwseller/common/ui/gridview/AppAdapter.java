/*
 * Adapter that shows a list of ProfileInfo entries as grid cells, each an icon above a label
 * inside nested LinearLayouts. Cells are built in code on first use and reused afterwards through
 * an AppViewHolder stored in the view's tag. An entry whose nickname is "-1" is drawn as an add
 * button; any other entry loads its avatar and shows its account name.
 */
package com.taobao.wwseller.common.ui.gridview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.login.model.ProfileInfo;

import java.util.List;

public class AppAdapter extends BaseAdapter {
	public static int instaceCount = 0;
	private List items;
	private Context context;
	private int itemWidth;
	private int itemHeight;
	private String textColorHex;
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 判断当前布局的容器是否为空，以确定是否需要初始化界面元素
		boolean isInit = false;
		if (convertView == null) {
			isInit = true;
		}

		// 初始化页面元素
		View view = convertView;
		AsyncImageView iv = null;
		TextView tv = null;

		if (isInit) {
			// 子元素容器
			LinearLayout contentPanel = new LinearLayout(this.context);
			contentPanel.setOrientation(LinearLayout.VERTICAL);
			contentPanel.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams contentPanelParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					itemHeight);
			contentPanelParams.gravity = Gravity.CENTER;

			// 子元素的 icon
			iv = new AsyncImageView(this.context);
			iv.setup();
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Sizes scale from an 80-unit cell: with itemWidth and itemHeight 100, the icon is
			// 60x60 (100*48/80) and the top margin is 6 (500/80 truncated).
			LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
					itemWidth * 48 / 80,
					itemHeight * 48 / 80);
			ivParams.gravity = Gravity.CENTER_HORIZONTAL;
			ivParams.topMargin = itemWidth * 5 / 80;

			// 子元素的label
			tv = new TextView(this.context);
			tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			// textColorHex holds the hex digits without the hash; Color.parseColor throws
			// IllegalArgumentException on a malformed value.
			tv.setTextColor(Color.parseColor("#" + textColorHex));
			tv.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					itemHeight * 22 / 80);

			contentPanel.addView(iv, ivParams);
			contentPanel.addView(tv, tvParams);
			view = new LinearLayout(this.context);
			((LinearLayout) view).addView(contentPanel, contentPanelParams);

			AppViewHolder viewHolder = new AppViewHolder(this);
			viewHolder.icon = iv;
			viewHolder.label = tv;

			view.setTag(viewHolder);
		} else {
			// A recycled view must have come from this adapter, because its tag is cast to
			// AppViewHolder.
			AppViewHolder viewHolder = (AppViewHolder) view.getTag();
			iv = viewHolder.icon;
			tv = viewHolder.label;
		}

		// Items must be ProfileInfo objects with a non-null nickname, or the cast or the equals
		// call fails.
		ProfileInfo appInfo = (ProfileInfo) items.get(position);

		// "-1" 表示“添加”按钮
		if (appInfo.getNickname().equals("-1")) {
			iv.setImageResource(R.drawable.app_add);
			tv.setText("添加");
		} else {
			iv.loadImage(appInfo.getAvatarUrl(), true, true);
			tv.setText(appInfo.getAccountName());
		}

		return view;
	}
	
	

}
