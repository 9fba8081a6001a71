package com.ixrilix.android.ads.mraid;

import android.content.Context;
import android.os.Bundle;

import com.ixrilix.android.ads.util.AdDisplayMode;
import com.ixrilix.android.ads.util.AdFeature;
import com.ixrilix.android.ads.util.AdState;
import com.ixrilix.android.ads.util.ClosePosition;
import com.ixrilix.android.ads.util.Orientation;
import com.ixrilix.android.ads.views.AdWebView;
import com.ixrilix.android.ads.views.SupportChecker;

import org.json.JSONObject;

/**
 * Keeps an ad view's MRAID state, placement, size, position and supports, and pushes them and
 * its events to the page's mraid object.
 */
public final class MraidController {
	private final AdWebView adView;
	private final SupportChecker supportChecker;
	private AdState state = AdState.loading;
	private boolean calendarSupported;
	private boolean storePictureSupported;
	private boolean closeable = true;
	private boolean useCustomClose;

	public MraidController(Context context, AdWebView adView) {
		this.adView = adView;
		supportChecker = new SupportChecker(context);
		calendarSupported = supportChecker.isFeatureSupported(AdFeature.calendar);
		storePictureSupported = supportChecker.isFeatureSupported(AdFeature.storePicture);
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

	/** The page gets the state's MRAID name, e.g. "default". */
	public void notifyState(AdState state) {
		adView.injectJavascript("mraid.fireStateChangeEvent('" + state.toString().toLowerCase() + "')");
	}

	public void notifyError(String message, String action) {
		adView.injectJavascript("mraid.fireErrorEvent(" + JSONObject.quote(message) + ","
				+ JSONObject.quote(action) + ")");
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
		adView.injectJavascript("mraid.setSupports({sms:"
				+ supportChecker.isFeatureSupported(AdFeature.sms) + ",tel:"
				+ supportChecker.isFeatureSupported(AdFeature.tel) + ",calendar:" + calendarSupported
				+ ",storePicture:" + storePictureSupported + ",inlineVideo:"
				+ supportChecker.isFeatureSupported(AdFeature.inlineVideo) + "})");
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

	public void setUseCustomClose(boolean useCustomClose) {
		this.useCustomClose = useCustomClose;
	}

	/** The close the page asked for, as an ad dialog reads it. */
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("useCustomClose", useCustomClose);
		return bundle;
	}

	/** Back to the default placement after a close. */
	public void reset() {
		closeable = true;
	}

	/** Tells the page its placement and the supports, then that the ad view is ready. */
	public void report() {
		adView.injectJavascript("mraid.setPlacementType('" + getPlacementType() + "')");
		pushSupports();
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
