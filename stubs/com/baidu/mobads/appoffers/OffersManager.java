package com.baidu.mobads.appoffers;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the offers wall SDK (an ad service, not rebuilt): keeps the app id, secret and
 * points listener, and shows a plain dialog in place of the offers wall. No offer is ever
 * completed, so the points total stays 0.
 */
public class OffersManager {
	private static String appSid;
	private static String appSec;
	private static PointsChangeListener pointsChangeListener;

	public static void setAppSid(String sid) {
		appSid = sid;
	}

	public static void setAppSec(String sec) {
		appSec = sec;
	}

	public static void setPointsChangeListener(PointsChangeListener listener) {
		pointsChangeListener = listener;
	}

	public static void showOffers(Context context) {
		new AlertDialog.Builder(context).setTitle("Offers wall (stand-in)")
				.setMessage("No offers: this build has no offers wall service. App id " + appSid)
				.setPositiveButton(android.R.string.ok, null).show();
		if (pointsChangeListener != null) {
			pointsChangeListener.onPointsChanged(0);
		}
	}
}
