package com.ixrilix.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.api.BannerAdListener;
import com.ixrilix.android.ads.api.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example host of the ad SDK: an Activity that puts a banner in its layout, as an app does,
 * against the stand-in ad server. Run it with {@code mvn -q test -Dtest=SdkExample}; it prints
 * what the banner shows and does.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
	private final StringBuilder events = new StringBuilder();

	@Test
	public void run() throws Exception {
		StandInHost host = new StandInHost();
		System.out.println("Stand-in ad server at " + host.server.getUrl());
		BannerAdView html = banner(host, "banner");
		BannerAdView image = banner(host, "banner-img");
		StandInHost.await(() -> events.toString().split("received").length > 2);
		show(html);
		show(image);

		View creative = ((ViewGroup) image.getChildAt(0)).getChildAt(0);
		creative.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 20, 0));
		Intent opened = shadowOf(host.activity).getNextStartedActivity();
		System.out.println("Tap on the image banner opens " + opened.getComponent().getShortClassName()
				+ " with " + opened.getStringExtra("browserurl"));
		StandInHost.await(() -> host.server.received("track.htm").size() > 2);
		System.out.println("Listener: " + events);
		System.out.println("Events the server received: " + host.server.received("track.htm"));
		host.server.stop();
	}

	private BannerAdView banner(StandInHost host, final String slot) {
		BannerAdView banner = new BannerAdView(host.activity, slot);
		banner.setListener(new BannerAdListener() {
			@Override
			public void onReceiveAd(BannerAdView adview) {
				events.append(slot).append(" received; ");
			}

			@Override
			public void onFailedToReceiveAd(BannerAdView adview) {
				events.append(slot).append(" failed; ");
			}

			@Override
			public void onClickBanner(BannerAdView adview) {
				events.append(slot).append(" clicked; ");
			}
		});
		host.layout.addView(banner, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return banner;
	}

	private static void show(BannerAdView banner) {
		View creative = ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
		if (creative instanceof WebView) {
			// Robolectric's WebView runs no page: finish it as the web engine would.
			WebView web = (WebView) creative;
			shadowOf(web).getWebViewClient().onPageFinished(web, null);
			String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
			System.out.println("HTML banner shows: " + html.replaceAll("<[^>]+>", "").trim());
		} else {
			BitmapDrawable image = (BitmapDrawable) ((ImageView) creative).getDrawable();
			System.out.println("Image banner shows a " + image.getBitmap().getWidth() + "x"
					+ image.getBitmap().getHeight() + " image");
		}
	}
}
