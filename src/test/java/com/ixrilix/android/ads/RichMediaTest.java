/*
 * Tests an MRAID banner. setUp registers a light sensor and an accelerometer, places a banner for
 * the MRAID slot, and keeps three things: its AdWebView, that view's original parent, and the
 * object the view exposes to scripts as adchinasdk. Tests call that object as the page would.
 * pushed then idles the main looper so the handler runs the command, and returns the last
 * javascript: URL the view loaded. Dialogs, orientation, started intents, view parents and tracked
 * codes show the other effects. ready fires the page's finish, which the ready event and sensor
 * updates wait for.
 */
package com.ixrilix.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.api.BannerAdView;
import com.ixrilix.android.ads.api.InterstitialAd2;
import com.ixrilix.android.ads.api.InterstitialAdListener2;
import com.ixrilix.android.ads.mraid.SdkJsBridge;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.ixrilix.android.ads.views.AdDialog;
import com.ixrilix.android.ads.views.AdWebView;
import com.ixrilix.android.ads.views.ExpandDialog;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

/**
 * Rich media: an MRAID banner from the stand-in server; the test calls the page's
 * bridge as the page would and reads what the ad view pushes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RichMediaTest {
	private StandInHost host;
	/**
	 * The banner's own holder; expand and resize move web out of it, and tests check that it comes
	 * back here.
	 */
	private ViewGroup container;
	private AdWebView web;
	private SdkJsBridge page;
	/**
	 * Made once per test instance and added to the shadow sensor manager in setUp, so the ad view
	 * can find them.
	 */
	private final Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
	private final Sensor tilt = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void setUp() throws Exception {
		host = new StandInHost();
		shadowOf(sensors()).addSensor(light);
		shadowOf(sensors()).addSensor(tilt);
		web = place(host.activity);
		container = (ViewGroup) web.getParent();
		// This is the same object the page's scripts reach under this name, so calls on it act as
		// page commands.
		page = (SdkJsBridge) shadowOf(web).getJavascriptInterface("adchinasdk");
	}

	/** An MRAID banner made with the context, in the host's layout, once its ad has come. */
	private AdWebView place(Context context) throws Exception {
		// The context is a parameter so that a test can make the banner with the application
		// context.
		BannerAdView banner = new BannerAdView(context, "banner-mraid");
		host.layout.addView(banner, new LinearLayout.LayoutParams(-1, -2));
		ViewGroup box = (ViewGroup) banner.getChildAt(0);
		assertTrue(StandInHost.await(() -> box.getChildCount() > 0));
		return (AdWebView) box.getChildAt(0);
	}

	@After
	public void tearDown() {
		host.server.stop();
	}

	private SensorManager sensors() {
		return (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
	}

	private File mraidJs() {
		return new File(host.activity.getFilesDir(), "mraid.js");
	}

	private static ViewGroup root(Dialog dialog) {
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Robolectric's WebView runs no page: it finishes as the web engine would. */
	private void ready() {
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
	}

	/** Lets the handler run the page's commands; the last script the ad view gave the page. */
	private String pushed() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(web).getLastLoadedUrl();
	}

	/**
	 * Runs pending commands, then takes the next activity start, which is null if none happened.
	 */
	private Intent started() {
		pushed();
		return shadowOf(host.activity).getNextStartedActivity();
	}

	@Test
	public void expandsAndClosesAtThePagesCommand() throws Exception {
		assertTrue(mraidJs().length() > 0);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src=\"file://" + mraidJs()));
		ready();
		assertEquals("javascript:mraid.fireReadyEvent()", pushed());

		page.setExpandProperties("{\"useCustomClose\":false}");
		page.expand("");
		// Expanding moves the same view into the ExpandDialog's window, reports the expanded state
		// and sends track 38.
		assertEquals("javascript:mraid.fireStateChangeEvent('expanded')", pushed());
		assertTrue(host.tracked("banner-mraid", "38"));
		ExpandDialog dialog = (ExpandDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(dialog.getWindow().getDecorView(), web.getRootView());
		// The page draws no close of its own: the SDK's shows.
		assertTrue(((ImageView) ((ViewGroup) web.getParent()).getChildAt(1)).getDrawable() != null);
		// A forced landscape orientation is applied as the host activity's requested orientation.
		page.setOrientationProperties("{\"allowOrientationChange\":true,\"forceOrientation\":\"landscape\"}");
		pushed();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.activity.getRequestedOrientation());
		// Expanding again replaces the first dialog; close still gives back the app's orientation.
		page.expand("");
		pushed();
		assertFalse(dialog.isShowing());
		dialog = (ExpandDialog) ShadowDialog.getLatestDialog();
		// An answer that comes while expanded leaves the expanded ad as it is.
		String last = pushed();
		((BannerAdView) container.getParent()).show();
		// Waiting until the pushed script changes shows that the new answer arrived; the view must
		// still sit in the dialog's window.
		assertTrue(StandInHost.await(() -> !last.equals(shadowOf(web).getLastLoadedUrl())));
		assertEquals(dialog.getWindow().getDecorView(), web.getRootView());

		// Closing reports default, dismisses the dialog, returns the view to its container and
		// sets the requested orientation back to unspecified.
		page.close();
		assertEquals("javascript:mraid.fireStateChangeEvent('default')", pushed());
		assertFalse(dialog.isShowing());
		assertEquals(container, web.getParent());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, host.activity.getRequestedOrientation());
	}

	@Test
	public void expandWithASecondCreativeShowsItWithTheSdksMraidJsUntilItsPageCloses() throws Exception {
		ready();
		page.expand(host.server.getUrl() + "banner-mraid.html");
		// The second creative is fetched from the server, so its dialog comes later and must be
		// awaited.
		assertTrue(StandInHost.await(() -> ShadowDialog.getLatestDialog() instanceof ExpandDialog));
		ExpandDialog dialog = (ExpandDialog) ShadowDialog.getLatestDialog();
		AdWebView second = (AdWebView) ((ViewGroup) root(dialog).getChildAt(0)).getChildAt(0);
		assertTrue(shadowOf(second).getLastLoadDataWithBaseURL().data.contains("src=\"file://" + mraidJs()));
		assertEquals(container, web.getParent());
		((SdkJsBridge) shadowOf(second).getJavascriptInterface("adchinasdk")).close();
		// pushed reads the banner's view, so closing the second page reports default to the
		// banner's page.
		assertEquals("javascript:mraid.fireStateChangeEvent('default')", pushed());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void resizeFloatsTheAdOverTheAppUntilItsCloseIsTapped() throws Exception {
		ready();
		// The app's content is the decor's first child; a resize puts another view in that place
		// and moves the ad out of its container.
		View appContent = ((ViewGroup) host.activity.getWindow().getDecorView()).getChildAt(0);
		page.setResizeProperties("{\"width\":300,\"height\":250,\"offsetX\":10,\"customClosePosition\":\"top-left\"}");
		page.resize();
		assertEquals("javascript:mraid.fireStateChangeEvent('resized')", pushed());
		ViewGroup decor = (ViewGroup) host.activity.getWindow().getDecorView();
		assertEquals(decor, web.getRootView());
		assertTrue(decor.getChildAt(0) != appContent);
		assertTrue(web.getParent() != container);
		((ViewGroup) web.getParent()).getChildAt(1).performClick();
		assertEquals("javascript:mraid.fireStateChangeEvent('default')", pushed());
		assertEquals(container, web.getParent());
		assertEquals(appContent, decor.getChildAt(0));
		// The banner, moved out and back by the resize, goes on reporting and refreshing.
		assertTrue(host.tracked("banner-mraid", "37"));
		// asked holds the request count so far, and 20 seconds must bring at least one more.
		int asked = host.server.received("ad.htm").size();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertTrue(StandInHost.await(() -> host.server.received("ad.htm").size() > asked));
	}

	@Test
	public void commandsReachTheHandlerWithTheirValues() throws Exception {
		ready();
		// With "true" the URL goes to an ACTION_VIEW intent exactly as given, space and %41
		// included. With "false" it goes to AdBrowserView, and a tel link becomes ACTION_DIAL.
		page.open("http://127.0.0.1/landing.html?q=a b&r=%41", "true");
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1/landing.html?q=a b&r=%41", intent.getDataString());
		page.open("http://127.0.0.1/landing.html", "false");
		intent = started();
		assertEquals(AdBrowserView.class.getName(), intent.getComponent().getClassName());
		page.open("tel:12345", "false");
		assertEquals(Intent.ACTION_DIAL, started().getAction());
		assertTrue(host.tracked("banner-mraid", "42"));

		// A calendar event with a summary, start and end starts an intent carrying the summary as
		// title and the start as dtstart, and tells the page calendar:true.
		page.createCalendarEvent("{\"summary\":\"Sale\",\"start\":\"2026-12-24T10:00+0800\",\"end\":\"2026-12-24T12:00+0800\"}");
		assertTrue(pushed().contains("calendar:true"));
		intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals("Sale", intent.getStringExtra("title"));
		assertEquals(1798077600000L, intent.getLongExtra("dtstart", 0));

		// Playing a video opens a dialog and sends track 97.
		page.playVideo(host.server.getUrl() + "clip.mp4");
		pushed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(host.tracked("banner-mraid", "97"));
	}

	@Test
	public void anInterstitialPageWithItsOwnCloseHidesTheSdks() throws Exception {
		InterstitialAd2 ad = new InterstitialAd2(host.activity, "interstitial-mraid");
		boolean[] received = {false};
		ad.setListener(new InterstitialAdListener2() {
			public void onReceivedItstAd() { received[0] = true; }
			public void onFailedToReceiveItstAd() {}
			public void onDisplayItst() {}
			public void onClickItst() {}
			public void onCloseItst() {}
		});
		ad.show();
		assertTrue(StandInHost.await(() -> received[0]));
		ad.pause();
		ViewGroup root = root(ShadowDialog.getLatestDialog());
		AdWebView adPage = (AdWebView) root.getChildAt(0);
		((SdkJsBridge) shadowOf(adPage).getJavascriptInterface("adchinasdk")).setExpandProperties("{\"useCustomClose\":true}");
		// The custom close is declared before the page finishes, and finishing then leaves the
		// SDK's close at index 1 GONE.
		shadowOf(adPage).getWebViewClient().onPageFinished(adPage, null);
		assertEquals(View.GONE, root.getChildAt(1).getVisibility());
		ad.destroy();
	}

	@Test
	public void refusedCommandsComeBackToThePageAsErrors() throws Exception {
		ready();
		// Refused commands come back to the page as fireErrorEvent calls that name the command.
		// That covers hide on a banner, resize with no properties set, and open with a relative
		// URL. A calendar event with only a start reports calendar:false.
		page.hide();
		assertEquals("javascript:mraid.fireErrorEvent(\"Hide called for ad that is not interstitial\",\"hide\")", pushed());
		page.resize();
		assertTrue(pushed().endsWith("\"resize\")"));
		page.open("landing.html", "true");
		assertTrue(pushed().endsWith("\"open\")"));
		page.createCalendarEvent("{\"start\":\"2026-12-24T10:00+0800\"}");
		assertTrue(pushed().contains("calendar:false"));
		page.error("it's \"late\"", "custom");
		// Quotes inside the message are escaped with a backslash, so the script's string stays
		// intact.
		assertEquals("javascript:mraid.fireErrorEvent(\"it's \\\"late\\\"\",\"custom\")", pushed());
		// A banner made with the application context has no window content for a resize to move.
		web = place(host.activity.getApplicationContext());
		ready();
		// web and page are reassigned so that pushed reads the new banner's view.
		page = (SdkJsBridge) shadowOf(web).getJavascriptInterface("adchinasdk");
		page.setResizeProperties("{\"width\":300,\"height\":250}");
		page.resize();
		assertTrue(pushed().endsWith("\"resize\")"));
	}

	@Test
	public void storePictureSavesToThePicturesFolderAndTellsThePage() throws Exception {
		ready();
		// The picture download runs asynchronously, hence the awaits; before external storage is
		// mounted, the page hears storePicture:false.
		page.storePicture(host.server.getUrl() + "banner.png");
		assertTrue(StandInHost.await(() -> shadowOf(web).getLastLoadedUrl().contains("storePicture:false")));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		page.storePicture(host.server.getUrl() + "banner.png");
		assertTrue(StandInHost.await(() -> shadowOf(web).getLastLoadedUrl().contains("storePicture:true")));
		// After mounting, the file lands in Pictures under the URL's last segment and has the same
		// length as the served file.
		File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/banner.png");
		assertEquals(new File("stubs/adserver/banner.png").length(), picture.length());
	}

	@Test
	public void sensorsFeedThePageWhileAttachedOnceItIsReady() throws Exception {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {42}).build(), light);
		// String.valueOf covers a null last URL; before ready, no devicelight event reaches the
		// page.
		assertFalse(String.valueOf(pushed()).contains("devicelight"));
		ready();
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {42}).build(), light);
		assertTrue(pushed().contains("fireEvent('devicelight',{type:'devicelight',value:'42.0'})"));
		// A comma-decimal default locale does not reach the page's numbers.
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(tilt, new float[] {0, 0, 9.8f}).build(), tilt);
			// The accelerometer vector (0, 0, 9.8) gives a beta of 0, printed with six decimals
			// and a point despite the German default locale.
			assertTrue(pushed().contains("beta: 0.000000, "));
		} finally {
			Locale.setDefault(saved);
		}
		// Removing the banner from the layout must unregister every sensor listener.
		host.layout.removeAllViews();
		assertTrue(shadowOf(sensors()).getListeners().isEmpty());
	}
}
