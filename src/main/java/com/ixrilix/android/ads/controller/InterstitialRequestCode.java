package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.RequestCodeHolder;

//-----------------------------------------------------
// 实现回调接口
//-----------------------------------------------------
final class InterstitialRequestCode implements RequestCodeHolder { 
	final InterstitialAdView owner;
	int requestCode; 
	
    public InterstitialRequestCode(InterstitialAdView view) {
    	this.owner = view;
    	// Fixed code 103 for interstitials, the same code given to its LoadEventForwarder.
    	requestCode = 103;
    }
}
