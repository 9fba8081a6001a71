/*
 * Tests the interstitial, full-screen and video formats against the host's ad server. Each test
 * logs listener callbacks into events and waits on them with await. It then drives the latest
 * dialog's views as the platform would, through touches, page finishes and player callbacks.
 * Finally it checks both the exact callback order and the tracking codes the server received.
 * setUp builds a fresh host and tearDown stops its server.
 */
package com.ixrilix.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixrilix.android.ads.api.FullScreenAd;
import com.ixrilix.android.ads.api.FullScreenAdListener;
import com.ixrilix.android.ads.api.InterstitialAd2;
import com.ixrilix.android.ads.api.InterstitialAdListener2;
import com.ixrilix.android.ads.api.VideoAd;
import com.ixrilix.android.ads.api.VideoAdListener;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.ixrilix.android.ads.views.AdDialog;
import com.ixrilix.android.ads.views.FullScreenAdDialog;
import com.ixrilix.android.ads.views.VideoDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The interstitial, full-screen and video ads against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
	private StandInHost host;
	/**
	 * JUnit makes a new instance for each test, so each test's log starts empty.
	 */
	private final StringBuilder events = new StringBuilder();

	@Before
	public void setUp() throws Exception {
		host = new StandInHost();
	}

	@After
	public void tearDown() {
		host.server.stop();
	}

	private void await(String event) throws Exception {
		// Uses contains, so other events before or after do not matter; the assertion message
		// names the event that never came.
		assertTrue(event, StandInHost.await(() -> events.toString().contains(event)));
	}


	/**
	 * A dialog's views sit in one container under the content frame; in these tests index 0 is the
	 * ad view and index 1 is its close or countdown control.
	 */
	private static View content(Dialog dialog, int index) {
		ViewGroup content = dialog.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
	}

	private static void touch(View view) {
		// Only an ACTION_DOWN at (5, 5) is sent, with no ACTION_UP, so the ad views must react to
		// the down alone.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
	}

	@Test
	public void interstitialShowsWithItsCloseButtonOpensItsLandingPageAndCloses() throws Exception {
		InterstitialAd2 ad = new InterstitialAd2(host.activity, "interstitial");
		ad.setListener(new InterstitialAdListener2() {
			public void onReceivedItstAd() { events.append("received "); }
			public void onFailedToReceiveItstAd() { events.append("failed "); }
			public void onDisplayItst() { events.append("display "); }
			public void onClickItst() { events.append("click "); }
			public void onCloseItst() { events.append("close "); }
		});
		ad.show();
		await("received");
		ad.pause();
		AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView web = (WebView) content(dialog, 0);
		// The interstitial's page is as wide as the display in pixels.
		assertEquals(host.activity.getResources().getDisplayMetrics().widthPixels, web.getLayoutParams().width);
		// Robolectric's WebView loads no page, so the test finishes it as the engine would before
		// it checks the close button.
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		ImageView close = (ImageView) content(dialog, 1);
		assertEquals(View.VISIBLE, close.getVisibility());
		assertTrue(close.getDrawable() != null);

		touch(web);
		Intent landing = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(AdBrowserView.class.getName(), landing.getComponent().getClassName());
		assertEquals(host.server.getUrl() + "landing.html", landing.getStringExtra("browserurl"));
		close.performClick();
		assertFalse(dialog.isShowing());
		// The exact string shows that the touch and the close each raised one callback, in that
		// order, after display.
		assertEquals("received display click close ", events.toString());
		assertTrue(host.tracked("interstitial", "66") && host.tracked("interstitial", "65"));
		// Shown again, tapped and closed, then destroyed while the server's lock holds the tap's
		// track on the track thread: the close queued behind it still goes out.
		ad.pause();
		Dialog again = ShadowDialog.getLatestDialog();
		// While this block holds the server's monitor, the tap's track cannot finish, so dismiss
		// and destroy run behind it. The wait below then needs two type=65 tracks: the first
		// round's, and the one queued behind the held tap.
		synchronized (host.server) {
			touch(content(again, 0));
			again.dismiss();
			ad.destroy();
		}
		assertTrue(StandInHost.await(() -> host.server.received("track.htm").stream()
				.filter(q -> q.startsWith("slot=interstitial&type=65&")).count() == 2));
	}

	/**
	 * Builds a full-screen ad for the slot with every callback logged, and shows it; tests keep
	 * the ad so they can pause it or read its dialog.
	 */
	private FullScreenAd fullScreen(String slot) {
		FullScreenAd ad = new FullScreenAd(host.activity, slot);
		ad.setListener(new FullScreenAdListener() {
			public void onReceiveFullScreenAd() { events.append("received "); }
			public void onFailedToReceiveFullScreenAd() { events.append("failed "); }
			public void onDisplayFullScreenAd() { events.append("display "); }
			public void onStartFullScreenLandPage() { events.append("start "); }
			public void onEndFullScreenLandpage() { events.append("end "); }
			public void onClickFullScreenAd() { events.append("click "); }
			public void onFinishFullScreenAd() { events.append("finish "); }
		});
		ad.show();
		return ad;
	}

	@Test
	public void fullScreenTakesOnlyAnFsAdWithContent() throws Exception {
		// The fullscreen-img slot's answer is refused and the fullscreen slot's answer is taken;
		// the exact log proves neither ad raised anything else.
		fullScreen("fullscreen-img");
		await("failed");
		fullScreen("fullscreen");
		await("received");
		assertEquals("failed received ", events.toString());
	}

	@Test
	public void fullScreenCountsDownToItsCloseAndReportsItsLandingPage() throws Exception {
		FullScreenAd ad = fullScreen("fullscreen");
		await("received");
		ad.pause();
		FullScreenAdDialog dialog = (FullScreenAdDialog) ShadowDialog.getLatestDialog();
		WebView web = (WebView) content(dialog, 0);
		assertEquals(host.server.getUrl() + "fullscreen.html", shadowOf(web).getLastLoadedUrl());
		// The countdown starts at 3. The dialog is still up after 2 seconds and gone 1.5 seconds
		// later, so it closes between 2 and 3.5 seconds, with the touch's click logged before
		// finish.
		assertEquals("3", ((TextView) content(dialog, 1)).getText().toString());
		touch(web);
		idle(2);
		assertTrue(dialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(dialog.isShowing());
		assertEquals("received display click finish ", events.toString());
		assertTrue(host.tracked("fullscreen", "216"));

		// A stopped countdown leaves the ad up; the landing page its page opens ends it.
		ad.pause();
		dialog = (FullScreenAdDialog) ShadowDialog.getLatestDialog();
		// With the countdown stopped, ten seconds pass without the dialog closing.
		dialog.stopCountdown();
		idle(10);
		assertTrue(dialog.isShowing());
		web = (WebView) content(dialog, 0);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, host.server.getUrl() + "landing.html");
		shadowOf(Looper.getMainLooper()).idle();
		// Opening and destroying the browser ends the landing page and with it the ad, and finish
		// is logged before end.
		Robolectric.buildActivity(AdBrowserView.class, shadowOf(host.activity).getNextStartedActivity())
				.setup().destroy();
		assertFalse(dialog.isShowing());
		assertTrue(events.toString().endsWith("display start finish end "));
	}

	@Test
	public void videoTakesOnlyPrvdReportsPlayAndFailurePausesUnderTheLandingPageAndFinishesOnce() throws Exception {
		// One listener serves both ads, so the log covers the refused video-img answer and then
		// the taken video answer, in order.
		VideoAd ad = new VideoAd(host.activity, "video-img");
		VideoAdListener listener = new VideoAdListener() {
			public void onReceiveVideoAd() { events.append("received "); }
			public void onFailedToReceiveVideoAd() { events.append("failed "); }
			public void onPlayVideoAd() { events.append("play "); }
			public void onFailedToPlayVideoAd() { events.append("playfailed "); }
			public void onFinishVideo() { events.append("finish "); }
			public void onClickVideo() { events.append("click "); }
		};
		ad.setListener(listener);
		ad.show();
		await("failed");
		ad = new VideoAd(host.activity, "video");
		ad.setListener(listener);
		ad.show();
		await("received");
		ad.pause();
		VideoDialog dialog = (VideoDialog) ShadowDialog.getLatestDialog();
		VideoView video = (VideoView) content(dialog, 0);
		ShadowVideoView player = shadowOf(video);
		assertEquals(host.server.getUrl() + "video.mp4", player.getVideoURIString());
		// The player's listeners are called by hand: prepared must start playback, and the error
		// reports playfailed yet leaves the ad up for the touch below.
		player.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		player.getOnErrorListener().onError(null, 1, 0);

		touch(video);
		Intent landing = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(host.server.getUrl() + "landing.html", landing.getStringExtra("browserurl"));
		org.robolectric.android.controller.ActivityController<AdBrowserView> browser =
				Robolectric.buildActivity(AdBrowserView.class, landing).setup();
		// The browser in front pauses the video, and destroying the browser resumes it.
		assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
		browser.destroy();
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		player.getOnCompletionListener().onCompletion(null);
		// After completion, the control at index 1 closes the dialog, and finish appears only once
		// in the log.
		content(dialog, 1).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("failed received play playfailed click finish ", events.toString());
		assertTrue(host.tracked("video", "209") && host.tracked("video", "206") && host.tracked("video", "208"));
	}

	/**
	 * Advances the main looper's clock by whole seconds, running the tasks that fall due.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
