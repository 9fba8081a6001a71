// Stand-in for the GDT ad SDK (outside code): a banner request's settings; the stand-in neither
// refreshes nor serves test ads.
package com.qq.e.ads;

public class AdRequest {
	int refresh;
	boolean testAd;

	public void setRefresh(int seconds) {
		refresh = seconds;
	}

	public void setTestAd(boolean testAd) {
		this.testAd = testAd;
	}
}
