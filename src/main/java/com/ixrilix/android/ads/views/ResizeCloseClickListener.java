package com.ixrilix.android.ads.views;

import android.view.View;

/**
 * The close control of a resized or expanded ad: closes it as the page's close command would.
 */
final class ResizeCloseClickListener implements View.OnClickListener {
	private final AdViewHandler handler;

	ResizeCloseClickListener(AdViewHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View view) {
		handler.sendEmptyMessage(1001);
	}
}
