package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the rows of a WheelAdapter around the current item, which sits in the middle.
 * Dragging up or down turns the wheel one item per row height.
 */
public class WheelView extends LinearLayout {

	private WheelAdapter adapter;
	private int currentItem;
	private static final int VISIBLE_ITEMS = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemCount();
		if (index < 0 || index >= count) {
			return;
		}
		if (index != currentItem) {
			currentItem = index;
			rebuild();
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemCount();
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			View view = i >= 0 && i < count ? adapter.getView(i, null, this) : null;
			if (view == null) {
				view = new TextView(getContext());
			}
			view.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
		setGravity(Gravity.CENTER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rowHeight = Math.max(1, getHeight() / VISIBLE_ITEMS);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollStart();
				}
			}
			float dy = event.getY() - lastY;
			if (Math.abs(dy) >= rowHeight) {
				int steps = (int) (dy / rowHeight);
				lastY += steps * rowHeight;
				setCurrentItem(currentItem - steps);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollEnd();
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
