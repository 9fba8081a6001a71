package com.valnetix.exam;

import android.view.View;

/**
 * Closes the offers screen's banner: the bar that holds this button is hidden.
 */
final class CloseBannerClickListener implements View.OnClickListener {
	final WallActivity activity;

	CloseBannerClickListener(final WallActivity wallActivity) {
		this.activity = wallActivity;
	}

	@Override
	public final void onClick(final View v) {
		((View) v.getParent()).setVisibility(View.GONE);
	}
}
