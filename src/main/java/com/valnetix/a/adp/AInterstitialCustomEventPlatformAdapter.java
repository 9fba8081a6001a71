package com.valnetix.a.adp;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.itl.AInterstitialCore;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.util.L;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Base adapter for custom event interstitial platforms
 */
public abstract class AInterstitialCustomEventPlatformAdapter extends AAdapter {

	private Timer closeTimer = null;
	public AInterstitialCustomEventPlatformAdapter(AConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform start,name:" + ration.name);
	}

	private String readKeyValue(String key){
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform getAPPID" );
		String appID = "";
		try {
			JSONObject jsonObject = new JSONObject(getRation().key);
			appID = jsonObject.getString(key);
		} catch (Exception e) {
			L.e("AdsMOGO SDK",
					"CustomEventPlatform getAPPID error:" + e.getMessage());
		}
		return appID;
	}
	
	final void notifyReadyed(){
		shoutdownTimer();
		// getAActivity itself reports a request failure when the Activity or config is gone.
		final Activity activity = getAActivity();
		if(null != activity && !activity.isFinishing()){
			// The ready flag is set even when no listener is registered; only the callback is
			// one-shot.
			setReadyed(true);
			if(null != adsMogoReadyCoreListener){
			    String name = getRation().name; 
			    // An empty or null ration name is replaced by a fixed fallback label, so the
			    // listener always gets a non-empty name.
			    if(TextUtils.isEmpty(name)){
			            name = "\u8865\u4f59";
			    }
				adsMogoReadyCoreListener.onReadyed(name);
			}
			adsMogoReadyCoreListener = null;
		}
	}
	

	/**
	 * Calling back to notify the SDK whether is success request for ads
	 * @param result  Been success request for ads
	 */
	private void notifyAdResult(boolean result){
		shoutdownTimer();
		final Activity activity = peekActivity();
		if(null != activity && !activity.isFinishing()){
			if(null != adsMogoCoreListener){
				if(!result){
					// Interstitials have no view of their own, so null is passed in both outcomes.
					adsMogoCoreListener.requestAdFail(null);
				}else{
					adsMogoCoreListener.requestAdSuccess(null, getRation().type);
				}
				adsMogoCoreListener = null;
			}			
		}
	}

	/**
	 * Looks up the Activity without reporting a failure, so that reporting cannot recurse
	 */
	private Activity peekActivity(){
		AConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		if(null == configInterface){
			return null;
		}
		final WeakReference<Activity> activityReference = configInterface.getActivityReference();
		return null == activityReference ? null : activityReference.get();
	}

	final void invokeCloseListener(){
	    shoutdownTimer();
        final Activity activity = getAActivity();
        if(null != activity && !activity.isFinishing()){
                if(null != adsMogoInterstitialCloseedListener){
                    adsMogoInterstitialCloseedListener.onInterstitialCloseed();
                }
                // Cleared only while the Activity is alive, so the close callback fires at most
                // once.
                adsMogoInterstitialCloseedListener = null;
        }
	}
	
	final void cancelCloseTimer(){
	    L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform shoutdownColseedTimer" );
        // A second call finds the timer null and does nothing.
        if(null != closeTimer){
            closeTimer.cancel();
            closeTimer = null;
        }
	}
	
	@Override
	public void clearCache() {
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}
	
	@Override
	public Ration click() {
		// Returns null; clicks are counted through notifyAdsmogoAdClicked instead.
		return null;
	}
	
	@Override
	public void finish() {

	}
	/**
	 * Get Adsmogo SDK application of the Activity Object
	 */
	protected Activity getAActivity() {
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform getAActivity" );
		Activity activity = null;
		AConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		if(null == configInterface){
			notifyAdResult(false); 
			return null;
		}
		final WeakReference<Activity> activityReference = configInterface.getActivityReference();
		if(null == activityReference){
			notifyAdResult(false);
			return null;
		}
		activity = activityReference.get();
		if(null == activity){
			notifyAdResult(false);
			return null;
		}
		return activity;
	}

	/**
	 * The Third party advertising platform ID
	 */
	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform getAPPID_1" );
		return readKeyValue("APPID-1");
	}
	
	/**
	 * The Third party advertising platform ID
	 */
	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform getAPPID_2" );
		return readKeyValue("APPID-2");
	}

	/**
	 * Get the third-party platform name
	 */
	protected String getAdsPlatformName(){
		String name = "";
		if(null != getRation()){
			name = getRation().name;
		}
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform getAdsPlatformName:" + name );
		return name;
	}
	

	/**
	 * Start request for ads and callback  the SDK of displays request results
	 */
	@Override
	public void handle() {
		startFullTimer();
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform startRequestInterstitialAd" );
		startRequestInterstitialAd();
	}
	
	/**
	 * Called Adsmogo SDK to notify a third party advertising platform has been clicked on the interstitial advertising
	 */
	protected void notifyAdsmogoAdClicked() {
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform notifyAdsmogoAdClicked" );
		// If the reference or its target is null, the click is dropped without a count.
		WeakReference<AInterstitialCore> core = getAInterstitialCore();
		if(null != core ){
			AInterstitialCore targetCore = core.get();
			if(null != targetCore){
				targetCore.countClick(getRation());
			}
		}
	}
	
	protected void notifyAdsmogoAdCloseed(){
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform notifyAdsmogoAdCloseed");
		// Cancel first, so the 90 s close timer cannot run after a close has been reported.
		cancelCloseTimer();
		invokeCloseListener();
	}
	
	@Override
	public void showInterstitialAd() {
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform startShowInterstitialAd" );
		super.showInterstitialAd();
		// The full timer is restarted for the show phase, so a platform that never shows still
		// times out.
		startFullTimer();
		startShowInterstitialAd();
	}

	/**
	 *Notify the third party advertisers that the preparation has been completed
	 */
	protected void notifyAdsmogoAdReadyed(){
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform notifyAdsmogoAdReadyed");
		AConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		if(null == configInterface){
			notifyReadyed();
		}else{
			// With a handler, readiness is posted to it; with no config or handler, it is
			// delivered on the calling thread.
			Handler handler = configInterface.getHandler();
			if(null == handler){
				notifyReadyed();
			}else{
				handler.post(new ReadyRunnable(AInterstitialCustomEventPlatformAdapter.this));
			}
		}
	}
	/**
	 * Called Adsmogo SDK to notify third party ads requests failed
	 */
	protected void notifyAdsmogoAdRequestAdFail() {
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdFail" );
		notifyAdResult(false);
	}

	/**
	 * Called Adsmogo SDK to notify third parties ads galleries request was successful
	 */
	protected void notifyAdsmogoAdRequestAdSuccess(){
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdSuccess" );
		L.d("AdsMOGO SDK", "AInterstitialCustomEventPlatform startColseedTimer" );
		// Any earlier close timer is cancelled, so repeated successes leave only one timer.
		cancelCloseTimer();
		closeTimer = new Timer();
		// 90000 ms = 90 s: if the platform never reports a close, the close listener fires anyway
		// after this delay.
		closeTimer.schedule(new CloseTimerTask(AInterstitialCustomEventPlatformAdapter.this), 90000L);
	    notifyAdResult(true);
	}
	
	/**
	 * Clear third-party galleries request ads
	 */
	public abstract void onFinishClearCache();
   
	/**
	 * third-party advertising platform request time-out treatment methods
	 */
	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
		notifyAdResult(false);
	}
	
	/**
	 * Start request for ads 
	 */
	public abstract void startRequestInterstitialAd();

	/**
	 * Show ads required platforms.
	 */
	public abstract void startShowInterstitialAd();
}
