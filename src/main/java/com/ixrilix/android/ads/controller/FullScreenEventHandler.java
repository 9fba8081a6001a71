package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.SerializableActionListener;

/**
 * Forwards the ad's show, hide and click events to the loader's view and listener. Either one may be
 * null, and then it is skipped.
 */
final class FullScreenEventHandler implements SerializableActionListener {
	final FullScreenAdLoader owner;
	
	FullScreenEventHandler(FullScreenAdLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void onBannerShown() {
		// On show and hide the view is told before the listener. Clicks go only to the listener.
		if (owner.dialog != null) {
			owner.dialog.onShown();
		}
		if (owner.adListener != null) {
			owner.adListener.onDisplay();
		}
	}

	@Override
	public final void onBannerHidden() {
		if (owner.dialog != null) {
			owner.dialog.onHidden();
		}
		if (owner.adListener != null) {
			owner.adListener.onEndLandPage();
		}
	}

	@Override
	public final void onBannerClicked() {
		if (owner.adListener != null) {
			owner.adListener.onStartLandPage();
		}
	}
}
