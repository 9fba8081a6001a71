// Stand-in for the outside share module's ScreenUtils: the screen's size and its short side.
package com.ixrilix.android.share.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenUtils {
	/** {width, height} in pixels. */
	public static int[] getScreenSize(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	public static int getShortSide(int[] size) {
		return Math.min(size[0], size[1]);
	}
}
