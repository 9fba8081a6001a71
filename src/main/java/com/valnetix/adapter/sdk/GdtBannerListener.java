package com.valnetix.adapter.sdk;

import com.valnetix.a.util.L;
import com.qq.e.ads.AdListener;

/**
 * Both outcomes pass adView as the layout, so the core gets the banner view on success and on
 * failure.
 */
final class GdtBannerListener implements AdListener {
  final GuangDianTongAdapter adapter;

  GdtBannerListener(GuangDianTongAdapter adapter) {
    this.adapter = adapter;
  }


  @Override
	public final void onAdReceiv() {
    L.d_developer("AdsMOGO SDK", "gdt Succeed");
    adapter.sendResult(true, adapter.adView);
	}

@Override
	public final void onNoAd() {
    L.e("AdsMOGO SDK", "gdt fail");
    adapter.sendResult(false, adapter.adView);
	}

}
