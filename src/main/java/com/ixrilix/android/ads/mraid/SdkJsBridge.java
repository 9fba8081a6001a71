package com.ixrilix.android.ads.mraid;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.ixrilix.android.ads.callback.AdEventCallback;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.util.AdResources;
import com.ixrilix.android.ads.util.CalendarParam;
import com.ixrilix.android.ads.util.ExpandParam;
import com.ixrilix.android.ads.util.OrientationParam;
import com.ixrilix.android.ads.util.ResizeParam;
import com.ixrilix.android.ads.views.AdViewHandler;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The object an ad view registers as "adchinasdk" for its page; it hands the page's commands to
 * the ad view's AdViewHandler. The page (through the SDK's mraid.js) calls these methods on its
 * own thread: each command becomes a Message for the handler, which runs it on the UI thread.
 * The properties the page sets are kept here and go with the commands that use them.
 */
public final class SdkJsBridge {
	private final AdViewHandler handler;
	private final Context context;
	private AdEventCallback eventCallback;
	private MraidController controller;
	private final Bundle expandProperties = new Bundle();
	private final Bundle resizeProperties = new Bundle();
	private final Bundle orientationProperties = new Bundle();

	public SdkJsBridge(AdViewHandler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	public void setEventCallback(AdEventCallback eventCallback) {
		this.eventCallback = eventCallback;
	}

	/** The ad view's MRAID state, which keeps the close the page asked for. */
	public void setController(MraidController controller) {
		this.controller = controller;
	}

	private void send(int what, Bundle data) {
		Message message = handler.obtainMessage(what);
		message.setData(data);
		message.sendToTarget();
	}

	private static Bundle one(String key, String value) {
		Bundle data = new Bundle();
		data.putString(key, value);
		return data;
	}

	/** Copies the named members of the page's JSON object into the bundle, as text. */
	private static Bundle read(String json, Enum<?>[] keys, Bundle into) {
		try {
			JSONObject properties = new JSONObject(json);
			for (Enum<?> key : keys) {
				if (properties.has(key.name())) {
					into.putString(key.name(), properties.get(key.name()).toString());
				}
			}
		} catch (Exception e) {
			AdLog.error("ad page properties not read: " + json);
		}
		return into;
	}

	private static String encode(String url) {
		try {
			return URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {
			return url;
		}
	}

	/** Opens a URL (web, mailto:, sms: or tel:); inSystemBrowser "true" opens a web page there. */
	@JavascriptInterface
	public void open(String url, String inSystemBrowser) {
		Bundle data = one("open.Url", encode(url));
		data.putString("open.Type", inSystemBrowser);
		send(1006, data);
	}

	@JavascriptInterface
	public void close() {
		send(1001, new Bundle());
	}

	@JavascriptInterface
	public void hide() {
		send(1002, new Bundle());
	}

	/** Expands the ad, or shows the creative at url expanded; "" expands this one. */
	@JavascriptInterface
	public void expand(String url) {
		Bundle data = new Bundle(expandProperties);
		data.putAll(orientationProperties);
		data.putString("expand.Url", url);
		send(1004, data);
	}

	@JavascriptInterface
	public void resize() {
		send(1000, new Bundle(resizeProperties));
	}

	@JavascriptInterface
	public void playVideo(String url) {
		send(1007, one("playback.Url", encode(url)));
	}

	/** properties: a JSON object with the CalendarParam members. */
	@JavascriptInterface
	public void createCalendarEvent(String properties) {
		send(1008, read(properties, CalendarParam.values(), new Bundle()));
	}

	/** Saves the picture at url to the device's pictures folder, then reports how it went. */
	@JavascriptInterface
	public void storePicture(final String url) {
		new Thread("[SdkJsBridge] storePicture") {
			@Override
			public void run() {
				Bundle data = new Bundle();
				data.putBoolean("storePicture", savePicture(url));
				send(1009, data);
			}
		}.start();
	}

	private static boolean savePicture(String url) {
		String sdCard = AdResources.getSdCardPath();
		if (sdCard.length() == 0) {
			return false;
		}
		FileOutputStream out = null;
		try {
			File folder = new File(sdCard, Environment.DIRECTORY_PICTURES);
			folder.mkdirs();
			String name = new URL(url).getPath();
			name = name.substring(name.lastIndexOf('/') + 1);
			out = new FileOutputStream(new File(folder, name.length() > 0 ? name
					: AdResources.formatCurrentDate("yyyyMMddHHmmss") + ".jpg"));
			out.write(AdResources.readStreamBytes(new URL(url).openStream()));
			return true;
		} catch (Exception e) {
			AdLog.error("picture not stored: " + e.getMessage());
			return false;
		} finally {
			AdResources.closeOutputStream(out);
		}
	}

	/** properties: a JSON object with the OrientationParam members; they also go with expand. */
	@JavascriptInterface
	public void setOrientationProperties(String properties) {
		orientationProperties.clear();
		send(1011, new Bundle(read(properties, OrientationParam.values(), orientationProperties)));
	}

	/** Reports an error of the page's own to its error listeners. */
	@JavascriptInterface
	public void error(String message, String action) {
		Bundle data = one("error.Message", message);
		data.putString("error.Action", action);
		send(1010, data);
	}

	/** properties: a JSON object with the ExpandParam members (width and height in dip). */
	@JavascriptInterface
	public void setExpandProperties(String properties) {
		read(properties, ExpandParam.values(), expandProperties);
		if (controller != null && expandProperties.containsKey(ExpandParam.useCustomClose.name())) {
			controller.setUseCustomClose(Boolean.parseBoolean(
					expandProperties.getString(ExpandParam.useCustomClose.name())));
		}
	}

	/** properties: a JSON object with the ResizeParam members (sizes and offsets in dip). */
	@JavascriptInterface
	public void setResizeProperties(String properties) {
		resizeProperties.clear();
		read(properties, ResizeParam.values(), resizeProperties);
	}
}
