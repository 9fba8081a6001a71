package com.valnetix.a.adp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnetix.a.av.ALayout;
import com.valnetix.a.controller.listener.ACoreListener;
import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.splash.ASplashCore;
import com.valnetix.adapter.sdk.BaiduJsonAdapter;
import com.valnetix.adapter.sdk.GuangDianTongAdapter;
import com.valnetix.adapter.sdk.GuangDianTongSplashAdapter;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The adapters' reporting rules: one result per request, timeouts, readiness and close. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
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

	static class CustomBanner extends ABannerCustomEventPlatformAdapter {
		CustomBanner(AConfigInterface config, Ration ration) {
			super(config, ration);
		}

		public void startRequestBannerAd() {
		}

		public void onFinishClearCache() {
		}
	}

	static class CustomInterstitial extends AInterstitialCustomEventPlatformAdapter {
		CustomInterstitial(AConfigInterface config, Ration ration) {
			super(config, ration);
		}

		public void startRequestInterstitialAd() {
		}

		public void startShowInterstitialAd() {
		}

		public void onFinishClearCache() {
		}
	}

	@Test
	public void customBannerReportsOnceAndOnlyWithItsView() {
		CustomBanner adapter = new CustomBanner(layout, new Ration(1, "custom", "{}"));
		adapter.adsMogoCoreListener = core;
		adapter.handle();
		adapter.notifyAdsmogoAdRequestAdSuccess();
		new TimeOutTask(adapter).run();
		adapter.addAdView(new FrameLayout(activity));
		adapter.notifyAdsmogoAdRequestAdSuccess();
		assertEquals(Arrays.asList("fail"), log);
	}

	@Test
	public void interstitialReadyIsPostedNamedAndClosesOnce() {
		CustomInterstitial adapter = new CustomInterstitial(layout, new Ration(1, "", "{}"));
		adapter.adsMogoReadyCoreListener = name -> log.add("ready " + name);
		adapter.adsMogoInterstitialCloseedListener = () -> log.add("closed");
		adapter.handle();
		adapter.notifyAdsmogoAdReadyed();
		assertTrue(log.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		adapter.notifyAdsmogoAdCloseed();
		adapter.notifyAdsmogoAdCloseed();
		assertEquals(Arrays.asList("ready \u8865\u4f59", "closed"), log);
	}

	@Test
	public void sdkBannersReportOneResult() {
		BaiduJsonAdapter baidu = new BaiduJsonAdapter(layout, new Ration(44, "Baidu", "{\"AppID\":\"sid\"}"));
		baidu.adsMogoCoreListener = core;
		baidu.handle();
		baidu.requestTimeOut();
		List<Ration> rations = layout.getAConfigCenter().adsMogoConfigDataList.getCurConfigData().rations;
		GuangDianTongAdapter gdt = new GuangDianTongAdapter(layout, rations.get(1));
		gdt.adsMogoCoreListener = core;
		gdt.handle();
		shadowOf(Looper.getMainLooper()).idle();
		gdt.requestTimeOut();
		assertEquals(Arrays.asList("fail", "success"), log);
	}

	@Test(timeout = 20000)
	public void splashTimerEndsPlayAndDropsTheLateAd() throws InterruptedException {
		Ration ration = new Ration(107, "GDT", "{\"appid\":\"app\",\"pid\":\"pid\"}");
		GuangDianTongSplashAdapter splash = new GuangDianTongSplashAdapter(layout, ration);
		ASplashCore splashCore = new ASplashCore();
		splash.adsmogosplashCoreReference = new WeakReference<ASplashCore>(splashCore);
		splash.adsMogoCoreListener = core;
		splash.handle();
		while (log.isEmpty()) {
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("error end"), log);
	}
}
