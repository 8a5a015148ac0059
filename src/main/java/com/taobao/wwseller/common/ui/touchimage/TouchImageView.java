/*
 * A matrix-driven ImageView that places a bitmap and handles touch. fitBitmap centres the bitmap,
 * or scales it to the view width, and records the bitmap size that the zoom limits compare
 * against. onTouchEvent moves through a small mode state: 0 idle, 1 one-finger drag or tap, 2
 * two-finger pinch. A drag reapplies an offset from savedMatrix, and a pinch scales the live
 * matrix step by step. A pinch is limited to roughly half to double the bitmap size, using
 * imageWidth/imageHeight refreshed on moves and on finger-up. A short tap is reported to the
 * listener as a left, centre or right click by horizontal position.
 */
package com.taobao.wwseller.common.ui.touchimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.taobao.wwseller.common.utils.LogUtlis;

/*
 * ImageView子类
 * 自建的图片触摸关联事件，进行图片放大缩小，位移等等操作
 */
public class TouchImageView extends ImageView {

    /**
     * matrix is the live transform. savedMatrix is the baseline a drag reapplies from, so drag
     * steps don't compound; a pinch scales the live matrix step by step.
     */
    Matrix matrix = new Matrix();   //创建执行动作矩阵
    Matrix savedMatrix = new Matrix();//事件开始时保存的矩阵
    /**
     * Gesture state: 0 is idle or ended, 1 is a single finger down that may become a drag or a
     * tap, and 2 is a pinch in progress.
     */
    int mode = 0;                                 // 初始状态
    int zoomPointerCount = 2;
    private int totalX = 0;                       // 累计位移
    private int totalY = 0;
    private int bitmapWidth = 0;                  // bitmap宽度
    private int bitmapHeight = 0;
    private int imageWidth = 0;                   // 显示图片宽度
    private int imageHeight = 0;
    private float scaleX = 1;                     // x坐标放大倍数
    private float scaleY = 1;
    private int xDiff = 0;
    private int yDiff = 0;
    private int viewWidth;
    private int viewHeight;
    private int savedLeft;
    private int savedTop;
    private int savedRight;
    private int savedBottom;
    private TouchImageView self    = null;

    // Remember some things for zooming
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float startSpacing = 0.5f;

    /**
     * Baseline for the next pinch step; each move's scale is the current spacing divided by this
     * value.
     */
    private float lastSpacing;                    // 前一刻两点距离
    private float currentSpacing;                 // 当前两点距离

    Context context;

    public TouchImageView(Context context, int width, int height) {
        super(context);
        this.setClickable(true);
        this.context = context;
        this.viewWidth = width;
        this.viewHeight = height;
        this.self = this;

        // ScaleType.MATRIX makes the view draw with this matrix instead of fitting the image
        // itself, so every later change to matrix shows up on screen.
        this.setImageMatrix(matrix);
        this.setScaleType(ScaleType.MATRIX);
    }

    /**
     * 计算两点的距离
     */
    private static float spacing(WrapMotionEvent event) {
        // Straight-line distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50. It
        // needs two pointers to be readable.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * 获取缩放模式
     */
    private int computeScaleMode() {
        //如果缩放后的图片小于原图的1/2
        if (imageWidth < bitmapWidth/2 || imageHeight < bitmapHeight/2) {
            scaleX = (bitmapWidth/2) * imageWidth;
            scaleY = (bitmapHeight/2) * imageHeight;
            return 1;
        }
        //如果缩放后图片大于原图的2倍
        if (imageWidth > bitmapWidth*2 || imageHeight > bitmapHeight*2) {
            scaleX = (bitmapWidth *2/ imageWidth);
            scaleY = (bitmapHeight *2/ imageHeight);
            return 0;
        } else {
            // Mode 1 means shrunk below half, 0 means grown past double, and 2 means within range.
            // The below-half test runs first, so a narrow but very tall image reports 1. For a
            // 400-wide bitmap, widths of 150, 900 and 600 give 1, 0 and 2.
            return 2;
        }
    }

    /**
     * 自动适应大小
     */
    public final void fitBitmap(Bitmap bitmap, int screen_width, int screen_height) {
        // Sets the bitmap through the parent so the drawable's bounds match the bitmap before the
        // sizes are read.
        super.setImageBitmap(bitmap);
        int bw = bitmap.getWidth();             // 图片宽度
        int bh = bitmap.getHeight();
        bitmapWidth = bw;
        bitmapHeight = bh;
        
        float defaultMatrix = 1;
        // Scale that fits the bitmap to the view width, e.g. view 480 and bitmap 960 give 0.5.
        // Used when the bitmap is wider than the screen.
        defaultMatrix = (float) viewWidth / bw;
        // Height the bitmap will occupy after scaling; only the wider-than-screen branch
        // recomputes and uses it.
        int matrixY = viewHeight;
        int x = 0;
        int y = 0;
        
        // Scaling happens only when the bitmap exceeds the screen in either dimension. The scale
        // factor uses the width given to the constructor, while centring uses the screen size
        // passed here.
        if (bw > screen_width || bh > screen_height) {
            if (screen_width >= bw) {
                //bmp居中
                defaultMatrix = 1;
                // Here the bitmap fits the width but is taller, so it is drawn at scale 1. It is
                // centred horizontally and pinned to y 0.
                x = ((screen_width - bw) <= 0) ? 0 : (screen_width - bw) / 2;
                y = ((screen_height - bh) > 0) ? (screen_height - bh) / 2 : 0;
            } else {
                //竖向
                matrixY = (int) (bh * defaultMatrix);
                LogUtlis.e("image=","matrixY"+matrixY);
                LogUtlis.e("image=","bh"+bh);
                LogUtlis.e("image=","heigth"+screen_height);
                y = (screen_height - matrixY) <= 0 ? 0 : (screen_height - matrixY) / 2;
                LogUtlis.e("image=","y"+y);
            }
            savedMatrix.set(matrix);
            // The scale comes before the translation, so x and y are screen pixels and are not
            // scaled.
            matrix.postScale(defaultMatrix, defaultMatrix);
            matrix.postTranslate(x, y);
            this.setImageMatrix(matrix);
        } else {
            // The bitmap fits both ways, so it is only centred at scale 1. For example, screen
            // 480x800 and bitmap 200x300 give x 140 and y 250.
            x = ((screen_width - bw) <= 0) ? 0 : (screen_width - bw) / 2;
            y = ((screen_height - bh) > 0) ? (screen_height - bh) / 2 : 0;
            savedMatrix.set(matrix);
            matrix.postTranslate(x, y);
            this.setImageMatrix(matrix);
        }
    }

    /**
     * 回调函数
     */
    public interface OnViewClickListenter {

        /**
         * Fired from ACTION_UP on a tap, according to which fifth of the view width the finger
         * went down in.
         */
        public void onCenterClick();

        public void onLeftClick();

        public void onRightClick();
    }

    // 监听事件
    private OnViewClickListenter listener;

    public final void setOnViewClickListener(OnViewClickListenter listenter) {
        this.listener = listenter;
    }
    
    /**
     * 图片触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Handle touch events here...
        WrapMotionEvent event = WrapMotionEvent.wrap(e);
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            LogUtlis.e("onTouchEvent", "MotionEvent.ACTION_DOWN");
            // Baseline for a possible drag; the move branch reapplies its offset from this matrix
            // and the down point.
            savedMatrix.set(matrix);
            startPoint.set(event.getX(), event.getY());
            
            // for zoom in
            LogUtlis.e("onTouchEvent", "event.getX()"+event.getX());
            LogUtlis.e("onTouchEvent", "event.getY()"+event.getY());
            if(event.getPointerCount() == 2){
                lastSpacing = spacing(event);
            }
            mode = 1;
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            LogUtlis.e("onTouchEvent", "====>ACTION_POINTER_DOWN");
            // A pinch starts only if the fingers are more than 10 px apart. This keeps scale =
            // currentSpacing / lastSpacing from exploding.
            startSpacing = spacing(event);
            if (startSpacing > 10f) {
                // The pinch pivot is fixed at the midpoint of the two fingers when the pinch
                // starts. Every scale step turns around it even if the fingers slide.
                savedMatrix.set(matrix);
                midPoint.set((event.getX(0) + event.getX(1)) / 2,
                                (event.getY(0) + event.getY(1)) / 2);
                mode = 2;
                lastSpacing = spacing(event);
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            LogUtlis.e("onTouchEvent", "====>ACTION_POINTER_UP");
            // Lifting either finger ends the pinch. The remaining finger neither resumes dragging
            // nor counts as a tap on its final ACTION_UP, because mode stays 0.
            mode = 0;
            break;
        case MotionEvent.ACTION_UP:
            LogUtlis.e("onTouchEvent", "====>ACTION_UP");
            LogUtlis.e("ACTION_UP===", "====>ACTION_UP");
            // singleTap
            xDiff = (int) Math.abs(event.getX() - startPoint.x);
            yDiff = (int) Math.abs(event.getY() - startPoint.y);
            
            totalX = (int) (totalX + (event.getX() - startPoint.x));
            totalY = (int) (totalY + (event.getY() - startPoint.y));

            // 存储图像坐标
            ImageState img = new ImageState(this);
            savedLeft = img.getLeft();
            savedTop = img.getTop();
            savedRight = img.getRight();
            savedBottom = img.getBottom();

            // 获取图片宽高
            imageWidth = img.getRight() - img.getLeft();
            imageHeight = img.getBottom() - img.getTop();
            
            LogUtlis.e("onTouchEvent", "xDiff====>ACTION_UP"+xDiff);
            LogUtlis.e("onTouchEvent", "yDiff====>ACTION_UP"+yDiff);
            // A tap needs mode 1 and less than 15 px of travel on both axes. With viewWidth 480, x
            // below 96 is left, above 384 is right, and anything else is centre.
            if (mode == 1 && xDiff < 15 && yDiff < 15) {
                if (listener  != null) {
                    if (startPoint.x < viewWidth / 5) { // 点击左侧
                        listener.onLeftClick();
                    } else if (startPoint.x > viewWidth * 4 / 5) { // 点击右侧
                        listener.onRightClick();
                    } else { // 点击中间
                        listener.onCenterClick();
                    }
                }
            }
            mode = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            LogUtlis.e("onTouchEvent", "====>ACTION_MOVE");
            xDiff = (int) Math.abs(event.getX() - startPoint.x);
            yDiff = (int) Math.abs(event.getY() - startPoint.y);
            // Dragging starts only past 15 px on either axis. Exactly 15 px counts as neither a
            // drag here nor a tap on ACTION_UP.
            if (mode == 1 && (xDiff > 15 || yDiff > 15)) {
                LogUtlis.e("onTouchEvent", "xDiff"+xDiff);
                LogUtlis.e("onTouchEvent", "yDiff"+yDiff);
                matrix.set(savedMatrix);
                matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
            } else if (mode == 2) {            
                // Pinch steps are ignored while the fingers are 10 px apart or closer.
                float newDist = spacing(event);
                // 两点距离大于10时才有效
                if (newDist > 10f) {
                    currentSpacing = spacing(event);
                    float distanceDiff = currentSpacing - lastSpacing;
                    if (distanceDiff != 0) {
                        // Scale is the step since the previous move, applied to the live matrix
                        // around the midpoint; e.g. 100 to 150 px gives 1.5. A step that the limits
                        // refuse is dropped, so the image neither snaps back nor jumps.
                        float scale;
                        scale = currentSpacing / lastSpacing;
                        if (distanceDiff > 0 ) { // 放大
                            // 未超过原图2倍时才放大
                            if (computeScaleMode() == 1 || computeScaleMode() == 2) {
                                // Growing is allowed unless the size is already past double.
                                // Because the check uses the size before this step, one step can
                                // carry it over the limit.
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        } else if ((distanceDiff < 0)) { // 缩小
                            // 未小于原图1/2时才缩小
                            if (computeScaleMode() == 0 || computeScaleMode() == 2) {
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        // The baseline moves on even when a step was refused, so the refused
                        // change is not saved up for a later step.
                        lastSpacing = currentSpacing;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // The displayed size is the bitmap size times the matrix scale, e.g. 400 x
                        // 1.5 = 600. computeScaleMode reads it on the next move.
                        imageWidth = (int) (bitmapWidth * values[Matrix.MSCALE_X]);
                        imageHeight = (int) (bitmapHeight * values[Matrix.MSCALE_Y]);
                    }
                }
            }
            break;
        default:
            break;
        }

        // The matrix is pushed to the view after every event so drag and pinch changes are drawn.
        this.setImageMatrix(matrix);
        // Returning true keeps this view receiving the rest of the gesture, including the MOVE and
        // UP events.
        return true; // indicate event was handled
    }
}
