/*
 * Opens the About activity from the area screen and puts 3 under the "tab" extra, the same index
 * that AboutRecommendTabListener selects.
 */
package com.valnetix.exam;

import android.content.Intent;
import android.view.View;

final class AboutTabIntentListener implements View.OnClickListener {
	final AreaActivity activity;

	AboutTabIntentListener(final AreaActivity areaActivity) {
		this.activity = areaActivity;
	}

	@Override
	public final void onClick(final View v) {
		// 跳转到about
		Intent intent = new Intent();
		intent.setClass(activity, About.class);
		intent.putExtra("tab", 3);
		activity.startActivity(intent);
	}
}
