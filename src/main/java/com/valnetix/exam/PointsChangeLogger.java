/*
 * Receives changes to the points total from the ad library and writes each total to the debug log
 * under the onPointsChanged tag.
 */
package com.valnetix.exam;

import android.util.Log;

import com.baidu.mobads.appoffers.PointsChangeListener;

final class PointsChangeLogger implements
		PointsChangeListener {
	final WallActivity activity;

	PointsChangeLogger(final WallActivity wallActivity) {
		this.activity = wallActivity;
	}

	@Override
	public final void onPointsChanged(int total) {
		Log.d("onPointsChanged",
				"total points is: " + total);
	}
}
