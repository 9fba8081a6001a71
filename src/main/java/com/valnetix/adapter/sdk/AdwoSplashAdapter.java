/*
 * Runs one splash request through the com.adwo.adsdk SDK and turns its callbacks into calls on
 * adsMogoCoreListener. handle resets resultSent and resolves the config interface, activity and
 * config center from weak references. It then creates the displayer and starts the request, and
 * any exception there reports failure at once. The callbacks share the displayer, configCenter and
 * resultSent: onReceiveAd and onLoadAdComplete use the displayer, and onAdDismiss, requestTimeOut
 * and finish end the cycle by clearing the listener. A failure with code 35 can also start a
 * background delete of /sdcard/adwo/entryad.
 */
package com.valnetix.adapter.sdk;

import android.app.Activity;

import com.adwo.adsdk.k;
import com.adwo.adsdk.n;
import com.valnetix.a.adp.AAdapter;
import com.valnetix.a.controller.adsmogoconfigsource.AConfigCenter;
import com.valnetix.a.itl.AConfigInterface;
import com.valnetix.a.model.obj.Ration;
import com.valnetix.a.util.AUtil;
import com.valnetix.a.util.L;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Splash adapter. The resultSent flag lets only the first outcome go through sendResult, so later
 * SDK callbacks do not report a second result.
 */
public class AdwoSplashAdapter extends AAdapter implements n {
  private AConfigInterface adsMogoConfigInterface;
  private AConfigCenter configCenter;
  private Activity activity;
  boolean resultSent = false;
  private com.adwo.adsdk.c displayer;

  public AdwoSplashAdapter(AConfigInterface adsMogoConfigInterface, Ration ration) {
    super(adsMogoConfigInterface, ration);
  }

  // Recursively deletes a file or a directory tree.
  public void DeleteFile(File file) {
    // A path that does not exist is left alone, and the boolean results of delete are not checked,
    // so an entry that cannot be removed stays without notice.
    if (file.exists())
        if (file.isFile())
            file.delete();
        else if (file.isDirectory())
        {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read; the directory itself is
            // still tried once and then left.
            if (files == null)
            {
                file.delete();
                return;
            }
            if (files.length == 0)
            {
                file.delete();
                return;
            }
            // Children go first because File.delete removes only an empty directory, so entryad/x
            // is deleted before entryad.
            for (int i = 0; i < files.length; i++)
                DeleteFile(files[i]);
            file.delete();
        }
  }

  @Override
  public Ration click() {
    return null;
  }

  @Override
  public void finish() {
    L.d("AdsMOGO SDK", "adwoSplash finish");
    if (displayer != null) {
      // Calls c() and drops the displayer, so onReceiveAd and onLoadAdComplete, which check for
      // null, no longer use it.
      displayer.c();
      displayer = null;
    }
    if (adsMogoCoreListener != null) {
      adsMogoCoreListener = null;
    }
  }

  @Override
  public void handle() {
    L.d("AdsMOGO SDK", "adwo splash handle");
    try {
    	// Cleared at the start of each request so a reused adapter can report again; the callbacks
    	// set it once a result goes out.
    	resultSent = false;
      adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
      // If the interface, activity reference, activity or config center is missing, handle returns
      // without sending any result.
      if (adsMogoConfigInterface != null) {
        WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();
        if (activityReference != null) {
          activity = activityReference.get();
          if (activity != null) {
            configCenter = adsMogoConfigInterface.getAConfigCenter();
            if (configCenter != null) {
            	// The splash timer starts before the SDK calls, and the catch below stops it again
            	// with shoutdownTimer.
            	startSplashTimer();
            	displayer = com.adwo.adsdk.c.a(activity);
            	// Passes the ration key, its testmodel flag and this adapter as the n
            	// implementation.
            	displayer.a(getRation().key, getRation().testmodel, this);
            	com.adwo.adsdk.c.b((byte) 1);
              com.adwo.adsdk.c.a((byte) 2);
              displayer.a();
            }
          }
        }
      }
    } catch (Exception e) {
      // An exception reports failure directly rather than through sendResult, leaves resultSent
      // untouched and clears the listener.
      L.e("AdsMOGO SDK", "adwo splash err" + e);
      shoutdownTimer();
      if (adsMogoCoreListener != null) {
        adsMogoCoreListener.requestAdFail(null);
      }
      adsMogoCoreListener = null;
    }
  }

  @Override
  public void onAdDismiss() {
    L.d("AdsMOGO SDK", "adwo splash onSplashDismiss");
    if (adsMogoCoreListener != null) {
      adsMogoCoreListener.playEnd();
      adsMogoCoreListener = null;
    }
  }

  @Override
  public void onFailedToReceiveAd(k error) {
    L.e("AdsMOGO SDK", "adwo splash onFailedToReceiveAd: " + error);
    // resultSent is set here even though sendResult already cleared the listener, so a later
    // onLoadAdComplete cannot report success.
    if(!resultSent) {
        sendResult(false);
        resultSent = true;
    }
    // For code 35 with AUtil.isAdwoSplashSD set, AdwoDeleteTask runs on its own thread, so the
    // recursive delete does not block this callback.
    if(error.a() == 35 && AUtil.isAdwoSplashSD)
        new Thread(new AdwoDeleteTask(this)).start();
  }

  @Override
  public void onLoadAdComplete() {
    L.d_developer("AdsMOGO SDK", "adwo splash onLoadAdComplete");
    shoutdownTimer();
    // Success needs the host view from the config center. Without it the load counts as failure,
    // and resultSent stays false. After a timeout or finish the displayer is gone and nothing shows.
    if (displayer != null && configCenter.getView() != null) {
      displayer.a(configCenter.getView());
      if(!resultSent) {
    	  sendResult(true);
    	  resultSent = true;
      }
    } else {
      if(!resultSent)
        sendResult(false);
    }
  }

  @Override
  public void onReceiveAd() {
    L.i("AdsMOGO SDK", "adwo splash onReceiveAd");
    // Calls b() only while the displayer is still held; after finish or requestTimeOut it is null.
    if (displayer != null) {
      displayer.b();
    }
  }

  @Override
  public void requestTimeOut() {
    // After super.requestTimeOut the displayer is released as in finish, and the core hears
    // ErrorPlayEnd rather than requestAdFail.
    super.requestTimeOut();
    L.e("AdsMOGO SDK", "AdWo splash Time out");
    if (displayer != null) {
      displayer.c();
      displayer = null;
    }
    try {
      // An exception from the listener is logged so the listener is still cleared below.
      if (adsMogoCoreListener != null) {
        adsMogoCoreListener.ErrorPlayEnd();
      }
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "AdWo splash " + e.getMessage());
    }
    adsMogoCoreListener = null;
  }

  /**
   * Success keeps the listener so onAdDismiss can later send playEnd, while failure clears it;
   * success carries the fixed value 33.
   */
  public void sendResult(boolean isSuccess) {
    shoutdownTimer();
    if (adsMogoCoreListener != null) {
      if (isSuccess) {
        adsMogoCoreListener.requestAdSuccess(null, 33);
      } else {
        adsMogoCoreListener.requestAdFail(null);
        adsMogoCoreListener = null;
      }
    }
  }

}
