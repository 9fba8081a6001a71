// Stand-in for the ad mediation service (outside code): a platform's adapter class names per ad
// kind; type 0 takes the SDK adapter, 1 the API adapter, 2 both.
package com.valnetix.a.model;

public class PlatformInfo {
	public int bannerType;
	public String bannerApiAdapter = "";
	public String bannerSdkAdapter = "";
	public int interstitialType;
	public String interstitialApiAdapter = "";
	public String interstitialSdkAdapter = "";
	public int interstitialFlag;
	public int nativeType;
	public String nativeApiAdapter = "";
	public String nativeSdkAdapter = "";
	public int nativeFlag;
	public int splashType;
	public String splashApiAdapter = "";
	public String splashSdkAdapter = "";
}
