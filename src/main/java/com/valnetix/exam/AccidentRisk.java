/*
 * Opens an HTML page bundled in the app's assets in a WebView with JavaScript on. Page navigation
 * and progress are handled by two client classes, and each is given this activity.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * The accident-risk page, shown in a WebView with the progress in the title bar.
 */
public class AccidentRisk extends Activity {
	static final String URL = "file:///android_asset/htm/risk.htm";

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, AccidentRisk.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws. It turns on the
		// title-bar progress indicator.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.accident_risk);
		WebView webView = (WebView) findViewById(R.id.risk_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new RiskWebViewClient(this, this));
		webView.setWebChromeClient(new RiskWebChromeClient(this, this));
		webView.loadUrl(URL);
	}
}
