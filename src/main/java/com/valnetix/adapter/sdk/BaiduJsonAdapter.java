/*
 * Serves Baidu banner and interstitial requests for the core. handle reads AppID and AppSEC from
 * the ration key as JSON and registers them with AdView or InterstitialAd according to the config
 * center's ad type. It then either builds a centred banner container through AdService or loads an
 * InterstitialAd with a BaiduInterstitialListener. Outcomes return through sendResult for load
 * results, sendReadyed when an interstitial is ready and sendCloseed when it is dismissed. Each of
 * these stops the timer, returns early once the activity is gone or finishing, and otherwise
 * clears its listener after one use.
 */
package com.valnetix.adapter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnetix.a.adp.AAdapter;
import com.valnetix.a.controller.ACore;
import com.valnetix.a.controller.adsmogoconfigsource.AConfigCenter;
import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.model.obj.Extra;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.util.L;
import com.baidu.mobads.AdService;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduJsonAdapter extends AAdapter implements AdViewListener {
  private AConfigInterface adsMogoConfigInterface;
  private AConfigCenter configCenter;
  private Activity activity;
  /**
   * Taken from the config interface in handle; the interstitial listener posts its ready and click
   * tasks to it and drops them while it is null.
   */
  Handler handler;
  private InterstitialAd interAd;
  Extra extra;
  /**
   * Set from onAdReady and cleared by finish.
   */
  AdView adView;
  /**
   * Banner container created in handle and passed as the layout for banner outcomes and timeouts;
   * it is never created on the interstitial path.
   */
  private RelativeLayout adViewrelativeLayout;

  public BaiduJsonAdapter(AConfigInterface adsMogoConfigInterface, Ration ration) {
    super(adsMogoConfigInterface, ration);
  }

  final void sendCloseed() {
    shoutdownTimer();
    // A missing or finishing activity skips the callback and also leaves the listener set.
    if ((this.activity == null) || (this.activity.isFinishing()))
      return;
    if (this.adsMogoInterstitialCloseedListener != null)
      this.adsMogoInterstitialCloseedListener.onInterstitialCloseed();
    this.adsMogoInterstitialCloseedListener = null;
  }

  final void sendReadyed() {
    shoutdownTimer();
    if ((this.activity == null) || (this.activity.isFinishing()))
      return;
    setReadyed(true);
    if (this.adsMogoReadyCoreListener != null) {
      String name = getRation().name;
      // A ration without a name is reported under the fixed fallback name instead.
      if (TextUtils.isEmpty(name)) {
        name = "补余";
      }
      this.adsMogoReadyCoreListener.onReadyed(name);
    }
    this.adsMogoReadyCoreListener = null;
  }

  /**
   * The layout is forwarded unchanged, so banner callers pass adViewrelativeLayout and
   * interstitial callers pass null; success carries the fixed value 44.
   */
  final void sendResult(boolean isSuccess, ViewGroup adsMogoLayout) {
    shoutdownTimer();
    if ((this.activity == null) || (this.activity.isFinishing()))
      return;
    if (this.adsMogoCoreListener != null) {
      if (!isSuccess)
        this.adsMogoCoreListener.requestAdFail(adsMogoLayout);
      else {
        this.adsMogoCoreListener.requestAdSuccess(adsMogoLayout, 44);
      }
    }
    // Cleared even after success, so a banner onAdFailed that follows onAdReady reaches no
    // listener.
    this.adsMogoCoreListener = null;
  }

  @Override
  public Ration click() {
    return null;
  }

  @Override
  public void finish() {
    adView = null;
    L.d("AdsMOGO SDK", "BaiDu Finished");
  }

  @Override
  public void handle() {
    // Each missing link returns silently, with no timer started and no result sent.
    this.adsMogoConfigInterface = this.adsMogoConfigInterfaceReference.get();
    if (this.adsMogoConfigInterface == null)
      return;
    WeakReference<Activity> activityReference = this.adsMogoConfigInterface.getActivityReference();
    if (activityReference == null)
      return;
    this.activity = activityReference.get();
    if (this.activity == null)
      return;
    this.configCenter = this.adsMogoConfigInterface.getAConfigCenter();
    if (this.configCenter == null)
      return;
    try {
      this.handler = this.adsMogoConfigInterface.getHandler();
      // The key must hold AppID and AppSEC. A missing field throws JSONException, handled below as
      // failure. Empty values fail the request here too.
      JSONObject obj = new JSONObject(getRation().key);
      String appID = obj.getString("AppID");
      String appSec = obj.getString("AppSEC");
      if (TextUtils.isEmpty(appSec)) {
        sendResult(false, null);
        return;
      }
      if (TextUtils.isEmpty(appID)) {
        sendResult(false, null);
        return;
      }
      // 2 = banner, 128 = interstitial
      if (this.configCenter.getAdType() == 2) {
        // Credentials are registered on the class matching the type, before any view or ad is
        // created in the second block.
        AdView.setAppSec(this.activity, appSec);
        AdView.setAppSid(this.activity, appID);
      } else if (this.configCenter.getAdType() == 128) {
        InterstitialAd.setAppSec(this.activity, appSec);
        InterstitialAd.setAppSid(this.activity, appID);
      } else {
        L.e("AdsMOGO SDK", "nonsupport type");
        sendResult(false, null);
        return;
      }
      AdService.setChannelId("YOUR_CHANNEL_ID");
    } catch (JSONException e) {
      L.e("AdsMOGO SDK", "get Bidu key fail", e);
      sendResult(false, adViewrelativeLayout);
      return;
    }
    try {
      if (this.configCenter.getAdType() == 2) {
        // The banner path uses startTimer, while the interstitial path prefers startFullTimer.
        startTimer();
        this.adViewrelativeLayout = new RelativeLayout(this.activity);
        // The ad is centred in its container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Built with the container, the centring params and this adapter as AdViewListener; the
        // instance itself is not stored.
        new AdService(this.activity, this.adViewrelativeLayout, params, this);
        RelativeLayout.LayoutParams paramsAdsMogo = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsAdsMogo.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // The container, not an AdView, is what goes to addMogoView, centred in its parent.
        this.adsMogoConfigInterface.addMogoView(this.adViewrelativeLayout, paramsAdsMogo);
        extra = configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
      } else if (this.configCenter.getAdType() == 128) {
    	  // If startFullTimer throws, startTimer is used instead; the same fallback appears in
    	  // showInterstitialAd.
    	  try{
    		  startFullTimer();
    	  }catch (Exception e){
    		  startTimer();
    	  }
        this.interAd = new InterstitialAd(this.activity);
        // Events from this ad reach the adapter through BaiduInterstitialListener and, for ready
        // and click, through the handler.
        this.interAd.setListener(new BaiduInterstitialListener(this));
        this.interAd.loadAd();
      } else {
        L.e("AdsMOGO SDK", "nonsupport type");
        sendResult(false, null);
      }
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "Bidu fail");
      sendResult(false, null);
    }
  }

  @Override
  public void onAdClick(JSONObject jsonObj) {
    // Banner clicks are counted on adsMogoCoreReference, while interstitial clicks go to the
    // interstitial core through BaiduClickTask.
    if (this.adsMogoCoreReference != null) {
      ACore adMogoCore = adsMogoCoreReference.get();
      if (adMogoCore != null)
        adMogoCore.countClick(getRation());
    }
  }

  @Override
  public void onAdFailed(String message) {
    L.e("AdsMOGO SDK", "Baidu Fail msg is " + message);
    if ((this.activity == null) || (this.activity.isFinishing()))
      return;
    sendResult(false, adViewrelativeLayout);
  }

  @Override
  public void onAdReady(AdView view) {
    // The view is kept even when the activity is finishing, so finish can still drop it.
    this.adView = view;
    L.d_developer("AdsMOGO SDK", "Baidu Success");
    if ((this.activity == null) || (this.activity.isFinishing()))
      return;
    sendResult(true, adViewrelativeLayout);
  }

  @Override
  public void onAdShow(JSONObject jsonObj) {
  }

  @Override
  public void onAdSwitch() {
  }

  @Override
  public void onVideoClickAd() {
  }

  @Override
  public void onVideoClickClose() {
  }

  @Override
  public void onVideoClickReplay() {
  }

  @Override
  public void onVideoError() {
  }

  @Override
  public void onVideoFinish() {
  }

  @Override
  public void onVideoStart() {
  }

  @Override
  public void requestTimeOut() {
    L.e("AdsMOGO SDK", "Baidu Time out");
    // The banner container goes with the failure; on the interstitial path it has not been built.
    sendResult(false, adViewrelativeLayout);
  }

  @Override
  public void showInterstitialAd() {
    super.showInterstitialAd();
    try{
  		  startFullTimer();
  	  }catch (Exception e){
  		  startTimer();
  	  }
    // Showing needs a live activity and an ad loaded by handle; otherwise failure is reported.
    if ((this.activity.isFinishing()) || (this.interAd == null)) {
      sendResult(false, null);
      return;
    }
    this.interAd.showAd(this.activity);
    // Success is sent as soon as showAd returns, not on a later SDK callback.
    sendResult(true, null);
  }
}
