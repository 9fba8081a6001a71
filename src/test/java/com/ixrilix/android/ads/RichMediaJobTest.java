package com.ixrilix.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.api.BannerAdView;
import com.ixrilix.android.ads.mraid.SdkJsBridge;
import com.ixrilix.android.ads.util.AdResources;
import com.ixrilix.android.ads.util.AdState;
import com.ixrilix.android.ads.views.AdWebView;
import com.ixrilix.android.ads.views.ExpandDialog;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** Rich media (job 25): an MRAID banner's page calls the bridge as mraid.js would. */
@RunWith(RobolectricTestRunner.class)
public class RichMediaJobTest {
	private StandInHost host;

	@After
	public void tearDown() {
		host.server.stop();
	}

	private AdWebView mraidBanner() throws Exception {
		BannerAdView banner = new BannerAdView(host.activity, "banner-mraid");
		host.layout.addView(banner, new LinearLayout.LayoutParams(-1, -2));
		assertTrue(StandInHost.await(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0));
		AdWebView web = (AdWebView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		return web;
	}

	private String page(AdWebView web) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void bridgeCommandsReachTheHandlerAndThePage() throws Exception {
		host = new StandInHost();
		AdWebView web = mraidBanner();
		File mraid = new File(host.activity.getFilesDir(), "mraid.js");
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("file://" + mraid.getAbsolutePath()));
		assertEquals(AdState.DEFAULT, web.getMraidController().getState());
		SdkJsBridge bridge = web.getJsBridge();
		String landing = host.server.getUrl() + "landing.html";

		bridge.open(landing);
		assertEquals(landing, next().getStringExtra("browserurl"));
		bridge.createCalendarEvent("{summary:'Stand-in',start:'2026-12-18T10:00+0000',end:'2026-12-18T11:00+0000'}");
		Intent calendar = next();
		assertEquals(Intent.ACTION_EDIT, calendar.getAction());
		assertEquals("Stand-in", calendar.getStringExtra("title"));

		ViewGroup container = (ViewGroup) web.getParent();
		bridge.setExpandProperties("{width:'300',height:'250'}");
		bridge.expand(null);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog expanded = ShadowDialog.getLatestDialog();
		assertTrue(expanded instanceof ExpandDialog && expanded.isShowing());
		assertEquals(AdState.expanded, web.getMraidController().getState());
		bridge.close();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(expanded.isShowing());
		assertEquals(container, web.getParent());
		assertEquals(AdState.DEFAULT, web.getMraidController().getState());

		bridge.playVideo(host.server.getUrl() + "video.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		Dialog player = ShadowDialog.getLatestDialog();
		assertTrue(player.isShowing());
		player.dismiss();

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		bridge.storePicture(host.server.getUrl() + "banner.png");
		assertTrue(StandInHost.await(() -> page(web).contains("mraid.setSupports({calendar:true,storePicture:true})")));
		assertTrue(new File(AdResources.getSdCardPath(), "Pictures/banner.png").isFile());

		bridge.hide();
		assertTrue(page(web).contains("mraid.fireErrorEvent('Hide called for ad that is not interstitial','hide')"));
		for (String code : new String[] { "42", "38", "97" }) {
			assertTrue(code, host.tracked("banner-mraid", code));
		}
	}

	@Test
	public void sensorsFeedThePage() throws Exception {
		SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		host = new StandInHost();
		AdWebView web = mraidBanner();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 0, 0, 9.8f }).build());
		assertTrue(page(web).contains("sdkDeviceInfo.fireEvent('deviceorientation', { type:'deviceorientation',beta: 0.000000, gamma: -0.000000"));
	}

	private Intent next() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(host.activity).getNextStartedActivity();
	}
}
