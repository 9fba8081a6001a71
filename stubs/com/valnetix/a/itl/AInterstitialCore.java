// Stand-in for the ad mediation service (outside code): the interstitial core's click count.
package com.valnetix.a.itl;

import com.valnetix.a.model.obj.Ration;

public interface AInterstitialCore {

	void countClick(Ration ration);
}
