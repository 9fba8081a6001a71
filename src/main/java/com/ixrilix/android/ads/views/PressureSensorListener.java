/*
 * Sends each barometer reading to the page through the view's pressure script.
 */
package com.ixrilix.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Locale;

/**
 * Sends the page an atmpressure event.
 */
final class PressureSensorListener implements SensorEventListener {
	private final AdWebView adView;

	PressureSensorListener(AdWebView adView) {
		this.adView = adView;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The first sensor value, in hectopascals, is formatted with Locale.US so the decimal
		// separator stays a point.
		AdWebView.requestLoadUrl(adView, true,
				String.format(Locale.US, adView.pressureScript, event.values[0]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		adView.lastAccuracy = accuracy;
	}
}
