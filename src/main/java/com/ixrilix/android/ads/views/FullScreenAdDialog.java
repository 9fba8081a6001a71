/*
 * Shows an ad's content page in a full-screen dialog, optionally sized and centred, with a seconds
 * countdown in the top-right corner that dismisses the dialog when it reaches zero. The setters
 * must be called before the dialog is first shown, because onCreate reads them once to build and
 * wire the AdWebView. The countdown starts only when onShown is called, and each tick reposts
 * itself on the main-thread handler every second. Dismissal stops the countdown and tells the ad
 * listener, but only if the dialog was showing.
 */
package com.ixrilix.android.ads.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrilix.android.ads.callback.AdEventCallback;
import com.ixrilix.android.ads.callback.AdLoadListener;
import com.ixrilix.android.ads.callback.RequestCodeHolder;
import com.ixrilix.android.ads.listener.AdLifecycleListener;
import com.ixrilix.android.ads.listener.FullScreenReportListener;
import com.ixrilix.android.ads.listener.SerializableActionListener;
import com.ixrilix.android.ads.listener.SingleListener;
import com.ixrilix.android.ads.listener.TouchListener;
import com.ixrilix.android.ads.util.AdMaterial;

/**
 * The full-screen ad: its content page full screen, with a countdown that closes it at zero. It
 * closes too when the landing page it opened is closed.
 */
public final class FullScreenAdDialog extends Dialog implements Runnable {
	private final Context context;
	private final AdMaterial material;
	/**
	 * Bound to the main looper, so countdown ticks run on the UI thread, where countdownView may
	 * be touched.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdWebView webView;
	private TextView countdownView;
	/** Seconds left; 0 for no countdown. */
	private int countdown;
	private String downloadTrack;
	private int adWidth;
	private int adHeight;
	/**
	 * Multiplies the display density; 1 keeps plain dp.
	 */
	private float adScale = 1f;
	private SingleListener adListener;
	private TouchListener touchListener;
	private FullScreenReportListener actionListener;
	private RequestCodeHolder viewListener;
	private AdEventCallback callbackAdapter;
	private SerializableActionListener serializableListener;
	private AdLoadListener loadListener;

	public FullScreenAdDialog(Context context, AdMaterial material) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.context = context;
		this.material = material;
	}

	public void setCountdown(int seconds) {
		countdown = seconds;
	}

	public void setDownloadTrack(String downloadTrack) {
		this.downloadTrack = downloadTrack;
	}

	/** The ad's size in dp and its scale; 0 fills the screen. */
	public void setAdSize(int width, int height, float scale) {
		adWidth = width;
		adHeight = height;
		adScale = scale;
	}

	/** Told when the ad closes. */
	public void setAdListener(SingleListener listener) {
		adListener = listener;
	}

	public void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	public void setActionListener(FullScreenReportListener listener) {
		actionListener = listener;
	}

	public void setViewListener(RequestCodeHolder listener) {
		viewListener = listener;
	}

	public void setCallbackAdapter(AdEventCallback callback) {
		callbackAdapter = callback;
	}

	public void setSerializableListener(SerializableActionListener listener) {
		serializableListener = listener;
	}

	public void setLoadListener(AdLoadListener listener) {
		loadListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout root = new FrameLayout(context);
		webView = new AdWebView(context);
		webView.setViewListener(viewListener);
		webView.setJsCommand(callbackAdapter);
		webView.setAdListener(loadListener);
		webView.setAdUrl(downloadTrack);
		webView.setOnTouchListener(new TouchForwarder(touchListener));
		// A landing page the ad's page opens reports to the loader too.
		webView.setLifecycleListener(new AdLifecycleListener() {
			@Override
			public void onLandingPagePause() {
				// The landing page pausing is reported as a banner click and its resuming as the
				// banner hidden; the other lifecycle events are ignored here.
				if (serializableListener != null) {
					serializableListener.onBannerClicked();
				}
			}

			@Override
			public void onLandingPageResume() {
				if (serializableListener != null) {
					serializableListener.onBannerHidden();
				}
			}

			@Override
			public void onExpandPause() {
			}

			@Override
			public void onExpandResume() {
			}

			@Override
			public void onResizePause() {
			}

			@Override
			public void onResizeResume() {
			}

			@Override
			public void onPlayVideoPause() {
			}

			@Override
			public void onPlayVideoResume() {
			}
		});
		// Pixels per dp, scaled: with density 2 and scale 1.5, a 320-dp width becomes round(320 ×
		// 3) = 960 px, while a width of 0 or less fills the parent instead.
		float density = context.getResources().getDisplayMetrics().density * adScale;
		root.addView(webView, new FrameLayout.LayoutParams(
				adWidth > 0 ? Math.round(adWidth * density) : ViewGroup.LayoutParams.MATCH_PARENT,
				adHeight > 0 ? Math.round(adHeight * density) : ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER));
		countdownView = new TextView(context);
		countdownView.setTextColor(0xffffffff);
		countdownView.setBackgroundColor(0x99000000);
		root.addView(countdownView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);
		webView.loadUrl(material.getContentUrl());
		// The starting value shows before any tick; with countdown 0 the label is hidden and
		// onShown never starts ticking.
		countdownView.setText(String.valueOf(countdown));
		countdownView.setVisibility(countdown > 0 ? View.VISIBLE : View.GONE);
	}

	/** Tells the loader the ad is showing. */
	@Override
	protected void onStart() {
		super.onStart();
		if (serializableListener != null) {
			serializableListener.onBannerShown();
		}
	}

	/** One second of the countdown. */
	@Override
	public void run() {
		// Decrements before showing: starting from 5 the label reads 4 after one second, and the
		// dialog closes on the tick that reaches 0, five seconds after onShown.
		countdown--;
		countdownView.setText(String.valueOf(countdown));
		if (countdown <= 0) {
			dismiss();
		} else {
			handler.postDelayed(this, 1000L);
		}
	}

	public void stopCountdown() {
		// Removing a tick that is not posted does nothing.
		handler.removeCallbacks(this);
	}

	/** The ad is showing: its countdown starts. */
	public void onShown() {
		// Each call starts its own chain of ticks, since every tick reposts itself.
		if (countdown > 0) {
			handler.postDelayed(this, 1000L);
		}
	}

	/** The landing page closed: the ad is done. */
	public void onHidden() {
		dismiss();
	}

	@Override
	public void dismiss() {
		// Read before super.dismiss() changes it, so the ad listener fires once for a visible
		// dialog and not for a repeat dismiss or a dialog never shown.
		boolean wasShowing = isShowing();
		// Stopping first keeps a queued tick from running on a dismissed dialog.
		stopCountdown();
		super.dismiss();
		if (wasShowing && adListener != null) {
			adListener.onEvent();
		}
	}
}
