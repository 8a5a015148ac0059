package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.taobao.wwseller.R;

/**
 * The bar of actions above a chat's input: type 0 (a contact's chat) has four buttons, type 1 (a
 * group's chat) a title row.
 */
public class QuickActionBar extends QuickActionWidget {

	public QuickActionBar(Context context, int type) {
		super(context);
		setContentView(type == 0 ? R.layout.quick_action_bar : R.layout.quick_action_bar_title);
	}

	public View getFirstButton() {
		return getContentView().findViewById(R.id.quick_action_first);
	}

	public View getSecondButton() {
		return getContentView().findViewById(R.id.quick_action_second);
	}

	public View getThirdButton() {
		return getContentView().findViewById(R.id.quick_action_third);
	}

	public View getFourthButton() {
		return getContentView().findViewById(R.id.quick_action_fourth);
	}

	public View getTitleView() {
		return getContentView().findViewById(R.id.quick_action_title);
	}

	/** Right above the anchor. */
	protected void onMeasureAndLayout(Rect anchorRect, View contentView) {
		contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		setWidgetSpecs(anchorRect.top - contentView.getMeasuredHeight(), true);
	}
}
