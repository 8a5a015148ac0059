/*
 * Horizontal pager layout: children are measured to this view's full size and placed side by side,
 * and scrollX decides which page shows. onInterceptTouchEvent takes over a gesture once the finger
 * moves sideways past the touch slop or while a snap is still running. onTouchEvent then drags the
 * content with scrollBy and, on release, snaps to a page chosen by fling speed or nearest
 * position. snapToScreen starts the Scroller, and computeScroll advances it frame by frame.
 * currentScreen is the page index shared by the snap, measure and touch code.
 */
package com.taobao.wwseller.common.ui.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/*
 * 横向分页滚动的布局：每个子View都按本布局的尺寸测量，依次水平排列，
 * 左右滑动时按页切换。
 */

public class CustomGridView  extends ViewGroup 
{
    private Scroller scroller;
    /**
     * Index of the current page; onMeasure scrolls to it, so it survives size changes.
     */
    private int currentScreen;
    private int startScreen = 0;
    private float lastX;
    private float lastY;
    private VelocityTracker velocityTracker;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * REST while idle; SCROLLING once this view owns the gesture, after which MOVE events are
     * intercepted at once.
     */
    private int touchState = TOUCH_STATE_REST;
    private int touchSlop;

    public CustomGridView(Context context, AttributeSet attrs) 
    {
        this(context, attrs, 0);
    }
    
    /**
     * 构造一个ScrollLayout 在Build一个完整的View的时候，需要的三个参数 context: 上下文 attrs：属性 defStyle：风格
     */
    public CustomGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        currentScreen = startScreen;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // 根据which显示对应的View(各个page)
    private void snapToScreen(int which) {
        // The target is clamped to the child range: with 3 children, -1 becomes 0 and 5 becomes 2.
        int newWhich = Math.max(0, Math.min(which, getChildCount() - 1));
        // When the view is already at the target, no scroll starts; currentScreen is still
        // updated.
        currentScreen = newWhich;
        if (getScrollX() != (newWhich * getWidth())) {      
            int delta = newWhich * getWidth() - getScrollX();
            // Duration is 2 ms per pixel: moving from scrollX 700 to page 2 at width 480 gives a
            // delta of 260 and 520 ms.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            invalidate();       
        }
    }
    
    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame applies its position and schedules another draw,
        // which calls this again until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
            return true;
        }       
        
        final float x = ev.getX();
        final float y = ev.getY();
        
        switch (action){
        
        case MotionEvent.ACTION_DOWN:
            lastX = x;
            lastY = y;
            // A touch that lands during a snap animation is taken over right away, so the moving
            // page can be caught.
            touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
            break;
        
        case MotionEvent.ACTION_MOVE:
            final int xDiff = (int) Math.abs(lastX - x);
            // Only horizontal travel counts; vertical moves stay with the children.
            if (xDiff > touchSlop) {
                touchState = TOUCH_STATE_SCROLLING;
            }
            break;
        
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL: 
            touchState = TOUCH_STATE_REST;
            break;
        }
        
        return touchState != TOUCH_STATE_REST;
    }

    /**
     * 依次水平排列子View
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed on every layout pass.
        int childLeft = 0;
        final int childCount = getChildCount();
        
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                // Each visible child spans its measured width, so pages sit at multiples of the
                // width; GONE children take no slot.
                childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode  = MeasureSpec.getMode(widthMeasureSpec);
        // Both dimensions must be EXACTLY, because children get the same specs and the page width
        // is this view's width.
        if (widthMode  != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
        }
        
        final int heightMode  = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode  != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
        }
        
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Keeps the current page aligned after a resize: width 480 on page 2 scrolls to 960.
        scrollTo(currentScreen * width, 0);     
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        
        switch (action) {
        
        case MotionEvent.ACTION_DOWN:       
            if (!scroller.isFinished()){
                scroller.abortAnimation();
            }
            lastX = x;
            break;
        
        case MotionEvent.ACTION_MOVE:
            // A finger moving left gives a positive deltaX, which scrolls toward later pages so
            // the content follows the finger.
            int deltaX = (int) (lastX - x);
            lastX = x;
            scrollBy(deltaX, 0);
            break;

        case MotionEvent.ACTION_UP:     
            final VelocityTracker velocityTracker = this.velocityTracker;
            // Velocity is in pixels per second; past 600 in either direction a fling moves one
            // page, if a page exists that way.
            velocityTracker.computeCurrentVelocity(1000);
            int velocityX = (int) velocityTracker.getXVelocity();
            if (velocityX > 600 && currentScreen > 0) {
                // Fling enough to move left
                snapToScreen(currentScreen - 1);
            } else if (velocityX < -600 && currentScreen < getChildCount() - 1) {
                // Fling enough to move right
                snapToScreen(currentScreen + 1);
            } else {
                // Otherwise it snaps to the nearest page: width 480 and scrollX 700 give
                // (700+240)/480 = 1.
                snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
            }
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            touchState = TOUCH_STATE_REST;              
            break;
        
        case MotionEvent.ACTION_CANCEL:
            snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
            touchState = TOUCH_STATE_REST;
            break;

        }
        // Always consumes the event, so later MOVE and UP events keep arriving here.
        return true;
    }
}
