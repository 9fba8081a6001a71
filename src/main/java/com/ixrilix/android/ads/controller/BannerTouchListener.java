package com.ixrilix.android.ads.controller;

import android.view.MotionEvent;

import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.listener.TouchListener;

final class BannerTouchListener implements TouchListener{
	final BannerAdLoader owner;
	
	BannerTouchListener(BannerAdLoader loader){
		this.owner = loader;
	}
	
	@Override
	public boolean onTouch(MotionEvent motion)
    {
		AdLog.debug("banner ontouch");
        if(motion.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Position is stored as "x,y", for example "120.5,48.0". Delay is milliseconds since
            // showTime.
            owner.touchPosition = (new StringBuilder(String.valueOf(motion.getX()))).append(",").append(motion.getY()).toString();
            owner.touchDelay = String.valueOf(System.currentTimeMillis() - owner.showTime);
            if(owner.adListener != null)
            {
                owner.adListener.onClick();
            	
            }
            // A failed load message may have left material null or without a type. adInfo is
            // checked before opening an image ad's target URL.
            if (owner.material != null && "img".equalsIgnoreCase(owner.material.getType()) && owner.adInfo != null){
            	owner.onAdClickByWebView(owner.adInfo.getTargetUrl());
            }
        }
        return false;

    }
}
