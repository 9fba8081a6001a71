package com.valnetix.a.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

/**
 * What the ad layer reads about the app and the device.
 */
public class GetUserInfo {

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * The Wi-Fi MAC address, such as "02:00:00:00:00:00", or "" when there is none.
	 */
	public static String getIDByMAC(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = null == wifi ? null : wifi.getConnectionInfo();
		String mac = null == info ? null : info.getMacAddress();
		return null == mac ? "" : mac;
	}

	/**
	 * The SD card's path, or "" when no card is mounted.
	 */
	public static String getSDcardPath() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return "";
		}
		return Environment.getExternalStorageDirectory().getPath();
	}
}
