package com.ixrilix.android.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilix.android.ads.server.StandInAdServer;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * What the example and the tests share: the stand-in ad server the SDK is pointed at, a host
 * Activity with a layout to put ads in, and a wait that lets the SDK's threads and the main
 * looper run.
 */
public final class StandInHost {
	public final StandInAdServer server;
	public final Activity activity;
	public final LinearLayout layout;

	public StandInHost() throws Exception {
		server = new StandInAdServer(new File("stubs/adserver"));
		AdSdk.setServerUrl(server.getUrl());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView content = new TextView(activity);
		content.setText("Host app content");
		layout.addView(content);
		activity.setContentView(layout);
	}

	/** Whether the server gets the event code for the slot (waiting up to 10 s). */
	public boolean tracked(String slot, String code) throws Exception {
		return await(() -> server.received("track.htm").stream()
				.anyMatch(q -> q.startsWith("slot=" + slot + "&type=" + code + "&")));
	}

	/** Runs the main looper until the condition holds; false after 10 s. */
	public static boolean await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
