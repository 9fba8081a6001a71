// Stand-in for the ad mediation service (outside code): the layout's configuration, its ad type
// (2 banner, 128 interstitial) and the view the ads go into.
package com.valnetix.a.controller.adsmogoconfigsource;

import android.view.ViewGroup;

public class AConfigCenter {
	public final AConfigDataList adsMogoConfigDataList = new AConfigDataList();
	private final int adType;
	private final ViewGroup view;

	public AConfigCenter(int adType, ViewGroup view) {
		this.adType = adType;
		this.view = view;
	}

	public int getAdType() {
		return adType;
	}

	public ViewGroup getView() {
		return view;
	}
}
