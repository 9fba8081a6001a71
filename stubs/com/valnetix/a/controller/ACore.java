// Stand-in for the ad mediation service (outside code): the banner core, which hands a counted
// click to the host's AListener.
package com.valnetix.a.controller;

import com.valnetix.a.controller.listener.AListener;
import com.valnetix.a.model.obj.Ration;

public class ACore {
	public AListener listener;

	public void countClick(Ration ration) {
		if (null != listener) {
			listener.onClickAd(ration.name);
			listener.onRealClickAd();
		}
	}
}
