/*
 * Drives the in-app browser activity under Robolectric. A full-screen ad first opens and ends its
 * own landing page and is then closed by its countdown. After that, an HTML banner's link opens
 * AdBrowserView, whose bar buttons, special links and close are checked against the tracking
 * queries the host's server records. The full-screen listener's log is copied before the banner
 * part and compared at the end, so the banner's browser must raise no full-screen callbacks.
 */
package com.ixrilix.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.api.BannerAdView;
import com.ixrilix.android.ads.api.FullScreenAd;
import com.ixrilix.android.ads.api.FullScreenAdListener;
import com.ixrilix.android.ads.views.AdBrowserView;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser, opened by a link in an HTML banner. */
@RunWith(RobolectricTestRunner.class)
public class AdBrowserTest {
	private StandInHost host;

	@After
	public void tearDown() {
		host.server.stop();
	}

	/**
	 * Waits until some track.htm query starts with the prefix; callers end each prefix with '&' so
	 * that, for example, type=26 could not match type=263.
	 */
	private boolean received(String query) throws Exception {
		return StandInHost.await(() -> host.server.received("track.htm").stream().anyMatch(q -> q.startsWith(query)));
	}

	@Test
	public void opensTheLandingPageWithItsControlsAndSendsSpecialLinksOut() throws Exception {
		host = new StandInHost();
		// A full-screen ad whose landing page has closed, or that its countdown closed, hears nothing of the banner's.
		StringBuilder fsEvents = new StringBuilder();
		FullScreenAd fs = new FullScreenAd(host.activity, "fullscreen");
		// A dynamic proxy logs the name of whichever listener method is called, so every callback
		// lands in fsEvents without each one being implemented.
		fs.setListener((FullScreenAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { FullScreenAdListener.class }, (p, m, a) -> {
					fsEvents.append(m.getName()).append(' ');
					return null;
				}));
		fs.show();
		assertTrue(StandInHost.await(() -> fsEvents.length() > 0));
		fs.pause();
		WebView fsPage = (WebView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Robolectric's WebView loads no page, so the test calls the client as the engine would on
		// a link to the landing page; idling then runs what the client posted.
		shadowOf(fsPage).getWebViewClient().shouldOverrideUrlLoading(fsPage, host.server.getUrl() + "landing.html");
		shadowOf(Looper.getMainLooper()).idle();
		// Opening the browser and destroying it at once must end the landing page, which makes
		// onEndFullScreenLandpage the latest callback.
		Robolectric.buildActivity(AdBrowserView.class, shadowOf(host.activity).getNextStartedActivity()).setup().destroy();
		assertTrue(fsEvents.toString(), fsEvents.toString().endsWith("onEndFullScreenLandpage "));
		fs.pause();
		// Four seconds of main-looper time let the countdown close the dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		String fsHeard = fsEvents.toString();

		BannerAdView banner = new BannerAdView(host.activity, "banner");
		host.layout.addView(banner, new LinearLayout.LayoutParams(-1, -2));
		assertTrue(StandInHost.await(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0));
		WebView creative = (WebView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
		String landing = host.server.getUrl() + "landing.html";
		// The banner's link must start the browser with the URL in browserurl and send a type=42
		// track for the banner slot.
		shadowOf(creative).getWebViewClient().shouldOverrideUrlLoading(creative, landing);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(landing, intent.getStringExtra("browserurl"));
		assertTrue(received("slot=banner&type=42&"));

		ActivityController<AdBrowserView> controller = Robolectric.buildActivity(AdBrowserView.class, intent).setup();
		AdBrowserView browser = controller.get();
		LinearLayout root = (LinearLayout) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		WebView web = (WebView) root.getChildAt(0);
		assertEquals(landing, shadowOf(web).getLastLoadedUrl());
		ViewGroup bar = (ViewGroup) root.getChildAt(1);
		// The browser's opening and its first three bar buttons must between them send the five
		// codes checked next.
		for (int i = 0; i < 3; i++) {
			bar.getChildAt(i).performClick();
		}
		for (String code : new String[] { "263", "268", "265", "266", "267" }) {
			assertTrue(code, received("slot=banner&type=" + code + "&"));
		}

		// Each special link must be claimed by the client and handed out as an intent with its
		// expected action and the link as its data; the apk link also sends a download track.
		String[][] links = { { "tel:123", Intent.ACTION_DIAL }, { "sms:123", Intent.ACTION_SENDTO },
				{ "market://details?id=app", Intent.ACTION_VIEW }, { host.server.getUrl() + "app.apk", Intent.ACTION_VIEW } };
		for (String[] link : links) {
			assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link[0]));
			Intent out = shadowOf(browser).getNextStartedActivity();
			assertEquals(link[1], out.getAction());
			assertEquals(link[0], out.getDataString());
		}
		assertTrue(received("slot=banner&download=1"));

		// The fourth bar button finishes the activity, and destroying it sends type=264.
		bar.getChildAt(3).performClick();
		assertTrue(browser.isFinishing());
		controller.destroy();
		assertTrue(received("slot=banner&type=264&"));
		assertEquals(fsHeard, fsEvents.toString());
	}
}
