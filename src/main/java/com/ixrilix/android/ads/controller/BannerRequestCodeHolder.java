/*
 * Holds the banner loader together with a request code that the constructor sets to 101. The code
 * is a plain field, not final.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.RequestCodeHolder;

//-----------------------------------------------------
// 实现回调接口
//-----------------------------------------------------
final class BannerRequestCodeHolder implements RequestCodeHolder { 
	final BannerAdLoader owner;
	int requestCode; 
	
    public BannerRequestCodeHolder(BannerAdLoader loader) {
    	this.owner = loader;
    	requestCode = 101;
    }
}
