/*
 * Runs the ad SDK end to end inside a Robolectric Activity: StandInHost points the SDK at a local
 * StandInAdServer, then two banners, an interstitial, a full-screen ad and a video ad are each
 * created, given a recording listener, shown and read back. Every listener is a proxy that appends
 * to the shared events buffer, and heard polls that buffer while idling the main looper, so each
 * ad's callback arrives before its view or dialog is inspected. Results are printed, not asserted,
 * and the server is stopped at the end of run.
 */
package com.ixrilix.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.api.BannerAdListener;
import com.ixrilix.android.ads.api.BannerAdView;
import com.ixrilix.android.ads.api.FullScreenAd;
import com.ixrilix.android.ads.api.FullScreenAdListener;
import com.ixrilix.android.ads.api.InterstitialAd2;
import com.ixrilix.android.ads.api.InterstitialAdListener2;
import com.ixrilix.android.ads.api.VideoAd;
import com.ixrilix.android.ads.api.VideoAdListener;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Example host of the ad SDK: an Activity that shows each kind of ad as an app does, against the
 * stand-in ad server. Run it with {@code mvn -q test -Dtest=SdkExample}; it prints what the ads
 * show and do.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
	/**
	 * Shared by every proxy from listener; each entry is the ad name, the callback name and "; ",
	 * e.g. "video onReceiveVideoAd; ".
	 */
	private final StringBuilder events = new StringBuilder();

	/** A listener that notes each callback it gets. */
	private <T> T listener(Class<T> type, String ad) {
		// A java.lang.reflect.Proxy implementing only the given interface lets any listener type
		// be recorded without a hand-written class; the handler returns null for each call.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					events.append(ad).append(' ').append(method.getName()).append("; ");
					return null;
				}));
	}

	/**
	 * A substring match on the whole buffer: "banner onReceiveAd" does not match "banner-img
	 * onReceiveAd" because a hyphen follows "banner" there. It waits through StandInHost.await, up
	 * to 500 rounds of idle plus 20 ms sleep.
	 */
	private boolean heard(String event) throws Exception {
		return StandInHost.await(() -> events.toString().contains(event));
	}

	@Test
	public void run() throws Exception {
		StandInHost host = new StandInHost();
		System.out.println("Stand-in ad server at " + host.server.getUrl());
		BannerAdView html = banner(host, "banner");
		BannerAdView image = banner(host, "banner-img");
		heard("banner onReceiveAd");
		heard("banner-img onReceiveAd");
		show(html);
		show(image);
		View creative = ((ViewGroup) image.getChildAt(0)).getChildAt(0);
		// One ACTION_DOWN at x 40, y 20 on the image creative is followed by reading the next
		// started Activity from the shadow.
		creative.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 20, 0));
		Intent opened = shadowOf(host.activity).getNextStartedActivity();
		System.out.println("Tap on the image banner opens " + opened.getComponent().getShortClassName()
				+ " with " + opened.getStringExtra("browserurl"));

		InterstitialAd2 interstitial = new InterstitialAd2(host.activity, "interstitial");
		interstitial.setListener(listener(InterstitialAdListener2.class, "interstitial"));
		interstitial.show();
		heard("onReceivedItstAd");
		interstitial.pause();
		System.out.println("Interstitial shows " + describe(ShadowDialog.getLatestDialog()));
		interstitial.destroy();

		FullScreenAd fullScreen = new FullScreenAd(host.activity, "fullscreen");
		fullScreen.setListener(listener(FullScreenAdListener.class, "fullscreen"));
		fullScreen.show();
		heard("onReceiveFullScreenAd");
		fullScreen.pause();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Full-screen ad shows " + describe(dialog));
		// Advances the main looper clock by 3500 ms, running each task posted with a delay up to
		// then, so the full-screen ad's timed close can run without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		System.out.println("3.5 s later, after its 3 s countdown, it is " + (dialog.isShowing() ? "still up" : "closed"));

		VideoAd video = new VideoAd(host.activity, "video");
		video.setListener(listener(VideoAdListener.class, "video"));
		video.show();
		heard("onReceiveVideoAd");
		video.pause();
		System.out.println("Video ad shows " + describe(ShadowDialog.getLatestDialog()));
		video.destroy();

		// More than 6 tracking hits are awaited; if fewer arrive in time, the list is printed as
		// it stands.
		StandInHost.await(() -> host.server.received("track.htm").size() > 6);
		System.out.println("Listeners heard: " + events);
		System.out.println("Events the server received: " + host.server.received("track.htm"));
		host.server.stop();
	}

	/**
	 * The listener is tagged with the slot name, so the two banners' callbacks stay apart in
	 * events.
	 */
	private BannerAdView banner(StandInHost host, String slot) {
		BannerAdView banner = new BannerAdView(host.activity, slot);
		banner.setListener(listener(BannerAdListener.class, slot));
		host.layout.addView(banner, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return banner;
	}

	private static void show(BannerAdView banner) {
		View creative = ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
		if (creative instanceof WebView) {
			// Robolectric's WebView runs no page: finish it as the web engine would.
			WebView web = (WebView) creative;
			// onPageFinished is called on the banner's own WebViewClient; the text printed is the
			// data last passed to loadDataWithBaseURL with every tag removed, e.g. "<b>Hi</b>"
			// gives "Hi".
			shadowOf(web).getWebViewClient().onPageFinished(web, null);
			String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
			System.out.println("HTML banner shows: " + html.replaceAll("<[^>]+>", "").trim());
		} else {
			BitmapDrawable image = (BitmapDrawable) ((ImageView) creative).getDrawable();
			System.out.println("Image banner shows a " + image.getBitmap().getWidth() + "x"
					+ image.getBitmap().getHeight() + " image");
		}
	}

	/** The dialog and the creative in it, its page finished as the web engine would. */
	private static String describe(Dialog dialog) {
		View view = ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		if (view instanceof WebView) {
			shadowOf((WebView) view).getWebViewClient().onPageFinished((WebView) view, null);
		}
		// A WebView that loaded a URL reports that URL, otherwise its HTML data; any other
		// creative is read as a VideoView's URI.
		String creative = view instanceof WebView
				? (shadowOf((WebView) view).getLastLoadedUrl() != null ? shadowOf((WebView) view).getLastLoadedUrl()
						: shadowOf((WebView) view).getLastLoadDataWithBaseURL().data)
				: shadowOf((android.widget.VideoView) view).getVideoURIString();
		return dialog.getClass().getSimpleName() + " (" + (dialog.isShowing() ? "showing" : "closed") + ") with "
				+ creative;
	}
}
