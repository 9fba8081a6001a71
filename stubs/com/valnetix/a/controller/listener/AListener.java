// Stand-in for the ad mediation service (outside code): the host's banner callbacks.
package com.valnetix.a.controller.listener;

import android.view.ViewGroup;

import com.valnetix.a.adp.ACustomEventPlatformEnum;

public interface AListener {

	void onRequestAd(String message);

	void onReceiveAd(ViewGroup adView, String message);

	void onFailedReceiveAd();

	void onClickAd(String adMessage);

	void onRealClickAd();

	boolean onCloseAd();

	void onCloseMogoDialog();

	Class getCustomEvemtPlatformAdapterClass(ACustomEventPlatformEnum customEvemtPlatformEnum);
}
