/*
 * On click, opens the area at the static AreaActivity.selectedPosition. That value is shared
 * state, which this class reads but never changes.
 */
package com.valnetix.exam;

import android.view.View;

final class AreaOpenClickListener implements View.OnClickListener {
	final AreaActivity activity;

	AreaOpenClickListener(final AreaActivity areaActivity) {
		this.activity = areaActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.selectArea(AreaActivity.selectedPosition);
	}
}
