/*
 * On each linear acceleration reading, sends the page one devicemotion script that combines it
 * with the accelerometer and gyroscope values stored on the ad view.
 */
package com.ixrilix.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Locale;

/**
 * Sends the page a devicemotion event from the linear acceleration, with gravity and rotation rate.
 */
final class MotionSensorListener implements SensorEventListener {
	private final AdWebView adView;

	MotionSensorListener(AdWebView adView) {
		this.adView = adView;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The new reading replaces the first three stored values before the script is built.
		synchronized (adView.accelLock) {
			System.arraycopy(event.values, 0, adView.linearAccelValues, 0, 3);
		}
		float[] a = adView.linearAccelValues;
		float[] g = adView.accelerometerValues;
		float[] r = adView.gyroscopeValues;
		// Nine numbers in order: acceleration, accelerometer, then rotation rate, each as x, y, z;
		// Locale.US keeps decimal points.
		AdWebView.requestLoadUrl(adView, true, String.format(Locale.US, adView.deviceMotionScript,
				a[0], a[1], a[2], g[0], g[1], g[2], r[0], r[1], r[2]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		adView.lastAccuracy = accuracy;
	}
}
