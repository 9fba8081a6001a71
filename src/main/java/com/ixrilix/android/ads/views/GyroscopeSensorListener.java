/*
 * Copies each gyroscope reading into the ad view's rotation array, which the motion listener reads
 * when building its event.
 */
package com.ixrilix.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the rotation rate for the devicemotion events.
 */
final class GyroscopeSensorListener implements SensorEventListener {
	private final AdWebView adView;

	GyroscopeSensorListener(AdWebView adView) {
		this.adView = adView;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only x, y and z are copied, and the lock is held while they are written.
		synchronized (adView.sensorLock) {
			System.arraycopy(event.values, 0, adView.gyroscopeValues, 0, 3);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		adView.lastAccuracy = accuracy;
	}
}
