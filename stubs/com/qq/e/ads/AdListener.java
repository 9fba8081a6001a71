// Stand-in for the GDT ad SDK (outside code): the banner's callbacks.
package com.qq.e.ads;

public interface AdListener {

	void onAdReceiv();

	void onNoAd();
}
