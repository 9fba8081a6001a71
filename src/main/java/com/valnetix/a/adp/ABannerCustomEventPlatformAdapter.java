/*
 * Base for banner adapters that connect a third-party banner request to the shared ad core. handle
 * starts the inherited timer and then calls the subclass's startRequestBannerAd. The subclass
 * passes its view to addAdView and reports the outcome through notifyAdsmogoAdRequestAdSuccess or
 * notifyAdsmogoAdRequestAdFail. Those reports, requestTimeOut and a missing config or Activity all
 * end in notifyAdResult. notifyAdResult clears the core listener after delivering, so a second
 * report finds no listener. The config and the Activity are reached only through weak references.
 */
package com.valnetix.a.adp;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.util.L;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Base adapter for custom event banner platforms
 */
public abstract class ABannerCustomEventPlatformAdapter extends AAdapter {
     
   /**
    * Set by addAdView and passed to the listener; a success is reported only once this is
    * non-null.
    */
   private ViewGroup adView = null;
   
   public ABannerCustomEventPlatformAdapter(AConfigInterface configInterface, Ration ration) {
           super(configInterface, ration);
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform start,name:" + ration.name);
   }
   
   /**
    * get App ID(exp:APPID-1)
    */
   private String readKeyValue(String key){
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform getAPPID" );
           String appID = "";
           try {
                   // The ration key is parsed as JSON on every call. A malformed key, a missing
                   // entry or a null key is caught and logged, and the method returns "". For
                   // example, with {"APPID-1":"x"}, getAPPID_2 returns "".
                   JSONObject jsonObject = new JSONObject(getRation().key);
                   appID = jsonObject.getString(key);
           } catch (Exception e) {
                   L.e("AdsMOGO SDK",
                                   "CustomEventPlatform getAPPID error:" + e.getMessage());
           }
           return appID;
   }
   
   /**
    * Calling back to notify the SDK whether is success request for ads
    * @param result Been success request for ads
    */
   private void notifyAdResult(boolean result){
           // Called first, even when the Activity turns out to be gone and no result is delivered.
           shoutdownTimer();
           // Uses peekActivity rather than getAActivity, because getAActivity calls
           // notifyAdResult(false) when the Activity is missing, which would re-enter this method.
           final Activity activity = peekActivity();
           // If the Activity is finishing, the result is dropped and the listener stays set.
           if(null != activity && !activity.isFinishing()){
                   if(null != adsMogoCoreListener){
                           if(!result){
                                   adsMogoCoreListener.requestAdFail(adView);
                           }else{
                                   adsMogoCoreListener.requestAdSuccess(adView, getRation().type);
                           }
                           // Clearing the listener makes delivery one-shot; a timeout that arrives
                           // after a success finds null here and reports nothing.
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
   
   /**
    * The view is stored before it is attached, so a failure reported here still passes this view
    * to requestAdFail. The view is attached wrap-content and centered in its parent.
    */
   public void addAdView(ViewGroup adView){
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform adView:" + adView);
           this.adView = adView;
           RelativeLayout.LayoutParams relativeLayOutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                           RelativeLayout.LayoutParams.WRAP_CONTENT);
           relativeLayOutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
           AConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
           if(null == configInterface){
                   notifyAdResult(false);
           }else{
                   configInterface.addMogoView(adView,relativeLayOutParams);
           }
   }
 
   @Override
   public void clearCache() {
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform onFinishClearCache");
           // The inherited cleanup runs before the subclass hook.
           super.clearCache();
           onFinishClearCache();
   }
   
   @Override
   public Ration click() {
           // A click is attributed to this adapter's own ration.
           return getRation();
   }
   
   @Override
   public void finish() {
          
   }
   
   /**
    * Get Adsmogo SDK application of the Activity Object
    */
   protected Activity getAActivity() {
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform getAActivity" );
           
           // Each of the three missing links reports failure before returning null. A subclass can
           // therefore just return on null, because the core has already been told.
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
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform getAPPID_1" );
           
           // Reads the "APPID-1" entry of the ration's JSON key; it returns "" when the entry is
           // absent.
           return readKeyValue("APPID-1");
   }

   
   /**
    * The Third party advertising platform ID
    */
   public String getAPPID_2() {
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform getAPPID_2" );
           
           return readKeyValue("APPID-2");
   }
   
   /**
    * Get the third-party platform name
    */
   protected String getAdsPlatformName(){
           // Stays "" when there is no ration; a ration whose name is null yields null.
           String name = "";
           if(null != getRation()){
                   name = getRation().name;
           }
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform getAdsPlatformName:" + name );
           return name;
   }
   
   
   /**
    * Start request for ads and callback  the SDK of displays request results
    */
   @Override
   public void handle() {
	   // The inherited timer is started before the subclass begins its request.
	   startFullTimer();
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform startRequestBannerAd" );
           startRequestBannerAd();
   }

   /**
    * Called Adsmogo SDK to notify third party ads requests failed
    */
   protected void notifyAdsmogoAdRequestAdFail() {
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform notifyAdsmogoAdRequestAdFail" );
           notifyAdResult(false);
   }
   
   /**
    * Called Adsmogo SDK to notify third parties ads galleries request was successful
    */
   protected void notifyAdsmogoAdRequestAdSuccess(){
           L.d("AdsMOGO SDK", "ABannerCustomEventPlatform notifyAdsmogoAdRequestAdSuccess" );
           // If addAdView was never called, the success is silently dropped; subclasses must call
           // addAdView before reporting success.
           if(null != adView){
                   notifyAdResult(true);
           }
   }
   
   /**
    * Clear third-party ads request 
    */
   public abstract void onFinishClearCache();
   
   /**
    * third-party advertising platform request time-out treatment methods
    */
   @Override
   public void requestTimeOut() {
           // Runs the inherited handling first, then reports failure. This does nothing if a
           // result was already delivered and the listener was cleared.
           super.requestTimeOut();
           L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
           notifyAdResult(false);
   }

   /**
    * Start request for ads 
    */
   public abstract void startRequestBannerAd();


}
