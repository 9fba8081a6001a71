/*
 * Turns each accelerometer reading into two tilt angles and pushes them to the ad's page through
 * the view's device orientation script.
 */
package com.ixrilix.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Locale;

/**
 * Keeps the acceleration with gravity and sends the page the tilt it gives as a deviceorientation event.
 */
final class AccelerometerSensorListener implements SensorEventListener {
	private final AdWebView adView;

	AccelerometerSensorListener(AdWebView adView) {
		this.adView = adView;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] o = adView.orientationAngles;
		// The copy and both angles are written under the view's lock, so a reader holding the same
		// lock sees them together.
		synchronized (adView.orientationLock) {
			float[] g = adView.accelerometerValues;
			System.arraycopy(event.values, 0, g, 0, 3);
			// Front-to-back tilt: lying flat, (0, 0, 9.8) gives 0 degrees; upright, (0, 9.8, 0)
			// gives 90.
			o[1] = (float) Math.toDegrees(Math.atan2(g[1], g[2]));
			o[2] = (float) Math.toDegrees(Math.atan2(-g[0], Math.hypot(g[1], g[2])));
		}
		// o[0] is not written here and goes out as the shared array holds it.
		AdWebView.requestLoadUrl(adView, true,
				String.format(Locale.US, adView.deviceOrientationScript, o[1], o[2], o[0]));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		adView.lastAccuracy = accuracy;
	}
}
