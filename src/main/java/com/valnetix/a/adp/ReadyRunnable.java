/*
 * Runnable that the interstitial adapter posts to the config's Handler, so that notifyReadyed runs
 * on that Handler's thread.
 */
package com.valnetix.a.adp;

final class ReadyRunnable implements Runnable{
    //Adsmogo advertising platform objects monitored
    private AInterstitialCustomEventPlatformAdapter adapter =  null;
        
    ReadyRunnable(AInterstitialCustomEventPlatformAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void run() {
        adapter.notifyReadyed();
    }
}
