/*
 * Loads one bundled assets htm page into a WebView with JavaScript enabled, titled from the
 * intent's title extra. The sign extra picks the page group: sign 1, the default, maps positions 0
 * to 3 to 1.htm to 4.htm. Any other sign maps positions 0 to 7 to 5_1.htm to 5_8.htm.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * @ClassName: MyWebView
 * @Description: 显示assets中htm页面的WebView
 */
public class MyWebView extends Activity {
	private static String baseUrl = "file:///android_asset/htm/";
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_webview);
		// baseUrl is static and the switches append to it, so it is reset on each create. Without
		// the reset, a second launch would append a page name after the first one.
		baseUrl = "file:///android_asset/htm/";
		// 初始化WebView组件
		webView = (WebView) this.findViewById(R.id.wv);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebChromeClient(new ProgressChromeClient(this, this));
		webView.setWebViewClient(new ErrorWebViewClient(this, this));

		Intent it = getIntent();
		int sign = it.getIntExtra("sign", 1);
		int position = it.getIntExtra("position", 0);
		String title = it.getStringExtra("title");
		setTitle(title);

		if (sign == 1) {

			switch (position) {
				case 0:
					baseUrl += "1.htm";
				break;
				case 1:
					baseUrl += "2.htm";
				break;
				case 2:
					baseUrl += "3.htm";
				break;
				case 3:
					baseUrl += "4.htm";
				break;
				default:
					baseUrl += "1.htm";
				break;
			}
		} else {

			// Here an unmatched position appends nothing, so baseUrl stays the htm folder path.
			switch (position) {
				case 0:
					baseUrl += "5_1.htm";
				break;
				case 1:
					baseUrl += "5_2.htm";
				break;
				case 2:
					baseUrl += "5_3.htm";
				break;
				case 3:
					baseUrl += "5_4.htm";
				break;
				case 4:
					baseUrl += "5_5.htm";
				break;
				case 5:
					baseUrl += "5_6.htm";
				break;
				case 6:
					baseUrl += "5_7.htm";
				break;
				case 7:
					baseUrl += "5_8.htm";
				break;
			}
		}
		webView.loadUrl(baseUrl);
	}
}
