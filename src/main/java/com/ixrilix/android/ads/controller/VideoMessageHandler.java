/*
 * Handles load results for the video view. Message what 1 is accepted only when its type is
 * "prvd", compared ignoring case, and its material has a non-empty video URL. In that case the
 * material is stored and onReceive fires. Missing fields, other types, an empty video URL and
 * message what 2 all fire onFailedToReceive instead and leave the stored material unchanged.
 */
package com.ixrilix.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrilix.android.ads.util.AdMaterial;

//数据加载完毕
final class VideoMessageHandler extends Handler {
	final VideoAdView owner;
	
	VideoMessageHandler(VideoAdView view) {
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
			if ((type == null) || (material == null)) {
				if (owner.adListener != null) {
					owner.adListener.onFailedToReceive();
				}
				return;
			}
			if (type.equalsIgnoreCase("prvd")) {
				if ((material.getVideoUrl() != null) && (material.getVideoUrl().length() > 0)) {
					owner.material = material;
					if (owner.adListener != null) {
						owner.adListener.onReceive();
					}
				} else {
					if (owner.adListener != null) {
						owner.adListener.onFailedToReceive();
					}
				}
			} else {
				if (owner.adListener != null) {
					owner.adListener.onFailedToReceive();
				}
			}
		} else if (message.what == 2) {
			if (owner.adListener != null) {
				owner.adListener.onFailedToReceive();
			}
		}
	}

}
