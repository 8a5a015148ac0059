/*
 * Maps the current display size and orientation to one of six screen-class constants, and supplies
 * fixed resource ids; only GetConfig reads anything from the Activity passed in.
 */
package com.taobao.wwseller.common.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.taobao.wwseller.R;

public class ResourceHelper {
	public static int GetLoginBackRes(int index) {
		// Returns 0 for every index.
		return 0;
	}

	public static final int HORIZONTAL_SMALL = 1;
	public static final int HORIZONTAL_BIG = 2;
	public static final int VERTICAL_SMALL = 4;
	public static final int VERTICAL_BIG = 3;
	public static final int HORIZONTAL_PAD = 5;
	public static final int VERTICAL_PAD = 6;

	public static int GetConfig(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 0: 小屏, 1: 大屏, 2: 平板
		int sizeval = metrics.widthPixels <= 1000 && metrics.heightPixels <= 1000 && (metrics.density != 1 || metrics.widthPixels < 800 && metrics.heightPixels < 800) ? (metrics.density == 1 ? 0 : 1) : 2;
		// sizeval is 2 when either side exceeds 1000 px, or when density is exactly 1 and a side
		// reaches 800 px; otherwise density 1 gives 0 and any other density gives 1. Example:
		// 720x1280 at density 2 gives 2, so portrait yields VERTICAL_PAD.
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? (sizeval == 0 ? HORIZONTAL_SMALL
				: (sizeval == 1 ? HORIZONTAL_BIG : HORIZONTAL_PAD))
				: (sizeval == 0 ? VERTICAL_SMALL : (sizeval == 1 ? VERTICAL_BIG : VERTICAL_PAD));
	}

	public static int GetLuncherLayoutId(Activity activity) {
		return R.layout.launcher_vs;
	}
}
