/*
 * Drives the share panel against a real banner load: a BannerAdLoader for slot banner-img fills
 * CacheCleaner.shareConfig from the server, a ShareDialog lists two ShareItem channels, and a
 * ShareDispatcher built from that loader handles picks. Picking "Unset channel" only shows a toast
 * and keeps the panel open; picking the other closes it, starts a chooser around a text share,
 * posts a share event to track.htm and stores the channel order in the "ad_share" preferences.
 */
package com.ixrilix.android.ads.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilix.android.ads.StandInHost;
import com.ixrilix.android.ads.util.CacheCleaner;
import com.ixrilix.android.ads.util.ShareItem;
import com.ixrilix.android.ads.views.ShareDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The share panel: a picked channel goes to the share module and is tracked. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Depth-first, children in index order; returns the first TextView whose text equals the given
	 * string exactly, or null when none does.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void pickedChannelIsSharedAndTracked() throws Exception {
		StandInHost host = new StandInHost();
		// Cleared first, so the wait below passes only once this load has set it again.
		CacheCleaner.shareConfig = null;
		BannerAdLoader loader = new BannerAdLoader(host.activity, "banner-img", null);
		loader.loadAd();
		assertTrue(StandInHost.await(() -> CacheCleaner.shareConfig != null));
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		// An accelerometer is added so the panel has a sensor to listen to; the check after
		// closing counts the shadow's listeners.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		ShareDialog panel = new ShareDialog(host.activity,
				Arrays.asList(new ShareItem(1, "Stand-in share"), new ShareItem(2, "Unset channel")));
		panel.setSelectListener(new ShareDispatcher(loader, host.activity));
		panel.show();
		assertTrue(StandInHost.await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();

		find(root, "Unset channel").performClick();
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		find(root, "Stand-in share").performClick();
		assertFalse(dialog.isShowing());
		// The closed panel no longer follows the device's turns.
		assertTrue(StandInHost.await(() -> shadowOf(sensors).getListeners().isEmpty()));
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Stand-in ad " + host.server.getUrl() + "landing.html", share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(StandInHost.await(() -> host.server.received("track.htm").contains("slot=banner-img&share=1-1")));
		// The expected order matches the ids given to the panel, 1 then 2.
		assertEquals("1,2", host.activity.getSharedPreferences("ad_share", 0).getString("order", ""));
		host.server.stop();
	}
}
