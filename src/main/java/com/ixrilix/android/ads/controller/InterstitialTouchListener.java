/*
 * Handles a press-down on the interstitial: fires onClick, records the touch position and delay,
 * and for image material opens the ad's target URL. The URL goes either to the system browser
 * through ACTION_VIEW or to AdBrowserView with extras for transparency, location, mpp and download
 * tracking. notifyClick is sent only after the chosen activity starts without throwing.
 */
package com.ixrilix.android.ads.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.listener.TouchListener;
import com.ixrilix.android.ads.views.AdBrowserView;

final class InterstitialTouchListener implements TouchListener {
	final InterstitialAdView owner;
	
	InterstitialTouchListener(InterstitialAdView view) {
		this.owner = view;
	}
	
	@Override
	public final boolean onTouch(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (owner.adListener != null) {
				owner.adListener.onClick();
			}
			owner.touchPosition = (new StringBuilder(String.valueOf(e.getX())))
					.append(",").append(e.getY()).toString();
			owner.touchDelay = String.valueOf(System.currentTimeMillis() - owner.showTime);

			// The type match ignores case, so "IMG" also opens the URL. An empty URL or a null
			// context does nothing further.
			if (owner.material.getType().equalsIgnoreCase("img")) {
				String targetUrl = owner.adInfo.getTargetUrl();
				if (targetUrl.length() > 0 && owner.context != null) {
					try {
						if (owner.adInfo.isOpenInSystemBrowser()) {
							// 通过系统事件打开该url
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(targetUrl));
							owner.context.startActivity(intent);
							// 触发点击回调
							if (owner.actionListener != null) {
		                    	owner.actionListener.notifyClick();
		                    }
						} else {
							// The browser's load listener is set before the activity starts, so
							// the browser view can report load events back through
							// browserCallback.
							AdBrowserView.setLoadListener(owner.browserCallback);
							Uri.parse(targetUrl);
							Intent intent = new Intent();
							// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is
							// not an Activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Bundle bundle = new Bundle();
							bundle.putString("browserurl", targetUrl);
							bundle.putBoolean("istransparent",owner.material.isTransparent());
							if (owner.adInfo != null) {
								// Uses the same lat/lng/dst format that the banner sends to its
								// container.
								bundle.putString("lbs", "lat="+ owner.adInfo.getLatitude()  
				        	    		+"&lng="+ owner.adInfo.getLongitude()  
				        	    		+"&dst="+ owner.adInfo.getDistance());

		        	    		bundle.putString("mpp", owner.adInfo.getMpp());
							}
							if (owner.downloadTrack != null) {
								bundle.putString("downloadtrack", owner.downloadTrack);
							}
							intent.putExtras(bundle);
							intent.setClass(owner.context, AdBrowserView.class);
							owner.context.startActivity(intent);
							// 触发点击回调
							if (owner.actionListener != null) {
		                    	owner.actionListener.notifyClick();
		                    }
						}
					} catch (Exception ex) {
						// Any failure starting either activity is logged and swallowed.
						// notifyClick is then not called.
						AdLog.error("itst onClick targetUrl is error  or AdBrowserView is not in AdBrowserView");
					}
				}
			}
		}
		return false;
	}
}
