package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AlertController$RecycleListView extends ListView {

	boolean recycleOnMeasure;

	public AlertController$RecycleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both constructors set recycleOnMeasure, so it starts true whichever one inflation calls.
		recycleOnMeasure = true;
	}

	public AlertController$RecycleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		recycleOnMeasure = true;
	}
}
