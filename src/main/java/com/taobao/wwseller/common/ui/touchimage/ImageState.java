/*
 * Snapshots where an ImageView's drawable lies on screen. It takes the matrix translation as the
 * top-left corner and extends it by the drawable bounds times the x scale. The result is stored as
 * truncated int left/top/right/bottom, fixed at construction.
 */
package com.taobao.wwseller.common.ui.touchimage;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.ImageView;

/*
 * 图片的状态
 */
public class ImageState {

	private int left;
	private int top;
	private int right;
	private int bottom;

	public ImageState(ImageView Image) {
		Matrix mtx = Image.getImageMatrix();
		Rect dBounds = Image.getDrawable().getBounds();
		float[] values = new float[9];
		mtx.getValues(values);
		// Example: translation (10,20), x scale 1.5 and a 200x100 drawable give left 10, top 20,
		// right 310 and bottom 170. The view must have a drawable, since getDrawable() returns
		// null when none is set.
		this.left   = (int) values[Matrix.MTRANS_X];
		this.top    = (int) values[Matrix.MTRANS_Y];
		// 宽高都按x方向的缩放比例计算
		this.right  = (int) (left + dBounds.width()*values[Matrix.MSCALE_X]);
		this.bottom = (int) (top  + dBounds.height()*values[Matrix.MSCALE_X]);
	}

	public final int getLeft() {
		return left;
	}

	public final int getTop() {
		return top;
	}

	public final int getRight() {
		return right;
	}

	public final int getBottom() {
		return bottom;
	}
}
