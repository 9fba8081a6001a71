package com.valnetix.a.util;

import android.os.Environment;

/**
 * Flags of the ad layer.
 */
public class AUtil {

	/**
	 * Whether the Adwo splash keeps its cache on the SD card (/sdcard/adwo/entryad), which is so
	 * when external storage is mounted.
	 */
	public static boolean isAdwoSplashSD = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
}
