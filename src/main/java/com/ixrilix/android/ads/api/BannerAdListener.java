package com.ixrilix.android.ads.api;

/**
 * 角标广告监听器
 * 
 * 
 */
public interface BannerAdListener {

	/**
	 * 请求成功
	 * 
	 * @param adview
	 *            BannerAd对象
	 */
	void onReceiveAd(BannerAdView adview);


	/**
	 * 请求失败
	 * 
	 * @param adview
	 *            BannerAd对象
	 */
	void onFailedToReceiveAd(BannerAdView adview);


	/**
	 * 广告被点击
	 * 
	 * @param adview
	 *            BannerAd对象
	 */
	void onClickBanner(BannerAdView adview);
}
