package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose open group keeps its header pinned at the top while its children
 * scroll under it; the next group's row pushes the header up. A tap on the pinned header closes
 * the group.
 */
public class LorsatecExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	/** What the pinned header shows; given by the list's adapter. */
	public interface NearMobileHeaderAdapter {
		/** 0: no header; 1: header at the top; 2: header pushed up by the next group's row. */
		int getHeaderState(int groupPosition, int childPosition);

		void bindHeaderView(View header, int groupPosition);

		/** 1 while the group is open, 0 while closed. */
		int getGroupHeaderState(int groupPosition);

		/** 0 closes the group, 1 opens it. */
		void onGroupExpandChanged(int groupPosition, int state);
	}

	private View headerView;
	private int headerHeight;
	private boolean headerVisible;
	private int headerGroup = -1;

	public LorsatecExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setHeaderView(View view, int height) {
		headerView = view;
		headerHeight = height;
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		requestLayout();
	}

	private NearMobileHeaderAdapter headerAdapter() {
		ExpandableListAdapter adapter = getExpandableListAdapter();
		return adapter instanceof NearMobileHeaderAdapter ? (NearMobileHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerView.getMeasuredWidth(), headerHeight);
			updateHeader();
		}
	}

	/** Places the header for the first row on screen. */
	private void updateHeader() {
		NearMobileHeaderAdapter adapter = headerAdapter();
		if (headerView == null || adapter == null || getChildCount() == 0) {
			headerVisible = false;
			return;
		}
		long packed = getExpandableListPosition(getFirstVisiblePosition());
		int group = getPackedPositionGroup(packed);
		int child = getPackedPositionChild(packed);
		int state = group < 0 ? 0 : adapter.getHeaderState(group, child);
		headerVisible = state != 0;
		if (!headerVisible) {
			return;
		}
		// bound on every pass: the group's counts change while it stays at the top
		adapter.bindHeaderView(headerView, group);
		headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
		headerGroup = group;
		int y = 0;
		if (state == 2) {
			int bottom = getChildAt(0).getBottom();
			y = Math.min(0, bottom - headerHeight);
		}
		headerView.layout(0, y, getWidth(), y + headerHeight);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (headerVisible && ev.getY() < headerView.getBottom()) {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				NearMobileHeaderAdapter adapter = headerAdapter();
				adapter.onGroupExpandChanged(headerGroup, adapter.getGroupHeaderState(headerGroup) == 1 ? 0 : 1);
				setSelectedGroup(headerGroup);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		updateHeader();
		invalidate();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
