package com.ixrilix.android.ads.mraid;

import android.content.Context;

import com.ixrilix.android.ads.util.AdDisplayMode;
import com.ixrilix.android.ads.util.AdState;
import com.ixrilix.android.ads.util.ClosePosition;
import com.ixrilix.android.ads.util.Orientation;
import com.ixrilix.android.ads.views.AdWebView;

/**
 * Keeps an ad view's MRAID state, placement, size, position and supports, and pushes them and
 * its events to the page's mraid object.
 */
public final class MraidController {
	private final AdWebView adView;
	private AdState state = AdState.loading;
	private boolean calendarSupported;
	private boolean storePictureSupported = true;
	private boolean closeable = true;

	public MraidController(Context context, AdWebView adView) {
		this.adView = adView;
	}

	public AdState getState() {
		return state;
	}

	public void setState(AdState state) {
		this.state = state;
	}

	public AdDisplayMode getPlacementType() {
		return adView.getDisplayMode();
	}

	public void notifyState(AdState state) {
		adView.injectJavascript("mraid.fireStateChangeEvent('" + state + "')");
	}

	public void notifyError(String message, String action) {
		adView.injectJavascript("mraid.fireErrorEvent('" + message + "','" + action + "')");
	}

	public void setCalendarSupported(boolean supported) {
		calendarSupported = supported;
		pushSupports();
	}

	public void setStorePictureSupported(boolean supported) {
		storePictureSupported = supported;
		pushSupports();
	}

	private void pushSupports() {
		adView.injectJavascript("mraid.setSupports({calendar:" + calendarSupported
				+ ",storePicture:" + storePictureSupported + "})");
	}

	public void setCloseable(boolean closeable) {
		this.closeable = closeable;
	}

	public void setCurrentPosition(int x, int y, int width, int height) {
		adView.injectJavascript("mraid.setCurrentPosition(" + x + "," + y + "," + width + ","
				+ height + ")");
	}

	public void setSize(int width, int height) {
		adView.injectJavascript("mraid.setSize(" + width + "," + height + ")");
	}

	public void fireSizeChangeEvent(int width, int height) {
		adView.injectJavascript("mraid.fireSizeChangeEvent(" + width + "," + height + ")");
	}

	/** Back to the default placement after a close. */
	public void reset() {
		closeable = true;
	}

	/** Tells the page the ad view is ready. */
	public void report() {
		adView.injectJavascript("mraid.fireReadyEvent()");
	}

	/** "top-right" and the like; an unknown position is top_right. */
	public static ClosePosition parseClosePosition(String position) {
		try {
			return ClosePosition.valueOf(position.replace('-', '_'));
		} catch (Exception e) {
			return ClosePosition.top_right;
		}
	}

	public static String formatClosePosition(ClosePosition position) {
		return position.toString().replace('_', '-');
	}

	/** "portrait", "landscape" or "none"; anything else is none. */
	public static Orientation parseOrientation(String value) {
		if ("portrait".equals(value)) {
			return Orientation.portrait;
		}
		if ("landscape".equals(value)) {
			return Orientation.landscape;
		}
		return Orientation.none;
	}
}
