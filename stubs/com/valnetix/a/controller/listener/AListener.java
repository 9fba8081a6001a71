package com.valnetix.a.controller.listener;

import android.view.ViewGroup;

import com.valnetix.a.adp.ACustomEventPlatformEnum;

/**
 * Stand-in for the ad mediation service's listener interface (outside code): the callbacks a
 * banner host receives.
 */
public interface AListener {
	void onRequestAd(String message);

	void onReceiveAd(ViewGroup adView, String message);

	void onFailedReceiveAd();

	void onClickAd(String message);

	void onRealClickAd();

	boolean onCloseAd();

	void onCloseMogoDialog();

	Class getCustomEvemtPlatformAdapterClass(ACustomEventPlatformEnum platform);
}
