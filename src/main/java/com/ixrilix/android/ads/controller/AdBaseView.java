package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.ixrilix.android.ads.AdSdk;
import com.ixrilix.android.ads.util.AdMaterial;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.util.AdResources;
import com.ixrilix.android.ads.util.CacheCleaner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Base of the ad loaders. It asks the ad server for the slot's ad on a worker thread and posts
 * the answer to the loader's handler: what 1 with "ad_type" and "ad_material", or what 2 when
 * there is no ad. Events go to the server as track codes on the track thread.
 * <p>
 * The exchange with the server, relative to {@link AdSdk#getServerUrl()}:
 * <ul>
 * <li>{@code GET ad.htm?slot=S}: 204 for no ad, or 200 with a JSON object: type ("html", "img",
 * "fs", "prvd"), url (the creative), target (landing page), sysbrowser (open it with the system
 * browser), lat, lng, dst, mpp, ml, mt, mr, mb (margins), countdown, track (download track),
 * refresh (seconds, -1 for none), w, h, scale (ad size), transparent and share (the share
 * settings per channel type, e.g. {"1": {"type": "1", "Content": "...", "Url": "..."}}). An "html"
 * or "img" creative is fetched before the ad is posted.</li>
 * <li>{@code GET track.htm?slot=S&type=CODE&pos=X,Y&delay=MS}: one event.</li>
 * <li>{@code GET track.htm?slot=S&share=TRACK}: a share.</li>
 * </ul>
 */
public abstract class AdBaseView {
	protected Context context;
	protected String adSlot;
	Handler handler;
	/** The refresh timer; the older code names it updateTimer. */
	RefreshTimer refresher;
	RefreshTimer updateTimer;
	RefreshListener updateListener;
	RefreshListener refreshListener;
	AdMaterial adInfo;
	String downloadTrack;
	/** Seconds between refreshes as the server asks: 0 keeps the loader's own, -1 stops. */
	int serverRefreshInterval;
	int adWidth;
	int adHeight;
	float adScale = 1f;
	int screenWidth;
	int screenHeight;
	float screenDensity;
	long showTime;
	String touchPosition = "";
	String touchDelay = "";
	boolean visible = true;
	boolean autoRefresh;
	boolean refreshStopped;
	boolean landingPagePaused;
	boolean expandPaused;
	boolean resizePaused;
	boolean playVideoPaused;
	boolean requesting;
	boolean showing;
	boolean browsing;
	boolean expanded;
	boolean visibilityPaused;
	private Activity browserActivity;
	private TrackThread trackThread;
	private Handler trackHandler;

	protected AdBaseView(Context context, String adSlot) {
		this.context = context;
		this.adSlot = adSlot;
		refresher = updateTimer = new RefreshTimer();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		screenDensity = metrics.density;
		startTracks();
		showTime = System.currentTimeMillis();
	}

	private void startTracks() {
		trackThread = new TrackThread(this, "AdTrack");
		trackThread.start();
		trackHandler = new Handler(trackThread.getLooper(), trackThread);
	}

	/** Requests the first ad and starts the refresh timer. */
	public void loadAd() {
		refreshAd();
		refresher.start();
	}

	/** Requests the slot's ad again on a worker thread. */
	public void refreshAd() {
		requesting = true;
		new Thread("AdRequest") {
			@Override
			public void run() {
				Message message = requestAd();
				requesting = false;
				handler.sendMessage(message);
			}
		}.start();
	}

	final void refresh() {
		refreshAd();
	}

	/** Stops the running timer before a tick's refresh restarts it. */
	final void prepareRefresh() {
		refresher.stop();
	}

	/** Restarts the timer after a pause; the tick itself checks the pause flags. */
	final void resumeRefresh() {
		if (!refreshStopped) {
			refresher.start();
		}
	}

	private Message requestAd() {
		Message message = Message.obtain();
		message.what = 2;
		try {
			String answer = httpGet("ad.htm?slot=" + URLEncoder.encode(adSlot, "UTF-8"));
			if (answer == null) {
				return message;
			}
			JSONObject json = new JSONObject(answer);
			AdMaterial material = new AdMaterial(json.optString("type", null),
					json.optString("url", null));
			material.targetUrl = json.optString("target", "");
			material.openInSystemBrowser = json.optBoolean("sysbrowser");
			material.latitude = json.optString("lat", null);
			material.longitude = json.optString("lng", null);
			material.distance = json.optString("dst", null);
			material.mpp = json.optString("mpp", null);
			material.leftMargin = json.optString("ml", null);
			material.topMargin = json.optString("mt", null);
			material.rightMargin = json.optString("mr", null);
			material.bottomMargin = json.optString("mb", null);
			material.countdown = json.optString("countdown", null);
			material.transparent = json.optBoolean("transparent");
			material.width = json.optString("w", null);
			if ("html".equalsIgnoreCase(material.type)) {
				material.html = AdResources.streamToString(open(material.url));
			} else if ("img".equalsIgnoreCase(material.type)) {
				material.image = AdResources.readStreamBytes(open(material.url));
			}
			downloadTrack = json.optString("track", null);
			serverRefreshInterval = json.optInt("refresh", 0);
			adWidth = json.optInt("w", 0);
			adHeight = json.optInt("h", 0);
			adScale = (float) json.optDouble("scale", 1);
			JSONObject share = json.optJSONObject("share");
			if (share != null) {
				HashMap<String, HashMap<String, String>> config = new HashMap<String, HashMap<String, String>>();
				for (Iterator<String> types = share.keys(); types.hasNext();) {
					String type = types.next();
					HashMap<String, String> settings = new HashMap<String, String>();
					JSONObject values = share.getJSONObject(type);
					for (Iterator<String> keys = values.keys(); keys.hasNext();) {
						String key = keys.next();
						settings.put(key, values.getString(key));
					}
					config.put(type, settings);
				}
				CacheCleaner.shareConfig = config;
			}
			adInfo = material;
			Bundle bundle = new Bundle();
			bundle.putString("ad_type", material.type);
			bundle.putSerializable("ad_material", material);
			message.what = 1;
			message.setData(bundle);
		} catch (Exception e) {
			AdLog.error("ad request failed: " + e);
		}
		return message;
	}

	/** The server's answer to a GET of path, or null when it has none (any status but 200). */
	private static String httpGet(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(AdSdk.getServerUrl() + path)
				.openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return AdResources.streamToString(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	private static InputStream open(String url) throws Exception {
		return new URL(url).openStream();
	}

	/** Sends an event code to the server. */
	final void reportEvent(int code) {
		postTrack(code);
	}

	final void postTrack(int code) {
		trackHandler.sendEmptyMessage(code);
	}

	/** Runs on the track thread: one event, with the last touch's position and delay. */
	static void sendTrack(AdBaseView view, int type) {
		try {
			httpGet("track.htm?slot=" + URLEncoder.encode(view.adSlot, "UTF-8") + "&type=" + type
					+ "&pos=" + view.touchPosition + "&delay=" + view.touchDelay);
		} catch (Exception e) {
			AdLog.error("sendTrack " + type + " failed: " + e);
		}
	}

	final void handleTrack(int type) {
		AdLog.debug("track " + type + " sent for " + adSlot);
	}

	final void sendShareTrack(final String track) {
		new Thread("AdShareTrack") {
			@Override
			public void run() {
				try {
					httpGet("track.htm?slot=" + URLEncoder.encode(adSlot, "UTF-8") + "&share="
							+ URLEncoder.encode(track, "UTF-8"));
				} catch (Exception e) {
					AdLog.error("share track failed: " + e);
				}
			}
		}.start();
	}

	final void setBrowserActivity(Activity activity) {
		browserActivity = activity;
	}

	public final void onViewShown() {
		visible = true;
		resumeRefresh();
	}

	public final void onViewHidden() {
		visible = false;
	}

	/** Banners show as they load; the dialog formats override this. */
	public void showAd() {
	}

	/** A click on the creative: opens the ad's landing page the loader's way. */
	final void onAdClickByWebView(String url) {
		if (this instanceof BannerAdLoader) {
			BannerAdLoader.openTarget((BannerAdLoader) this, url);
		} else if (this instanceof FullScreenAdLoader) {
			FullScreenAdLoader.openTarget((FullScreenAdLoader) this, url);
		}
	}

	public void onStop() {
		stop();
		destroy();
	}

	/** A banner attached again after onStop (a resize moves it): it reports and refreshes again. */
	public final void onStart() {
		if (refreshStopped) {
			refreshStopped = false;
			startTracks();
			refresher.start();
		}
	}

	/** Stops refreshing and closes an in-app browser this ad opened. */
	public void stop() {
		refreshStopped = true;
		refresher.stop();
		if (browserActivity != null) {
			browserActivity.finish();
			browserActivity = null;
		}
	}

	public void destroy() {
		trackThread.quitSafely();
	}
}
