/*
 * GridView that drops every MOVE event before dispatch and reports it handled, so neither the grid
 * nor its items see drags; other actions pass through, and taps keep working.
 */
package com.taobao.wwseller.common.ui.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    
    }
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }
    
    // Swallow move events so the grid itself does not scroll
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_MOVE){
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

}
