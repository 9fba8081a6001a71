/*
 * Sends each magnetic field reading to the page, with its overall strength and its three axes
 * filled into the view's script template.
 */
package com.ixrilix.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Locale;

/**
 * Sends the page a devicemagneticfield event.
 */
final class MagneticFieldSensorListener implements SensorEventListener {
	private final AdWebView adView;

	MagneticFieldSensorListener(AdWebView adView) {
		this.adView = adView;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] m = event.values;
		// Strength is the vector length: axes 3, 4 and 0 give 5. Locale.US keeps decimal points in
		// the formatted numbers.
		double strength = Math.sqrt(m[0] * m[0] + m[1] * m[1] + m[2] * m[2]);
		AdWebView.requestLoadUrl(adView, true, String.format(Locale.US, adView.magneticScript,
				String.valueOf(strength), m[0], m[1], m[2]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		adView.lastAccuracy = accuracy;
	}
}
