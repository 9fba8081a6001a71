package com.ixrilix.android.ads.views;

/**
 * Told which page of a ShareGrid is showing.
 */
interface PageListener {
	void onPageSelected(int page);
}
