/*
 * Passes the position of a tapped item to AreaActivity.selectArea. The view and row id are
 * ignored, so the position alone picks the area.
 */
package com.valnetix.exam;

import android.view.View;
import android.widget.AdapterView;

final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final AreaActivity activity;

	AreaItemClickListener(final AreaActivity areaActivity) {
		this.activity = areaActivity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> adapterView,
			final View view, final int position,
			final long id) {
		activity.selectArea(position);
	}
}
