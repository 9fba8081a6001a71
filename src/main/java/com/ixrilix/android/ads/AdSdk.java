package com.ixrilix.android.ads;

import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK-wide settings: the ad server's address, the full-screen flag, resource overrides, the
 * location service and the banner animation switch.
 */
public final class AdSdk {
	/** Base address of the ad server; every request path is appended to it. */
	private static String serverUrl = "http://ads.example/";
	private static final Map<String, Integer> resourceIds = new HashMap<String, Integer>();
	private static boolean fullScreenMode = true;
	private static boolean running = true;
	private static boolean animationEnabled = true;
	private static int animationEffects = 31;
	public static LocationManager locationManager;

	private AdSdk() {
	}

	public static String getServerUrl() {
		return serverUrl;
	}

	/** Points every request of the SDK at another server, e.g. "http://127.0.0.1:8080/". */
	public static void setServerUrl(String url) {
		serverUrl = url.endsWith("/") ? url : url + "/";
	}

	public static Map<String, Integer> getResourceIds() {
		return resourceIds;
	}

	public static void setFullScreenMode(boolean on) {
		fullScreenMode = on;
	}

	public static boolean isRunning() {
		return running;
	}

	public static boolean isAnimationEnabled() {
		return animationEnabled;
	}

	public static int getAnimationEffects() {
		return animationEffects;
	}
}
