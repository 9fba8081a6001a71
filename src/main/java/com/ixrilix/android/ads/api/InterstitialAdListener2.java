package com.ixrilix.android.ads.api;

/**
 * 间隙广告监听器
 * 
 * 
 */
public interface InterstitialAdListener2 {
	/**
	 * 请求成功
	 */
	void onReceivedItstAd();

	/**
	 * 请求失败
	 */
	void onFailedToReceiveItstAd();

	/**
	 * 展现广告
	 */
	void onDisplayItst();

	/**
	 * 点击广告
	 */
	void onClickItst();

	/**
	 * 关闭广告
	 */
	void onCloseItst();
}
