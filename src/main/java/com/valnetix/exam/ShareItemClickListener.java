package com.valnetix.exam;

import android.view.View;
import android.widget.AdapterView;

final class ShareItemClickListener implements
		AdapterView.OnItemClickListener {
	final ShareActivity activity;
	private final String[] urls;

	ShareItemClickListener(final ShareActivity shareActivity,
			final String[] urls) {
		this.activity = shareActivity;
		this.urls = urls;
	}

	@Override
	public final void onItemClick(
			final AdapterView<?> adapterView, final View view,
			final int position, final long id) {

		// Rows 0 and 1 are fixed to SMS and email. Later rows pass urls[position], so urls
		// must line up with list positions.
		if (position == 0) {
			activity.shareBySms();
		} else if (position == 1) {
			activity.shareByEmail();
		} else {
			ShareActivity.openUrl(activity, urls[position]);
		}
	}
}
