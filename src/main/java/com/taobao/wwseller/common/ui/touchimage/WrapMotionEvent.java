/*
 * Wraps a MotionEvent behind a small API. wrap() fills it with the multi-pointer subclass when the
 * platform can load that class, and with this single-pointer base otherwise. The base always
 * reports one pointer and accepts only indexes up to 0, returning the primary pointer's position.
 * getAction and the unindexed coordinates pass straight through in both versions.
 */
package com.taobao.wwseller.common.ui.touchimage;

import android.view.MotionEvent;

/*
 * 触摸事件基类
 */
public class WrapMotionEvent {
    
    protected MotionEvent event;
    
    protected WrapMotionEvent(MotionEvent event) {
        this.event = event;
    }
    
    // 使用WrapMotionEvent.wrap来创建对象，不使用构造函数
    public static WrapMotionEvent wrap(MotionEvent event) {
        // If the subclass fails class verification, the VerifyError is caught and the
        // single-pointer base is used instead.
        try {
            return new EclairMotionEvent(event);
        } catch (VerifyError e) {
            return new WrapMotionEvent(event);
        }
    }    
    
    // ----------------------------------------------------
    // 下面是基类的所有代码， 也是Donut的所有代码
    
    // -----------------------------------------------------
    // Pointer (Finger) specific operations
    
    private static void checkPointerIndex(int pointerIndex) {
        // For example, getX(1) throws, while getX(0) returns the primary pointer's x.
        if (pointerIndex > 0) {
            throw new IllegalArgumentException(
                    "Invalid pointer index for Donut/Cupcake");
        }
    }
    
    public float getX(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return event.getX();
    }

    public int getPointerCount() {
        return 1;
    }
    
    public float getY(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return event.getY();
    }
    
    
    // -----------------------------------------------------
    // Simple pass through to parent class methods
    
    public final int getAction() {
        return event.getAction();
    }
    
    public final float getX() {
        return event.getX();
    }
    
    public final float getY() {
        return event.getY();
    }
}
