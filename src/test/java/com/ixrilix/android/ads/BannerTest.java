/*
 * Tests BannerAdView against the host's ad server. It covers HTML and image creatives, an unknown
 * slot, clicks into the in-app or system browser, a refresh answer without a type, base tags in
 * built HTML, and the refresh schedule. The banner helper adds a listening banner to the host
 * layout and blocks until that banner answers. events keeps callbacks for exact-order checks, and
 * adRequests counts each slot's ad.htm requests as idle advances the main looper's clock.
 */
package com.ixrilix.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.ixrilix.android.ads.util.AdMaterial;
import com.ixrilix.android.ads.server.StandInAdServer;
import com.ixrilix.android.ads.util.AdResources;
import com.ixrilix.android.ads.views.AdBrowserView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The banner through BannerAdView against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	private StandInHost host;
	private final StringBuilder events = new StringBuilder();

	@Before
	public void setUp() throws Exception {
		host = new StandInHost();
	}

	@After
	public void tearDown() {
		host.server.stop();
	}

	/** Adds a banner for the slot and waits for its own first answer (an earlier banner may still be answered). */
	private BannerAdView banner(String slot) throws Exception {
		// A one-element array, because locals captured by the listener and the lambda must be
		// effectively final.
		final boolean[] answered = { false };
		BannerAdView banner = new BannerAdView(host.activity, slot);
		banner.setListener(new BannerAdListener() {
			public void onReceiveAd(BannerAdView adview) {
				answered[0] = true;
				events.append("received ");
			}

			public void onFailedToReceiveAd(BannerAdView adview) {
				answered[0] = true;
				events.append("failed ");
			}

			public void onClickBanner(BannerAdView adview) {
				events.append("clicked ");
			}
		});
		host.layout.addView(banner, new LinearLayout.LayoutParams(-1, -2));
		assertTrue(StandInHost.await(() -> answered[0]));
		return banner;
	}

	/**
	 * The creative is the first child of the banner's first child.
	 */
	private static View creative(BannerAdView banner) {
		return ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
	}


	private int adRequests(String slot) {
		// Counts only queries exactly equal to slot=X, so requests for other slots are left out.
		return (int) host.server.received("ad.htm").stream().filter(q -> q.equals("slot=" + slot)).count();
	}

	@Test
	public void showsTheServersCreativeAndReportsTheShow() throws Exception {
		WebView web = (WebView) creative(banner("banner"));
		assertEquals("received ", events.toString());
		// The HTML is loaded with the server's banner.html as its base URL, so relative resources
		// resolve against the server.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Stand-in HTML banner"));
		assertEquals(host.server.getUrl() + "banner.html", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		// Robolectric's WebView runs no page: it finishes as the web engine would.
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		assertTrue(host.tracked("banner", "33"));

		// An image slot shows an ImageView whose bitmap is 320 pixels wide.
		BitmapDrawable image = (BitmapDrawable) ((ImageView) creative(banner("banner-img"))).getDrawable();
		assertEquals(320, image.getBitmap().getWidth());
		assertTrue(host.tracked("banner-img", "33"));
	}

	@Test
	public void slotWithoutAnAdFails() throws Exception {
		BannerAdView banner = banner("no-such-slot");
		assertEquals("failed ", events.toString());
		assertEquals(0, ((ViewGroup) banner.getChildAt(0)).getChildCount());
	}

	@Test
	public void clickOpensTheLandingPageInTheInAppBrowserOrTheSystemOne() throws Exception {
		// The touch at (40, 20) must reach the track query as pos=40.0,20.0, followed by a delay
		// value.
		creative(banner("banner-img")).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 20, 0));
		assertEquals("received clicked ", events.toString());
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(AdBrowserView.class.getName(), intent.getComponent().getClassName());
		assertEquals(host.server.getUrl() + "landing.html", intent.getStringExtra("browserurl"));
		assertEquals("lat=31.2&lng=121.5&dst=300", intent.getStringExtra("lbs"));
		assertEquals("4E5F", intent.getStringExtra("mpp"));
		assertTrue(StandInHost.await(() -> host.server.received("track.htm").stream()
				.anyMatch(q -> q.startsWith("slot=banner-img&type=42&pos=40.0,20.0&delay="))));
		// The browser reports its opening and closing with the banner's codes.
		Robolectric.buildActivity(AdBrowserView.class, intent).setup().destroy();
		assertTrue(host.tracked("banner-img", "263") && host.tracked("banner-img", "268") && host.tracked("banner-img", "264"));

		// The banner-sysbrowser slot hands the URL to an ACTION_VIEW intent instead of to
		// AdBrowserView.
		creative(banner("banner-sysbrowser")).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(host.server.getUrl() + "landing.html", intent.getDataString());
	}

	@Test
	public void touchAfterAnAnswerWithoutATypeStillCounts() throws Exception {
		// A second server reads its own ads.json, which the test rewrites between answers.
		// AdSdk.setServerUrl points the SDK at this server, which the test stops at the end while
		// tearDown stops the host's.
		File data = Files.createTempDirectory("adserver").toFile();
		File ads = new File(data, "ads.json");
		String image = "\"url\": \"" + host.server.getUrl() + "banner.png\"";
		Files.writeString(ads.toPath(), "{\"s\": {\"type\": \"img\", " + image + "}}");
		StandInAdServer server = new StandInAdServer(data);
		AdSdk.setServerUrl(server.getUrl());
		BannerAdView banner = banner("s");
		// The refresh's answer has no type: it fails and the image stays.
		Files.writeString(ads.toPath(), "{\"s\": {" + image + "}}");
		idle(20);
		assertTrue(StandInHost.await(() -> events.toString().equals("received failed ")));
		// The touch on the kept image still raises clicked after the failed refresh.
		creative(banner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("received failed clicked ", events.toString());
		server.stop();
	}

	@Test
	public void htmlWithItsOwnBaseGetsNoSecondOne() {
		AdMaterial ad = new AdMaterial("html", "http://cdn.example/ads/banner.html");
		ad.html = "<base href=\"http://cdn.example/\"/><!-- <script src='ixrilix.js'></script> --><img src=\"a.png\">";
		String html = AdResources.buildAdHtml(host.activity, ad, "", "");
		// Splitting on "<base " gives one more part than there are tags; here that is two parts
		// and one tag, so the built HTML keeps only the page's own base.
		assertEquals(1, html.split("<base ").length - 1);
	}

	@Test
	public void refreshesOnTheServersIntervalExceptWhileTheLandingPageIsOpen() throws Exception {
		BannerAdView banner = banner("banner-img");
		// The first refresh comes at 20 seconds. The next 29 seconds leave the count at 2 and the
		// 30th second raises it to 3, so the next refresh comes 30 seconds after the first.
		idle(20);
		assertTrue(StandInHost.await(() -> adRequests("banner-img") == 2));
		idle(29);
		assertEquals(2, adRequests("banner-img"));
		idle(1);
		assertTrue(StandInHost.await(() -> adRequests("banner-img") == 3));

		creative(banner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ActivityController<AdBrowserView> browser = Robolectric.buildActivity(AdBrowserView.class,
				shadowOf(host.activity).getNextStartedActivity()).setup();
		// Sixty seconds with the browser open bring no request; the real-time sleep lets any
		// request already sent on another thread reach the server before the count is taken.
		idle(60);
		Thread.sleep(200);
		assertEquals(3, adRequests("banner-img"));
		browser.destroy();
		// Closing the browser lets refreshing resume, and a fourth request arrives within 30
		// seconds.
		idle(30);
		assertTrue(StandInHost.await(() -> adRequests("banner-img") == 4));

		// The system-browser slot refreshes once at 20 seconds and not again through the next 120.
		banner("banner-sysbrowser");
		idle(20);
		assertTrue(StandInHost.await(() -> adRequests("banner-sysbrowser") == 2));
		idle(120);
		Thread.sleep(200);
		assertEquals(2, adRequests("banner-sysbrowser"));
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
