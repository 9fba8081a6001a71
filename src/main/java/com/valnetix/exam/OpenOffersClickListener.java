/*
 * On click, asks the ad library's OffersManager to show its offers screen over the wall activity.
 */
package com.valnetix.exam;

import android.view.View;

import com.baidu.mobads.appoffers.OffersManager;

final class OpenOffersClickListener implements View.OnClickListener {
	final WallActivity activity;

	OpenOffersClickListener(final WallActivity wallActivity) {
		this.activity = wallActivity;
	}

	@Override
	public final void onClick(final View v) {
		OffersManager.showOffers(activity);
	}
}
