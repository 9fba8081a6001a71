// Stand-in for the GDT ad SDK (outside code): the splash's callbacks.
package com.qq.e.splash;

public interface SplashAdListener {

	void onAdPresent();

	void onAdFailed(int errorCode);

	void onAdDismissed();
}
