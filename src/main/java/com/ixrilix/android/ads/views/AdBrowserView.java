/*
 * Shows a landing page in a WebView above a bar of four buttons and reports its life to listeners
 * kept in static fields. The ad sets those fields before it starts the activity; onCreate tells
 * each listener that is set that the page opened, paused or was clicked, and onDestroy sends the
 * matching close, resume, hidden and play events, then clears the fields.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.callback.AdLoadListener;
import com.ixrilix.android.ads.listener.AdLifecycleListener;
import com.ixrilix.android.ads.listener.SerializableActionListener;
import com.ixrilix.android.ads.listener.SerializablePlaybackListener;
import com.ixrilix.android.ads.util.AdLog;

import java.net.URL;

/**
 * The in-app browser an ad's landing page opens in (extras: browserurl, istransparent, lbs, mpp,
 * downloadtrack), with back, forward, refresh and close. The ad that opens it hands its listeners
 * in first: the landing page's events go to them, and a video under it pauses while it is open.
 */
public final class AdBrowserView extends Activity implements View.OnClickListener {
	/**
	 * Static, so they outlive the ad that set them and reach whichever instance is created next;
	 * onDestroy resets all four to null.
	 */
	private static AdLifecycleListener lifecycleListener;
	private static AdLoadListener loadListener;
	private static SerializableActionListener actionListener;
	private static SerializablePlaybackListener playListener;
	WebView webView;
	private Button backButton;
	private Button forwardButton;
	private Button refreshButton;

	public static void setLifecycleListener(AdLifecycleListener listener) {
		lifecycleListener = listener;
	}

	public static void setLoadListener(AdLoadListener listener) {
		loadListener = listener;
	}

	public static void setActionListener(SerializableActionListener listener) {
		actionListener = listener;
	}

	public static void setPlayListener(SerializablePlaybackListener listener) {
		playListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setOnTouchListener(new ZoomTouchListener(this));
		// One object serves as both the page client and the download listener.
		BrowserLinkClient links = new BrowserLinkClient(this);
		webView.setWebViewClient(links);
		webView.setDownloadListener(links);
		// Height 0 with weight 1 gives the web view all the height the button bar leaves.
		root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(this);
		backButton = addButton(bar, "后退");
		forwardButton = addButton(bar, "前进");
		refreshButton = addButton(bar, "刷新");
		// The close button keeps no field: onClick treats any view that matches none of the three
		// as close.
		addButton(bar, "关闭");
		root.addView(bar);
		setContentView(root);
		webView.loadUrl(getIntent().getStringExtra("browserurl"));
		// These calls run after loadUrl, so listeners hear of the page once its load has begun.
		if (loadListener != null) {
			loadListener.onBrowserOpen();
			loadListener.onBrowserActivity(this);
		}
		if (lifecycleListener != null) {
			lifecycleListener.onLandingPagePause();
		}
		if (actionListener != null) {
			actionListener.onBannerClicked();
		}
		if (playListener != null) {
			playListener.onPlayPause();
		}
	}

	/** Hands a download to the system and sends the ad's download track. */
	void download(String url) {
		// The system picks the app that takes the download URL.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		final String track = getIntent().getStringExtra("downloadtrack");
		if (track != null) {
			// The track request runs on its own thread, since Android does not allow network
			// access on the main thread.
			new Thread("AdDownloadTrack") {
				@Override
				public void run() {
					try {
						// Opening the stream sends the request; closing it at once ends it without
						// reading the answer.
						new URL(track).openStream().close();
					} catch (Exception e) {
						AdLog.error("download track failed: " + e);
					}
				}
			}.start();
		}
	}

	private Button addButton(LinearLayout bar, String text) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(this);
		bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			webView.goBack();
			if (loadListener != null) {
				loadListener.onBrowserBack();
			}
		} else if (view == forwardButton) {
			webView.goForward();
			if (loadListener != null) {
				loadListener.onBrowserForward();
			}
		} else if (view == refreshButton) {
			webView.reload();
			if (loadListener != null) {
				loadListener.onBrowserRefresh();
			}
		} else {
			// Finishing leads to onDestroy, which sends the close events.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Each call mirrors one in onCreate, so a paused video plays again and the landing page
		// resumes.
		if (loadListener != null) {
			loadListener.onBrowserClose();
		}
		if (lifecycleListener != null) {
			lifecycleListener.onLandingPageResume();
		}
		if (actionListener != null) {
			actionListener.onBannerHidden();
		}
		if (playListener != null) {
			playListener.onPlayStart();
		}
		// The next landing page reports only to the ad that opens it.
		lifecycleListener = null;
		loadListener = null;
		actionListener = null;
		playListener = null;
		super.onDestroy();
	}
}
