/*
 * Checks how the banner and splash adapters report to ACoreListener: each gets an ALayout on a
 * fresh Activity, a Ration and a listener that logs one word per callback. The tests call handle,
 * then requestTimeOut, idling the main looper between or after, and compare the log with an exact
 * list, so any extra or missing callback fails them.
 */
package com.valnetix.a.adp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.valnetix.a.av.ALayout;
import com.valnetix.a.controller.listener.ACoreListener;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.adapter.sdk.AdwoSplashAdapter;
import com.valnetix.adapter.sdk.BaiduJsonAdapter;
import com.valnetix.adapter.sdk.GuangDianTongAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner adapters' reporting rule: one result per request, timeouts included. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
	/**
	 * A CopyOnWriteArrayList, so callbacks on other threads can append while the test reads the
	 * list.
	 */
	final List<String> log = new CopyOnWriteArrayList<String>();
	final ACoreListener core = new ACoreListener() {
		public void requestAdSuccess(ViewGroup view, int type) {
			log.add("success");
		}

		public void requestAdFail(ViewGroup view) {
			log.add("fail");
		}

		public void playEnd() {
			log.add("end");
		}

		public void ErrorPlayEnd() {
			log.add("error end");
		}
	};
	Activity activity;
	ALayout layout;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new ALayout(activity, "key");
	}

	@Test
	public void sdkBannersReportOneResult() {
		BaiduJsonAdapter baidu = new BaiduJsonAdapter(layout, new Ration(44, "Baidu", "{\"AppID\":\"sid\"}"));
		baidu.adsMogoCoreListener = core;
		baidu.handle();
		baidu.requestTimeOut();
		// The GuangDianTong ration is the second entry of the layout's current config, not one
		// built here.
		List<Ration> rations = layout.getAConfigCenter().adsMogoConfigDataList.getCurConfigData().rations;
		GuangDianTongAdapter gdt = new GuangDianTongAdapter(layout, rations.get(1));
		gdt.adsMogoCoreListener = core;
		gdt.handle();
		shadowOf(Looper.getMainLooper()).idle();
		gdt.requestTimeOut();
		// Exactly one "fail" from Baidu across handle and its timeout, and one "success" from
		// GuangDianTong, whose later timeout adds nothing.
		assertEquals(Arrays.asList("fail", "success"), log);
	}

	@Test
	public void splashCallbacksAfterItsTimeOutAreDropped() {
		AdwoSplashAdapter received = new AdwoSplashAdapter(layout, new Ration(33, "Adwo", "pid"));
		received.adsMogoCoreListener = core;
		received.handle();
		received.requestTimeOut();
		shadowOf(Looper.getMainLooper()).idle();
		AdwoSplashAdapter loaded = new AdwoSplashAdapter(layout, new Ration(33, "Adwo", "pid"));
		loaded.adsMogoCoreListener = core;
		loaded.handle();
		// runOneTask runs just the first queued main-looper task; requestTimeOut follows before
		// the rest are idled.
		shadowOf(Looper.getMainLooper()).runOneTask();
		loaded.requestTimeOut();
		shadowOf(Looper.getMainLooper()).idle();
		// One "error end" per adapter and an empty layout: nothing either adapter does after its
		// timeout adds a callback or a view.
		assertEquals(Arrays.asList("error end", "error end"), log);
		assertEquals(0, layout.getChildCount());
	}
}
