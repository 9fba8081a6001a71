/*
 * Runs when the full-screen dialog closes: calls the action listener's reportLoaded, tells the ad
 * listener the ad has finished, and resets showTime so later touch delays count from the close.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.SingleListener;

//回调dialog关闭后的事件
final class FullScreenCloseListener implements SingleListener {
	final FullScreenAdLoader owner;
	
	FullScreenCloseListener(FullScreenAdLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void onEvent() {
		if (owner.actionListener != null) {
			owner.actionListener.reportLoaded();
		}
		if (owner.adListener != null) {
			owner.adListener.onFinish();
		}
		//Dialog关闭后，重置展示时间
		owner.showTime = System.currentTimeMillis();
	}

}
