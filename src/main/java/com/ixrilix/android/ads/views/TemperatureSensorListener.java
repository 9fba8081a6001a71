/*
 * Sends each ambient temperature reading to the page in three scales.
 */
package com.ixrilix.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Locale;

/**
 * Sends the page a temperature event in Fahrenheit, Celsius and Kelvin.
 */
final class TemperatureSensorListener implements SensorEventListener {
	private final AdWebView adView;

	TemperatureSensorListener(AdWebView adView) {
		this.adView = adView;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float celsius = event.values[0];
		// The sensor gives Celsius, so 25 °C becomes 77 °F and 298.15 K, filled into the template
		// in that order with Locale.US.
		AdWebView.requestLoadUrl(adView, true,
				String.format(Locale.US, adView.temperatureScript, celsius * 9 / 5 + 32, celsius, celsius + 273.15f));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		adView.lastAccuracy = accuracy;
	}
}
