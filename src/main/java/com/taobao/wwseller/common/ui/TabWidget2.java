/*
 * Lays out tab indicators in a horizontal row, optionally with divider ImageViews between them, so
 * tab i is child i without dividers or child 2i with them. Each added tab gets a click listener
 * holding its index and uses this widget as its focus listener. Focusing a tab updates the
 * selected state and reports the index to the TabSelectionListener that TabHost2.setup installs,
 * while TabHost2 drives setCurrentTab.
 */
package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.StyleIds;

/**
 * Displays the row of tab labels that the user clicks to change tabs in a
 * {@link TabHost2}.
 */
public class TabWidget2 extends LinearLayout implements
		View.OnFocusChangeListener {

	/**
	 * Starts at 0, unlike the host's -1, so the first tab is treated as current before any
	 * selection.
	 */
	private int currentTab = 0;
	private boolean drawSelection = true;
	private boolean selectionDirty;
	private Drawable dividerDrawable;
	TabSelectionListener listener;

	public TabWidget2(Context context) {
		this(context, null);
	}

	public TabWidget2(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.tabWidgetStyle);
	}

	public TabWidget2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);

		setOrientation(LinearLayout.HORIZONTAL);
		setFocusable(true);

		setOnFocusChangeListener(this);

		context.obtainStyledAttributes(attrs, StyleIds.emptyIds, defStyle, 0)
				.recycle();
	}

	@Override
	public void addView(View v) {
		LinearLayout.LayoutParams param;
		if (v.getLayoutParams() == null) {
			// Width 0 with weight 1 makes tabs without their own layout params share the row
			// equally.
			param = new LinearLayout.LayoutParams(0,
					LayoutParams.FILL_PARENT, 1);
			param.setMargins(0, 0, 0, 0);
			v.setLayoutParams(param);
		}
		v.setFocusable(true);
		v.setClickable(true);

		// A divider goes only before the second and later tabs, never before the first.
		if (dividerDrawable != null && getTabCount() > 0) {
			ImageView divider = new ImageView(getContext());
			param = new LinearLayout.LayoutParams(
					dividerDrawable.getIntrinsicWidth(),
					LayoutParams.FILL_PARENT);
			param.setMargins(0, 0, 0, 0);
			divider.setLayoutParams(param);
			divider.setBackgroundDrawable(dividerDrawable);
			super.addView(divider);
		}

		super.addView(v);
		// The index is read after the tab is added, e.g. with dividers, three children give (3 +
		// 1) / 2 = 2 tabs, so this tab is index 1.
		v.setOnClickListener(new TabClickListener(this, getTabCount() - 1, (byte) 0));
		v.setOnFocusChangeListener(this);
	}

	private int getTabCount() {
		int count = getChildCount();
		// Dividers sit between tabs, so only every other child is a tab
		if (dividerDrawable != null) {
			// Example: five children (three tabs, two dividers) give (5 + 1) / 2 = 3.
			count = (count + 1) / 2;
		}
		return count;
	}

	private void updateSelection(int newTab) {
		if (newTab < 0 || newTab >= getTabCount()) {
			return;
		}
		// The old tab is cleared before the new one is marked, so only one tab shows as selected.
		View oldTab = getChildTabAt(currentTab);
		oldTab.setSelected(false);
		currentTab = newTab;
		oldTab = getChildTabAt(currentTab);
		oldTab.setSelected(true);
		selectionDirty = true;
	}

	public final View getChildTabAt(int i) {
		if (dividerDrawable != null) {
			return getChildAt(i * 2);
		}
		return getChildAt(i);
	}

	final void disableDrawSelection() {
		drawSelection = false;
	}

	final void setTabSelectionListener(TabSelectionListener listener) {
		this.listener = listener;
	}

	public final void setCurrentTab(int index) {
		int oldTab = currentTab;
		updateSelection(index);
		// Focus moves only when the index differs from the previous tab; the focus change comes
		// back through onFocusChange, which selects the tab again and notifies the listener.
		if (oldTab != index) {
			this.getChildTabAt(index).requestFocus();
		}
	}

	@Override
	public void childDrawableStateChanged(View child) {
		// The strip redraws only when the current tab's drawable state changes.
		if (child == getChildTabAt(currentTab)) {

			invalidate();
		}
		super.childDrawableStateChanged(child);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (drawSelection) {
			final View selectedChild = getChildTabAt(currentTab);
		}
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// Focus landing on the strip itself is passed on to the current tab.
		if (v == this && hasFocus) {
			getChildTabAt(currentTab).requestFocus();
			return;
		}
		if (hasFocus) {
			int i = 0;
			int numTabs = getTabCount();
			// Only tab children are compared, since dividers never receive this listener.
			while (i < numTabs) {
				if (getChildTabAt(i) == v) {
					updateSelection(i);
					listener.onTabSelected(i,false);
					break;
				}
				i++;
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		selectionDirty = true;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Only the tabs are enabled or disabled; dividers are left unchanged.
		int numTabs = getTabCount();
		for (int i = 0; i < numTabs; i++) {
			getChildTabAt(i).setEnabled(enabled);
		}
	}
}
