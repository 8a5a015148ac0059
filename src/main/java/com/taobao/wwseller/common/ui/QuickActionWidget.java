package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown at an anchor view: the subclass measures its content and tells (setWidgetSpecs)
 * at which height it goes and whether above the anchor; show then shows it there.
 */
public abstract class QuickActionWidget extends PopupWindow {

	/** Told the position of the action chosen in the popup. */
	public interface OnQuickActionClickListener {
		void onQuickActionClicked(int position);
	}

	private final Context context;
	private final int[] location = new int[2];
	private int popupY;

	public QuickActionWidget(Context context) {
		super(context);
		this.context = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	/** Inflates the layout as the popup's content. */
	public void setContentView(int layoutId) {
		setContentView(LayoutInflater.from(context).inflate(layoutId, null));
	}

	/** How far the content reaches over the anchor's edge (no arrow here: 0). */
	protected int getArrowOffsetY() {
		return 0;
	}

	protected int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	protected int getScreenHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Where the content goes: its top at y (onTop: it is above the anchor). */
	protected void setWidgetSpecs(int y, boolean onTop) {
		popupY = y;
	}

	/** Measures the content for the anchor's place on screen and calls setWidgetSpecs. */
	protected abstract void onMeasureAndLayout(Rect anchorRect, View contentView);

	public void show(View anchor) {
		anchor.getLocationOnScreen(location);
		Rect rect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
		onMeasureAndLayout(rect, getContentView());
		showAtLocation(anchor, Gravity.NO_GRAVITY, 0, popupY);
	}
}
