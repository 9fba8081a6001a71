/*
 * Handles load results for the interstitial view. Message what 1 must carry a type and material,
 * and the material is kept only when its URL is non-empty, followed by onReceive. A failed load
 * therefore leaves the earlier material in place. Message what 2 and every rejected case fire
 * onFailedToReceive on a set listener.
 */
package com.ixrilix.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrilix.android.ads.util.AdMaterial;

final class InterstitialMessageHandler extends Handler {
	final InterstitialAdView owner;

	InterstitialMessageHandler(InterstitialAdView view) {
		this.owner = view;
	}
	
	@Override
	public final void handleMessage(Message message) {
		if (message == null) {
			return;
		}
		
		if (message.what == 1) {
			Bundle bundle = message.getData();
			String type = bundle.getString("ad_type");
			AdMaterial material = (AdMaterial) bundle.getSerializable("ad_material");
			// The type is checked only for null; its value is not used.
			if ((type == null) || (material == null)) {
				// 触发失败回调
				if (owner.adListener != null) {
					owner.adListener.onFailedToReceive();
				}
				return;
			}

			if ((material.getMaterialUrl() != null) && (material.getMaterialUrl().length() > 0)) {
				owner.material = material;
				if (owner.adListener != null) {
					owner.adListener.onReceive();
				}
			} else {
				// 触发失败回调
				if (owner.adListener != null) {
					owner.adListener.onFailedToReceive();
				}
			}
		} else if (message.what == 2) {
			// 触发失败回调
			if (owner.adListener != null) {
				owner.adListener.onFailedToReceive();
			}
		}
	}

}
