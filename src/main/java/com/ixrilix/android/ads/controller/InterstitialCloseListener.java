/*
 * Runs when the interstitial dialog closes: reports the close through the action listener, calls
 * the ad listener's onClose, and resets showTime so touch delays restart from the close.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.SingleListener;

//回调dialog关闭后的事件
final class InterstitialCloseListener implements SingleListener {
	final InterstitialAdView owner;

    InterstitialCloseListener(InterstitialAdView view) {
    	this.owner = view;
	}
	
	@Override
	public final void onEvent() {
		if (owner.actionListener != null) {
			owner.actionListener.notifyClose();
		}
		if (owner.adListener != null) {
			owner.adListener.onClose();
		}
		// Dialog关闭后，重置展示时间
		owner.showTime = System.currentTimeMillis();
	}
}
