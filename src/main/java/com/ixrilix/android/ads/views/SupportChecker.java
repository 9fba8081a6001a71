/*
 * Answers whether an ad feature can be used on this device, computing each answer on first request
 * and caching it in a Boolean field where null means not yet checked. sms and tel both need the
 * SIM to be ready, calendar needs both calendar permissions, and inlineVideo needs API 11 or later
 * with an Activity context. storePicture is always true, and every other feature returns false.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixrilix.android.ads.util.AdFeature;

import java.text.SimpleDateFormat;

public final class SupportChecker {

	private final Context context;
	private Boolean smsSupported = null;
	private Boolean telSupported = null;
	private Boolean calendarSupported = null;
	private Boolean storePictureSupported = null;
	private Boolean inlineVideoSupported = null;
	private Boolean audioSupported = null;
	private Boolean cameraSupported = null;
	private Boolean locationSupported = null;
	private Boolean vibrateSupported = null;
	private Boolean storageSupported = null;
	private Boolean networkSupported = null;
	private Boolean batterySupported = null;
	private SimpleDateFormat dateFormat = null;

	public SupportChecker(Context context) {
		this.context = context;
	}

	/**
	 * Both read and write calendar permissions must be granted; an exception during the check
	 * returns false without caching, so a later call tries again.
	 */
	private boolean hasCalendarPermission() {
		boolean probablySupported = false;
		try {
			if (calendarSupported == null) {
				calendarSupported = context
						.checkCallingOrSelfPermission("android.permission.WRITE_CALENDAR") == PackageManager.PERMISSION_GRANTED &&
						context.checkCallingOrSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED;
			}
			probablySupported = calendarSupported.booleanValue();
		} catch (Exception e) {
		}
		return probablySupported;
	}

	public final boolean isFeatureSupported(AdFeature feature) {
		boolean bl = false;

		System.out.println("Sam  Lee  isSupported ");
		switch (feature) {
		case sms:
			// The SIM state is read once and cached, so a SIM that becomes ready later still
			// reports false; tel caches its own value the same way.
			if (smsSupported == null) {
				int getSimManager = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getSimState();
				if (TelephonyManager.SIM_STATE_READY == getSimManager) {
					smsSupported = true;
				} else {
					smsSupported = false;
				}

			}
			bl = smsSupported.booleanValue();
			break;
		case tel:
			if (telSupported == null) {
				int SimManager = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getSimState();
				if (TelephonyManager.SIM_STATE_READY == SimManager) {
					telSupported = true;
				} else {
					telSupported = false;
				}

			}

			bl = telSupported.booleanValue();
			break;

		case calendar:
			bl = this.hasCalendarPermission();
			break;
		case storePicture:
			if (storePictureSupported == null) {
				storePictureSupported = true;
			}
			bl = storePictureSupported.booleanValue();
			break;
		case inlineVideo:
			if (inlineVideoSupported == null) {
				// Example: API 19 with an Activity context gives true, while the same API with an
				// application context gives false.
				if (Build.VERSION.SDK_INT >= 11 && this.context instanceof Activity) {
					inlineVideoSupported = true;
				} else {
					inlineVideoSupported = false;
				}
			}
			
			bl = inlineVideoSupported.booleanValue();
			break;

		default:
			break;
		}

		return bl;
	}
}
