/*
 * Forwards pointer-indexed coordinates and the pointer count to the wrapped MotionEvent.
 * Multi-touch reads therefore reach every pointer, not just the one pointer the base
 * WrapMotionEvent exposes.
 */
package com.taobao.wwseller.common.ui.touchimage;

import android.view.MotionEvent;

/*
 * 2.0以上以后的触摸事件子类
 */
public class EclairMotionEvent extends WrapMotionEvent {

    protected EclairMotionEvent(MotionEvent event) {
        super(event);
    }
    
    @Override
    public final float getX(int pointerIndex) {
        return event.getX(pointerIndex);
    }

    @Override
    public final int getPointerCount() {
        return event.getPointerCount();
    }

    @Override
    public final float getY(int pointerIndex) {
        return event.getY(pointerIndex);
    }    
}
