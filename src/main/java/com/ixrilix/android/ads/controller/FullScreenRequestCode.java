/*
 * Holds the full-screen loader and a request code that the constructor sets to 102, where banners
 * use 101.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.RequestCodeHolder;

//-----------------------------------------------------
// 实现回调接口
//-----------------------------------------------------
final class FullScreenRequestCode implements RequestCodeHolder {
	final FullScreenAdLoader owner;
	int requestCode;

	public FullScreenRequestCode(FullScreenAdLoader loader) {
		this.owner = loader;
		requestCode = 102;
	}

}
