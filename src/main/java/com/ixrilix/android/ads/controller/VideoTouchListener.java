/*
 * Handles a press-down on the video ad: fires onClick, records the touch position and delay, then
 * opens the ad's target URL for any material type. The URL goes to the system browser through
 * ACTION_VIEW or to AdBrowserView with transparency, location, mpp and download-tracking extras.
 * notifyClick follows only a launch that does not throw.
 */
package com.ixrilix.android.ads.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.listener.TouchListener;
import com.ixrilix.android.ads.views.AdBrowserView;

final class VideoTouchListener implements TouchListener {
	final VideoAdView owner;
	
	VideoTouchListener(VideoAdView adView) {
		this.owner = adView;
	}
	
	@Override
	public final boolean onTouch(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (owner.adListener != null) {
				owner.adListener.onClick();
			}
			owner.touchPosition = (new StringBuilder(String.valueOf(e.getX())))
					.append(",").append(e.getY()).toString();
			// The delay is in milliseconds since showAd stamped showTime; shown at 2000 and
			// pressed at 2600 gives "600".
			owner.touchDelay = String.valueOf(System.currentTimeMillis() - owner.showTime);
				// Unlike the interstitial listener, there is no image-type check here.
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
							Uri.parse(targetUrl);
							// Before it starts, the browser view is given the view's playback
							// listener and a new load forwarder with code 104.
							AdBrowserView.setPlayListener(owner.closeListener);
							AdBrowserView.setLoadListener(new LoadEventForwarder(owner, 104));
							Intent intent = new Intent();
							// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that
							// is not an Activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Bundle bundle = new Bundle();
							bundle.putString("browserurl", targetUrl);
							bundle.putBoolean("istransparent",owner.material.isTransparent());
							if (owner.adInfo != null) {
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
							// 触发回调
							if (owner.actionListener != null) {
		                    	owner.actionListener.notifyClick();
		                    }
						}
					} catch (Exception ex) {
						// Launch failures are logged and swallowed. notifyClick is then not
						// called.
						AdLog.error("video onClick targetUrl is error  or AdBrowserView is not in AdBrowserView");
					}
				}
		}
		return false;
	}

}
