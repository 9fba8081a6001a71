/*
 * Shows an interstitial ad in a full-screen translucent dialog. The setters only store listeners,
 * the download track and screen size; onCreate, which runs on the first show, hands them to a new
 * AdWebView, so values set after that do not reach the web view. The web view is sized to the
 * screen, a hidden 50 dip close button sits at the top right, and the creative loads with its own
 * URL as base. dismiss tells the close listener only when the dialog was showing.
 */
package com.ixrilix.android.ads.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrilix.android.ads.callback.AdEventCallback;
import com.ixrilix.android.ads.callback.AdLoadListener;
import com.ixrilix.android.ads.callback.RequestCodeHolder;
import com.ixrilix.android.ads.listener.AdInfoListener;
import com.ixrilix.android.ads.listener.SerializableSingleListener;
import com.ixrilix.android.ads.listener.SingleListener;
import com.ixrilix.android.ads.listener.TouchListener;
import com.ixrilix.android.ads.util.AdMaterial;
import com.ixrilix.android.ads.util.AdDisplayMode;
import com.ixrilix.android.ads.util.AdResources;

/**
 * The interstitial: the creative in an AdWebView sized to the screen info, with the built-in
 * close button unless the ad draws its own.
 */
public final class AdDialog extends Dialog {
	final Context context;
	/** The ad shown; it says whether the creative is MRAID. */
	final AdMaterial adState;
	AdWebView webView;
	ImageView closeButton;
	DialogParams closeInfo;
	SerializableSingleListener readyListener;
	TouchListener touchHandler;
	private SingleListener closeListener;
	private AdInfoListener actionListener;
	private RequestCodeHolder viewListener;
	private AdEventCallback eventCallback;
	private AdLoadListener loadListener;
	private String downloadTrack;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Defaults to 1 so the close button has a size even when setScreenInfo is never called.
	 */
	private float screenDensity = 1f;

	public AdDialog(Context context, AdMaterial material) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.adState = material;
	}

	public void setDownloadTrack(String downloadTrack) {
		this.downloadTrack = downloadTrack;
	}

	/**
	 * Width and height go straight into the web view's layout params as pixels; 0 or less fills
	 * the screen instead.
	 */
	public void setScreenInfo(int width, int height, float density) {
		screenWidth = width;
		screenHeight = height;
		screenDensity = density;
	}

	public void setActionListener(AdInfoListener listener) {
		actionListener = listener;
	}

	public void setViewListener(RequestCodeHolder listener) {
		viewListener = listener;
	}

	public void setTouchListener(TouchListener listener) {
		touchHandler = listener;
	}

	/** Told when the dialog closes. */
	public void setCloseListener(SingleListener listener) {
		closeListener = listener;
	}

	public void setEventCallback(AdEventCallback callback) {
		eventCallback = callback;
	}

	/** Told when the creative is ready. */
	public void setReadyListener(SerializableSingleListener listener) {
		readyListener = listener;
	}

	public void setLoadListener(AdLoadListener listener) {
		loadListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout root = new RelativeLayout(context);
		webView = new AdWebView(context);
		webView.setDisplayMode(AdDisplayMode.interstitial);
		webView.setAdInfoListener(actionListener);
		webView.setViewListener(viewListener);
		webView.setJsCommand(eventCallback);
		webView.setAdListener(loadListener);
		webView.setAdUrl(downloadTrack);
		webView.setDisplayListener(new CloseButtonListener(this));
		webView.setOnTouchListener(new DialogTouchListener(this));
		webView.getViewController().setInterstitialDialog(this);
		// For example, screenWidth 720 gives a 720 px wide view, while 0 gives MATCH_PARENT.
		root.addView(webView, new RelativeLayout.LayoutParams(screenWidth > 0 ? screenWidth
				: ViewGroup.LayoutParams.MATCH_PARENT, screenHeight > 0 ? screenHeight
				: ViewGroup.LayoutParams.MATCH_PARENT));
		closeButton = new ImageView(context);
		// The button starts hidden and takes no space until something sets it visible.
		closeButton.setVisibility(ImageView.GONE);
		closeButton.setOnClickListener(new ActionClickListener(this));
		// The 50 dip size is scaled by screenDensity into pixels.
		int size = AdResources.dipToPixels(50, screenDensity);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		root.addView(closeButton, closeParams);
		setContentView(root);
		// An "img" creative is wrapped in a page with the image at full width; other types get the
		// built ad HTML with empty location values.
		String html = "img".equalsIgnoreCase(adState.getType())
				? "<html><body style='margin:0'><img src='" + adState.getUrl() + "' width='100%'></body></html>"
				: AdResources.buildAdHtml(context, adState, "", "");
		webView.setJsInjectionEnabled(adState.isMraid());
		// The creative URL is the base, so relative links inside the HTML resolve against it.
		webView.loadDataWithBaseURL(adState.getUrl(), html, "text/html", "utf-8", null);
	}

	/**
	 * The close the ad asked for (its useCustomClose, when it is MRAID): closing dismisses the
	 * dialog.
	 */
	DialogParams resolveClose(Bundle globals) {
		DialogParams params = new DialogParams();
		// True only when globals exist and hold useCustomClose as true; a missing key reads as
		// false.
		params.showCloseButton = globals != null && globals.getBoolean("useCustomClose");
		// Pressing back dismisses this dialog.
		params.onBackPressed = new DismissRunnable(this);
		return params;
	}

	@Override
	public void dismiss() {
		// Read before super.dismiss, which clears it; a second dismiss then finds false and does
		// not notify the close listener again.
		boolean wasShowing = isShowing();
		super.dismiss();
		if (wasShowing && closeListener != null) {
			closeListener.onEvent();
		}
	}
}
