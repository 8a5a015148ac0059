/*
 * Converts a dimension in one of the TypedValue unit constants to pixels using the given display
 * metrics.
 */
package com.taobao.wwseller.common.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenUtils {
	public static float applyDimension(int unit, float value,
			DisplayMetrics metrics) {
		switch (unit) {
		case TypedValue.COMPLEX_UNIT_PX:
			return value;
		case TypedValue.COMPLEX_UNIT_DIP:
			return value * metrics.density;
		case TypedValue.COMPLEX_UNIT_SP:
			return value * metrics.scaledDensity;
		case TypedValue.COMPLEX_UNIT_PT:
			// A point is 1/72 inch and a millimetre 1/25.4 inch, both scaled by the horizontal
			// dpi.
			return value * metrics.xdpi * (1.0f / 72);
		case TypedValue.COMPLEX_UNIT_IN:
			return value * metrics.xdpi;
		case TypedValue.COMPLEX_UNIT_MM:
			return value * metrics.xdpi * (1.0f / 25.4f);
		}
		// Any other unit gives 0.
		return 0;
	}
}
