package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.SerializableActionListener;

/**
 * Forwards banner show, hide and click events to the loader's view and listener. Either one may be
 * null, and then it is skipped.
 */
final class BannerEventHandler implements SerializableActionListener {
	final FullScreenAdLoader owner;
	
	BannerEventHandler(FullScreenAdLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void onBannerShown() {
		// On show and hide the view is told before the listener. Clicks go only to the listener.
		if (owner.adView != null) {
			owner.adView.onShown();
		}
		if (owner.adListener != null) {
			owner.adListener.onFullScreenShown();
		}
	}

	@Override
	public final void onBannerHidden() {
		if (owner.adView != null) {
			owner.adView.onHidden();
		}
		if (owner.adListener != null) {
			owner.adListener.onFullScreenHidden();
		}
	}

	@Override
	public final void onBannerClicked() {
		if (owner.adListener != null) {
			owner.adListener.onFullScreenClicked();
		}
	}
}
