// Stand-in for the outside share module's BitmapUtils: scales a bitmap, null stays null.
package com.ixrilix.android.share.util;

import android.graphics.Bitmap;

public final class BitmapUtils {
	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
