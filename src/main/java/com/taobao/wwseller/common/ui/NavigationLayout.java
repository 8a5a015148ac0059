package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Guide pages side by side, one filling the screen at a time. A swipe left or right of a quarter
 * of the width turns the page; a swipe left on the last page finishes the guide.
 */
public class NavigationLayout extends ViewGroup {

	private int currentPage;
	private float downX;
	private float lastX;
	private OnViewChangeListener listener;

	public NavigationLayout(Context context) {
		super(context);
	}

	public void setOnViewChangeListener(OnViewChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - x), 0);
			lastX = x;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = downX - x;
			if (dx > getWidth() / 4f) {
				if (currentPage == getChildCount() - 1) {
					if (listener != null) {
						listener.onViewChange(true);
					}
				} else {
					showPage(currentPage + 1);
				}
			} else if (-dx > getWidth() / 4f && currentPage > 0) {
				showPage(currentPage - 1);
			}
			scrollTo(currentPage * getWidth(), 0);
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void showPage(int page) {
		currentPage = page;
		if (listener != null) {
			listener.onViewChange(false);
		}
	}
}
