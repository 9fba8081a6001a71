/*
 * Passes WebView loading progress to the progress bar of the hosting activity.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class RiskWebChromeClient extends WebChromeClient {

	private final Activity activity;
	final AccidentRisk risk;

	RiskWebChromeClient(final AccidentRisk accidentRisk,
			final Activity activity) {
		this.risk = accidentRisk;
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(
			final WebView view, final int progress) {
		// WebView progress runs from 0 to 100 and Activity.setProgress expects 0 to 10000, so 45
		// becomes 4500.
		activity.setProgress(progress * 100);
	}
}
