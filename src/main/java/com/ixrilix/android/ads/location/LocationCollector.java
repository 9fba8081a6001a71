package com.ixrilix.android.ads.location;

import android.content.Context;
import android.os.Build;

import com.ixrilix.android.ads.LbsConfig;
import com.ixrilix.android.ads.util.AdResources;

import org.json.JSONObject;

/**
 * Gathers what the location report sends: the last known position with the network type, and
 * the device's identity.
 */
final class LocationCollector {
	private final Context context;
	/** The last gathered location data. */
	String locationData = "";

	LocationCollector(Context context) {
		this.context = context;
	}

	void requestLocation(LocationCallback callback) {
		try {
			JSONObject json = new JSONObject();
			json.put("lat", LbsConfig.latitude);
			json.put("lng", LbsConfig.longitude);
			json.put("net", AdResources.getNetworkType(context));
			locationData = json.toString();
		} catch (Exception e) {
			locationData = "";
		}
		callback.onLocation(locationData);
	}

	String getDeviceInfo() {
		try {
			JSONObject json = new JSONObject();
			json.put("model", Build.MODEL);
			json.put("aid", AdResources.getAndroidId(context));
			return json.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
