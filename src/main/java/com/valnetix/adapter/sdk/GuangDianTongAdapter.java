/*
 * Serves GuangDianTong banner and interstitial requests using appid and pid read from the ration
 * key as JSON. For ad type 2 it builds a banner AdView, starts its fetch and adds it to the core's
 * view. For 128 it loads an InterstitialAd that showInterstitialAd later shows. Results come back
 * through GdtBannerListener and GdtInterstitialListener into sendResult, sendReadyed and
 * sendCloseed, which stop the timer, skip a missing or finishing activity and clear their listener
 * after one use. Any other ad type starts no request and reports nothing.
 */
package com.valnetix.adapter.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnetix.a.adp.AAdapter;
import com.valnetix.a.controller.adsmogoconfigsource.AConfigCenter;
import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.util.L;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;
import com.qq.e.ads.InterstitialAd;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class GuangDianTongAdapter extends AAdapter {
  private AConfigInterface adsMogoConfigInterface;
  private Activity activity;
  private AConfigCenter configCenter;
  private InterstitialAd interAd;
  /**
   * Package-private so GdtBannerListener can pass it as the layout; finish clears it.
   */
  AdView adView;

  public GuangDianTongAdapter(AConfigInterface adsMogoConfigInterface, Ration ration) {
    super(adsMogoConfigInterface, ration);
  }

  final void sendCloseed() {
    shoutdownTimer();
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
   * Success carries the fixed value 44, and the listener is cleared afterwards, so with a live
   * activity only the first result reaches the core.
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
    this.adsMogoCoreListener = null;
  }

  @Override
  public Ration click() {
    // Unlike the other adapters in this package, click returns the ration rather than null.
    return getRation();
  }

  @Override
  public void finish() {
    L.d("AdsMOGO SDK", "GuangDianTong finish");
    if (this.adView != null) {
      this.adView.removeAllViews();
      this.adView = null;
    }
  }

  @Override
  public void handle() {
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
      // A missing appid or pid throws JSONException, which the catch reports as failure with
      // adView, null unless an earlier banner set it.
      JSONObject obj = new JSONObject(getRation().key);
      String appID = obj.getString("appid");
      String pid = obj.getString("pid");
      // 2 = banner, 128 = interstitial
      if (this.configCenter.getAdType() == 2) {
        startTimer();
        this.adView = new AdView(this.activity, AdSize.BANNER, appID, pid);
        AdRequest adRequest = new AdRequest();
        adRequest.setRefresh(0);
        adRequest.setTestAd(false);
        // The banner outcome comes through GdtBannerListener, which passes adView as the layout.
        this.adView.setAdListener(new GdtBannerListener(this));
        // The view is added to the core straight after fetchAd, not only once an ad has been
        // received.
        this.adView.fetchAd(adRequest);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.adsMogoConfigInterface.addMogoView(this.adView, params);
      } else if (this.configCenter.getAdType() == 128) {
        // Unlike showInterstitialAd, there is no startTimer fallback here, so a throw from
        // startFullTimer is reported as failure by the catch.
        startFullTimer();
        this.interAd = new InterstitialAd(this.activity, appID, pid);
        this.interAd.setAdListener(new GdtInterstitialListener(this));
        	this.interAd.loadAd();
      }
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "gdt fail error:" + e.getMessage());
      sendResult(false, this.adView);
    }
  }

  @Override
  public void requestTimeOut() {
    // After super.requestTimeOut, failure is sent with adView, as GdtBannerListener.onNoAd does.
    super.requestTimeOut();
    L.e("AdsMOGO SDK", "gdt requestTimeOut");
    sendResult(false, this.adView);
  }

  @Override
  public void showInterstitialAd() {
    super.showInterstitialAd();
    // A missing or finishing activity returns before any timer starts or result is sent.
    if ((this.activity == null) || (this.activity.isFinishing()))
    	return;
    try{
  	  startFullTimer();
    }catch (Exception e){
  	  startTimer();
    }
    // Without a loaded interstitial nothing is shown and no result is sent; otherwise success is
    // reported right after show().
    if (this.interAd != null) {
      this.interAd.show();
      L.d_developer("AdsMOGO SDK", "GuangDianTong show");
      sendResult(true, null);
    }
  }
}
