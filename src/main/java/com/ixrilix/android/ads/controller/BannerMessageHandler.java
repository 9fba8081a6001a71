/*
 * Turns load results posted to the banner loader into display and callbacks. Message what 1
 * carries an ad type and serialized material in its bundle. The material is stored on the loader,
 * and when it has a non-empty URL the container is sized, given margins and location, and told to
 * load it before onReceive fires. Message what 2, a null field or an empty URL leads to
 * onFailedToReceive on a set listener.
 */
package com.ixrilix.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrilix.android.ads.api.BannerAdView;
import com.ixrilix.android.ads.util.AdMaterial;

//数据加载完毕
final class BannerMessageHandler extends Handler {
	final BannerAdLoader owner;
	
	BannerMessageHandler(BannerAdLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void handleMessage(Message message) {
		if (message == null) {
			return;
		}
		
		if (message.what == 1) {
			Bundle bundle = message.getData();
			String type = bundle.getString("ad_type");
			// The material is stored before it is checked, so a failed message overwrites any
			// previous material, even with null.
			owner.material = (AdMaterial) bundle.getSerializable("ad_material");
			if ((type == null) || (owner.material == null)) {
				// 触发失败回调
				if (owner.adListener != null) {
					owner.adListener.onFailedToReceive();
				}
				return;
			}

			// 返回的物料类型显示
			if ((owner.material.getMaterialUrl() != null) && (owner.material.getMaterialUrl().length() > 0)) {
				// Without a parent the container skips loading, yet onReceive still fires below.
				if (owner.container.getParent() != null) {
					// Width and height stay 0 unless the parent is a BannerAdView with layout
					// params.
					int widthParam = 0;
					int heightParam = 0;
					if (owner.container.getParent() instanceof BannerAdView) {
						BannerAdView parent = (BannerAdView) owner.container.getParent();
						if (parent.getLayoutParams() != null) {
							widthParam = parent.getLayoutParams().width;
							heightParam = parent.getLayoutParams().height;
						}
					}
					// A missing ad info returns here with neither callback fired.
					if (owner.adInfo == null)
						return;
					// Each margin string is parsed with Integer.valueOf, and a null margin becomes
					// 0; a leftMargin of "8" gives 8.
					int realLeftMarginLvalue = owner.adInfo.getLeftMargin() != null ? Integer
							.valueOf(owner.adInfo.getLeftMargin()) : 0;
					int realTopMarginLvalue = owner.adInfo.getTopMargin() != null ? Integer
							.valueOf(owner.adInfo.getTopMargin()) : 0;
					int realRightMarginLvalue = owner.adInfo.getRightMargin() != null ? Integer
							.valueOf(owner.adInfo.getRightMargin()) : 0;
					int realBottomMarginLvalue = owner.adInfo.getBottomMargin() != null ? Integer
							.valueOf(owner.adInfo.getBottomMargin()) : 0;
					owner.locationHandler.sendEmptyMessage(2);
					owner.container.setDownloadTrack(owner.downloadTrack);
					owner.container.loadMaterial(owner.material, widthParam, heightParam,
							realLeftMarginLvalue, realTopMarginLvalue,
							realRightMarginLvalue, realBottomMarginLvalue);
				}
				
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
