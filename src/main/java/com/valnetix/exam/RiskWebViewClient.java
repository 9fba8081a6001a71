/*
 * On a WebView load error it shows a short toast with the error description. All other
 * WebViewClient callbacks keep their default behaviour.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class RiskWebViewClient extends WebViewClient {

	private final Activity activity;
	final AccidentRisk risk;

	RiskWebViewClient(final AccidentRisk accidentRisk,
			final Activity activity) {
		this.risk = accidentRisk;
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(
			final WebView view, final int errorCode,
			final String description, final String failingUrl) {
		// Only the description is shown. errorCode and failingUrl are not displayed, and nothing
		// here retries the load.
		Toast.makeText(activity,
				"Oh no! " + description, Toast.LENGTH_SHORT)
				.show();
	}
}
