package com.ixrilix.android.ads.api;

/**
 * 插入式广告监听器
 * 
 * 
 */
public interface VideoAdListener {
	/**
	 * 请求成功
	 */
	void onReceiveVideoAd();

	/**
	 * 请求失败
	 */
	void onFailedToReceiveVideoAd();

	/**
	 * 插入式广告播放开始
	 */
	void onPlayVideoAd();

	/**
	 * 插入式广告播放失败
	 */
	void onFailedToPlayVideoAd();

	/**
	 * 插入式广告播放结束
	 */
	void onFinishVideo();

	/**
	 * 点击插入式广告
	 */
	void onClickVideo();
}
