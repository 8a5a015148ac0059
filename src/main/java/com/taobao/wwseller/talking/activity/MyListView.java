/*
 * A ListView that only logs touch events and keeps its normal behaviour.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.taobao.wwseller.common.utils.LogUtlis;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


    /**
     * Runs before child rows get the event; returning the superclass result unchanged keeps the
     * list's normal choice of when to take over a gesture.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtlis.e("ViewFlow", "list_onInterceptTouchEvent");
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        LogUtlis.e("ViewFlow", "list_onTouchEvent");
        return super.onTouchEvent(ev);
    }

}
