package com.ixrilix.android.ads.api;

/**
 * 全屏广告监听器
 * 
 * 
 */
public interface FullScreenAdListener {

	/**
	 * 广告请求成功
	 */
	void onReceiveFullScreenAd();

	/**
	 * 广告请求失败
	 */
	void onFailedToReceiveFullScreenAd();

	/**
	 * 广告被展现
	 */
	void onDisplayFullScreenAd();

	/**
	 * 广告点击后打开落地页前的动作
	 */
	void onStartFullScreenLandPage();

	/**
	 * 广告点击后关闭落地页后的动作
	 */
	void onEndFullScreenLandpage();

	/**
	 * 广告被点击
	 */
	void onClickFullScreenAd();

	/**
	 * 广告播放结束
	 */
	void onFinishFullScreenAd();
}
