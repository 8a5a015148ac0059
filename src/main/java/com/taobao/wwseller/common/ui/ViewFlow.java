package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Pages of an adapter side by side, one filling the view at a time; a horizontal swipe moves to
 * the next or previous page. A CircleFlowIndicator shows which page is on.
 */
public class ViewFlow extends AdapterView<Adapter> {

	/** Told each time another page has come to rest. */
	public interface ViewSwitchListener {
		void onViewSwitched(int position);
	}

	private static final int SNAP_VELOCITY = 600;

	Adapter adapter;
	int currentAdapterIndex;
	int currentBufferIndex;
	/** Restores the selection after the first layout (see ViewFlowLayoutListener). */
	ViewFlowLayoutListener layoutListener = new ViewFlowLayoutListener(this);
	/** The flow sits inside a scrolling screen: it keeps its swipes from the parent. */
	public boolean fromP2;

	private final ViewFlowDataObserver dataObserver = new ViewFlowDataObserver(this);
	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private float lastMotionX;
	private boolean dragging;
	private CircleFlowIndicator indicator;
	private ViewSwitchListener switchListener;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(Adapter adapter) {
		setAdapter(adapter);
	}

	public void setImageAdapter(Adapter adapter) {
		setAdapter(adapter);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		currentAdapterIndex = 0;
		reloadViews();
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		if (indicator != null) {
			indicator.setViewFlow(this);
		}
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		switchListener = listener;
	}

	int getPageCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Takes every page from the adapter again. */
	void reloadViews() {
		removeAllViewsInLayout();
		for (int i = 0; i < getPageCount(); i++) {
			View view = adapter.getView(i, null, this);
			if (view.getParent() instanceof android.view.ViewGroup) {
				((android.view.ViewGroup) view.getParent()).removeView(view);
			}
			addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
		}
		currentAdapterIndex = Math.max(0, Math.min(currentAdapterIndex, getPageCount() - 1));
		currentBufferIndex = currentAdapterIndex;
		requestLayout();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public View getSelectedView() {
		return getChildAt(currentBufferIndex);
	}

	@Override
	public int getSelectedItemPosition() {
		return currentAdapterIndex;
	}

	@Override
	public void setSelection(int position) {
		if (getPageCount() == 0) {
			return;
		}
		scroller.forceFinished(true);
		scrollTo(Math.max(0, Math.min(position, getPageCount() - 1)) * getWidth(), 0);
		switchTo(position);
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
		if (changed && scroller.isFinished()) {
			scrollTo(currentAdapterIndex * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastMotionX = ev.getX();
			dragging = !scroller.isFinished();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastMotionX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getPageCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (fromP2 && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			int dx = (int) (lastMotionX - x);
			lastMotionX = x;
			int max = (getPageCount() - 1) * getWidth();
			scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getXVelocity();
			int target = getWidth() == 0 ? currentAdapterIndex : (getScrollX() + getWidth() / 2) / getWidth();
			if (velocity > SNAP_VELOCITY && currentAdapterIndex > 0) {
				target = currentAdapterIndex - 1;
			} else if (velocity < -SNAP_VELOCITY && currentAdapterIndex < getPageCount() - 1) {
				target = currentAdapterIndex + 1;
			}
			snapTo(target);
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	private void snapTo(int page) {
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		int dx = page * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
		invalidate();
		switchTo(page);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	private void switchTo(int page) {
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		boolean changed = page != currentAdapterIndex;
		currentAdapterIndex = page;
		currentBufferIndex = page;
		if (indicator != null) {
			indicator.invalidate();
		}
		if (changed && switchListener != null) {
			switchListener.onViewSwitched(page);
		}
	}
}
