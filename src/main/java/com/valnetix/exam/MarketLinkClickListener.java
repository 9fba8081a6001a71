/*
 * Store link used from AreaActivity, the same as FunctionMarketClickListener: an ACTION_VIEW
 * intent for this package's market details page, opened by whichever app handles the scheme.
 */
package com.valnetix.exam;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MarketLinkClickListener implements View.OnClickListener {
	final AreaActivity activity;

	MarketLinkClickListener(final AreaActivity areaActivity) {
		this.activity = areaActivity;
	}

	@Override
	public final void onClick(final View v) {
        Uri uri = Uri.parse("market://details?id=com.valnetix.exam");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
	}
}
