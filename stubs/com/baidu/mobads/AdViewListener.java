// Stand-in for the Baidu ad SDK (outside code): the banner's callbacks.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {

	void onAdReady(AdView view);

	void onAdFailed(String message);

	void onAdClick(JSONObject info);

	void onAdShow(JSONObject info);

	void onAdSwitch();

	void onVideoStart();

	void onVideoFinish();

	void onVideoError();

	void onVideoClickAd();

	void onVideoClickClose();

	void onVideoClickReplay();
}
