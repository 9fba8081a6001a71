/*
 * Click listener with an empty body, so clicks on its view do nothing.
 */
package com.valnetix.exam;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
	final WallActivity activity;

	NoopClickListener(final WallActivity wallActivity) {
		this.activity = wallActivity;
	}

	@Override
	public final void onClick(final View v) {
		// do nothing
	}
}
