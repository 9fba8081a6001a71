/*
 * Timer task that the interstitial adapter schedules 90 seconds after a successful request. When
 * it fires, it cancels the adapter's close timer and calls the close listener, just as a reported
 * close would.
 */
package com.valnetix.a.adp;

import com.valnetix.a.util.L;

import java.util.TimerTask;

final class CloseTimerTask extends TimerTask{
    //Adsmogo advertising platform objects monitored
    private AInterstitialCustomEventPlatformAdapter adapter =  null;
	    
    CloseTimerTask(AInterstitialCustomEventPlatformAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void run() {
        L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform colseedTimeOut" );
        adapter.cancelCloseTimer();
        adapter.invokeCloseListener();
    }
}
