package com.ixrilix.android.ads;

/**
 * Location state shared by the location thread and the ad requests.
 */
public final class LbsConfig {
	public static double latitude;
	public static double longitude;
	public static int refreshMinutes = 15;
	public static boolean started;

	private LbsConfig() {
	}
}
