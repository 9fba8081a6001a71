/*
 * Embeds a banner ad in a layout. The constructor builds a BannerAdLoader bound to this view,
 * routes its events through BannerAdForwarder to the public listener, turns AdSdk's full-screen
 * mode off and starts loading at once. Attaching to and detaching from a window map to the
 * loader's onStart and onStop. Window visibility changes hide and restore the view and notify the
 * loader.
 */
package com.ixrilix.android.ads.api;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.android.ads.AdSdk;
import com.ixrilix.android.ads.controller.BannerAdLoader;
import com.ixrilix.android.ads.util.AdLog;

/**
 * 角标广告主类
 * 
 * 
 */
public final class BannerAdView extends LinearLayout {


	/**
	 * 构造BannerAd对象
	 * 
	 * @param hostActivity
	 *            上一层Activity
	 * @param sdkAdSlot
	 *            广告位ID
	 */
	public BannerAdView(Context hostActivity, String sdkAdSlot) {
		super(hostActivity);
		adLoader = new BannerAdLoader(hostActivity,
			sdkAdSlot, this);
		// Loading starts in this constructor, before setListener can be called, so the forwarder
		// reads the listener field on each event rather than capturing it.
		adLoader.setAdListener(new BannerAdForwarder(this));

		AdSdk.setFullScreenMode(false);
		show();

	}

	private BannerAdLoader adLoader;

	/**
	 * 立即展现角标广告
	 */
	public void show() {
		if (adLoader == null)
			return;
		adLoader.loadAd();
	}

	public void setListener(BannerAdListener adview) {
		listener = adview;

	}

	BannerAdListener listener;

	/**
	 * Records whether this code hid a visible view when its window went away; it starts as GONE so
	 * that a window shown before any hide does not force the view visible.
	 */
	private int savedVisibility = View.GONE;

	/**
	 * 
	 * 窗口可见性变化时同步广告视图的显示状态
	 */
	@Override

	protected void onWindowVisibilityChanged(int aVisibility) {

		// Only VISIBLE and GONE window states are handled; an INVISIBLE window changes nothing
		// here.
		if (aVisibility == View.VISIBLE) {
			if (savedVisibility == View.VISIBLE) {
				setVisibility(View.VISIBLE);
				if (adLoader != null)
					adLoader.onViewShown();
			}
		} else if (aVisibility == View.GONE) {
			// On hide, a view the app had already made not visible keeps its own state; only a
			// visible view is hidden and recorded, so the later show restores only what this code
			// hid.
			if (getVisibility() != View.VISIBLE) {
				savedVisibility = getVisibility();
			} else {
				savedVisibility = View.VISIBLE;
				setVisibility(View.INVISIBLE);
				if (adLoader != null)
					adLoader.onViewHidden();
			}
		}
		super.onWindowVisibilityChanged(aVisibility);
	}

	/**
	 * Delegates to the loader's showAd.
	 */
	public void pause() {
		if (adLoader != null)
			adLoader.showAd();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adLoader != null)
			adLoader.onStart();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AdLog.debug("AdView stop");
		if (adLoader != null)
			adLoader.onStop();
	}
}
