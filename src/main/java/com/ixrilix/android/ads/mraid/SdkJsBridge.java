package com.ixrilix.android.ads.mraid;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.ixrilix.android.ads.callback.AdEventCallback;
import com.ixrilix.android.ads.util.AdResources;
import com.ixrilix.android.ads.util.CalendarParam;
import com.ixrilix.android.ads.util.ExpandParam;
import com.ixrilix.android.ads.util.OrientationParam;
import com.ixrilix.android.ads.util.ResizeParam;
import com.ixrilix.android.ads.views.AdViewHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The object an ad view registers as "adchinasdk" for its page (mraid.js calls it): each command
 * becomes the Message AdViewHandler handles, with the Bundle keys it reads; the properties the
 * page sets are kept for the expand, resize and orientation commands.
 */
public final class SdkJsBridge {
	private final AdViewHandler handler;
	private final Context context;
	private AdEventCallback eventCallback;
	private final Bundle expandProperties = new Bundle();
	private final Bundle resizeProperties = new Bundle();
	private final Bundle orientationProperties = new Bundle();
	private boolean useCustomClose;

	public SdkJsBridge(AdViewHandler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	public void setEventCallback(AdEventCallback eventCallback) {
		this.eventCallback = eventCallback;
	}

	private void send(int what, Bundle data) {
		Message message = handler.obtainMessage(what);
		message.setData(data);
		handler.sendMessage(message);
	}

	/** Copies the listed keys of a JSON object, as strings, into the bundle. */
	private Bundle read(String json, Enum<?>[] keys, Bundle into) {
		try {
			JSONObject object = new JSONObject(json);
			for (Enum<?> key : keys) {
				if (object.has(key.toString())) {
					into.putString(key.toString(), object.getString(key.toString()));
				}
			}
		} catch (Exception e) {
			error("bad properties: " + json, "set");
		}
		return into;
	}

	/** A command whose one value is a URL, encoded as AdViewHandler decodes it. */
	private void sendUrl(int what, String key, String url) throws Exception {
		Bundle data = new Bundle();
		data.putString(key, URLEncoder.encode(url, "UTF-8"));
		send(what, data);
	}

	@JavascriptInterface
	public void setExpandProperties(String json) {
		read(json, ExpandParam.values(), expandProperties);
	}

	@JavascriptInterface
	public void setResizeProperties(String json) {
		read(json, ResizeParam.values(), resizeProperties);
	}

	@JavascriptInterface
	public void useCustomClose(boolean useCustomClose) {
		expandProperties.putString(ExpandParam.useCustomClose.toString(), String.valueOf(useCustomClose));
		this.useCustomClose = useCustomClose;
	}

	/** Whether the page draws its own close control, as an ad dialog reads it. */
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("useCustomClose", useCustomClose);
		return bundle;
	}

	@JavascriptInterface
	public void setOrientationProperties(String json) {
		read(json, OrientationParam.values(), orientationProperties);
		send(1011, new Bundle(orientationProperties));
	}

	@JavascriptInterface
	public void open(String url) throws Exception {
		sendUrl(1006, "open.Url", url);
	}

	@JavascriptInterface
	public void close() {
		send(1001, new Bundle());
	}

	@JavascriptInterface
	public void hide() {
		send(1002, new Bundle());
	}

	/** Expands with the expand and orientation properties set; url, when given, is a second creative. */
	@JavascriptInterface
	public void expand(String url) {
		Bundle data = new Bundle(expandProperties);
		data.putAll(orientationProperties);
		if (url != null) {
			data.putString("expand.Url", url);
		}
		send(1004, data);
	}

	@JavascriptInterface
	public void resize() {
		send(1000, new Bundle(resizeProperties));
	}

	@JavascriptInterface
	public void playVideo(String url) throws Exception {
		sendUrl(1007, "playback.Url", url);
	}

	@JavascriptInterface
	public void createCalendarEvent(String json) {
		send(1008, read(json, CalendarParam.values(), new Bundle()));
	}

	/** Saves the picture at url in the external storage's Pictures folder. */
	@JavascriptInterface
	public void storePicture(final String url) {
		new Thread("AdStorePicture") {
			@Override
			public void run() {
				Bundle data = new Bundle();
				try {
					File folder = new File(AdResources.getSdCardPath(), "Pictures");
					folder.mkdirs();
					String name = url.substring(url.lastIndexOf('/') + 1);
					InputStream in = new URL(url).openStream();
					FileOutputStream out = new FileOutputStream(new File(folder, name));
					out.write(AdResources.readStreamBytes(in));
					out.close();
					data.putBoolean("storePicture", true);
				} catch (Exception e) {
					data.putBoolean("storePicture", false);
				}
				send(1009, data);
			}
		}.start();
	}

	@JavascriptInterface
	public void error(String message, String action) {
		Bundle data = new Bundle();
		data.putString("error.Message", message);
		data.putString("error.Action", action);
		send(1010, data);
	}
}
