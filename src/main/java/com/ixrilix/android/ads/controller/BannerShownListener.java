/*
 * On the shown event, reports a banner load through the loader's data listener if one is set, then
 * stamps showTime, from which touch delays are measured.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.SingleListener;

final class BannerShownListener implements SingleListener {
	final BannerAdLoader owner;
	
    BannerShownListener(BannerAdLoader loader) {
    	this.owner = loader;
    }
    
    @Override
    public final void onEvent() {
    	if (owner.dataListener != null) {
			owner.dataListener.notifyBannerLoad();
		}
		
		owner.showTime = System.currentTimeMillis();
    }
}
