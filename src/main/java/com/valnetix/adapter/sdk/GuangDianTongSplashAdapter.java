/*
 * Runs one GuangDianTong splash request. handle resolves the config interface, activity, config
 * center and splash core, starts the splash timer, reads appid and pid from the ration key, and
 * creates a SplashAd over the config center's view with a GdtSplashListener. Presenting reports
 * success through sendResult, guarded by isSend, dismissal sends playEnd, and SDK failures and
 * timeouts send ErrorPlayEnd. requestAdFail is sent only when handle throws.
 */
package com.valnetix.adapter.sdk;

import android.app.Activity;

import com.valnetix.a.adp.AAdapter;
import com.valnetix.a.controller.adsmogoconfigsource.AConfigCenter;
import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.splash.ASplashCore;
import com.valnetix.a.util.L;
import com.qq.e.splash.SplashAd;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class GuangDianTongSplashAdapter extends AAdapter {
  private AConfigInterface adsMogoConfigInterface;
  private Activity activity;
  private AConfigCenter configCenter;
  private ASplashCore core;
  /**
   * Set after the first sendResult that reaches a listener and never reset here, so each instance
   * sends at most one such result.
   */
  private boolean isSend = false;

  public GuangDianTongSplashAdapter(AConfigInterface adsMogoConfigInterface, Ration ration) {
    super(adsMogoConfigInterface, ration);
  }

  @Override
  public Ration click() {
    return null;
  }

  @Override
  public void finish() {
    L.d("AdsMOGO SDK", "gdt finish");
  }

  @Override
  public void handle() {
    L.d("AdsMOGO SDK", "gdt splash handle");
    try {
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
      // The splash core is only checked for presence; when it is missing, handle ends before the
      // timer starts.
      this.core = this.adsmogosplashCoreReference.get();
      if (this.core == null)
        return;
      startSplashTimer();
      JSONObject obj = new JSONObject(getRation().key);
      String appID = obj.getString("appid");
      String pid = obj.getString("pid");

      // The SplashAd instance is not kept; its events reach this adapter only through
      // GdtSplashListener.
      new SplashAd(this.activity, this.configCenter.getView(), appID, pid, new GdtSplashListener(this));
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "gdt splash err" + e);
      sendResult(false);
    }
  }

  @Override
  public void requestTimeOut() {
    super.requestTimeOut();
    L.e("AdsMOGO SDK", "gdt splash Time out");
    sendErrorPlayEnd();
  }

  /**
   * Unlike sendPlayEnd it does not stop the timer, and it clears the listener even when
   * ErrorPlayEnd throws.
   */
  public void sendErrorPlayEnd() {
    try {
      if (this.adsMogoCoreListener != null)
        this.adsMogoCoreListener.ErrorPlayEnd();
    }
    catch (Exception e) {
      L.e("AdsMOGO SDK", "gdt splash " + e.getMessage());
    }
    this.adsMogoCoreListener = null;
  }

  public void sendPlayEnd() {
    shoutdownTimer();
    if (this.adsMogoCoreListener != null) {
      this.adsMogoCoreListener.playEnd();
      this.adsMogoCoreListener = null;
    }
  }

  public void sendResult(boolean isSuccess) {
    shoutdownTimer();
    // Failure clears the listener, so a later sendPlayEnd or sendErrorPlayEnd reaches no one;
    // success keeps it for those calls.
    if ((this.adsMogoCoreListener != null) && (!this.isSend)) {
      if (isSuccess)
        this.adsMogoCoreListener.requestAdSuccess(null, 107);
      else {
        this.adsMogoCoreListener.requestAdFail(null);
        this.adsMogoCoreListener = null;
      }
      this.isSend = true;
    }
  }
}
