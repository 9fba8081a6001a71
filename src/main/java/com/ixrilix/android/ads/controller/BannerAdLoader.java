package com.ixrilix.android.ads.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.ixrilix.android.ads.callback.AdEventCallback;
import com.ixrilix.android.ads.callback.AdLoadListener;
import com.ixrilix.android.ads.listener.ActionListener;
import com.ixrilix.android.ads.listener.AdDataListener;
import com.ixrilix.android.ads.listener.AdLifecycleListener;
import com.ixrilix.android.ads.listener.SingleListener;
import com.ixrilix.android.ads.listener.TouchListener;
import com.ixrilix.android.ads.util.AdMaterial;
import com.ixrilix.android.ads.api.BannerAdView;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.ixrilix.android.ads.views.AdContainerLayout;

/**
 * Banner loader: builds the container, wires every listener to it, and only restarts the refresher
 * when no state flag blocks it.
 */
public final class BannerAdLoader extends AdBaseView {
    int refreshInterval;
    int loadState;
    private BannerAdView bannerView;
    AdContainerLayout container;
    private TouchListener touchListener;
    protected AdDataListener dataListener;
    private SingleListener singleListener;
    ActionListener adListener;
    private AdEventCallback eventCallback;
    AdLifecycleListener lifecycleListener;
    AdLoadListener loadListener;
    AdMaterial material;
    Handler locationHandler;

    public BannerAdLoader(Context context, String adSlotId,
            BannerAdView bannerAdView) {
        // The base class sets up refresher, which must exist before its listener is set below.
        super(context, adSlotId);
        refreshInterval = 20;
        loadState = 0;
        bannerView = bannerAdView;
        updateListener = new BannerVisibilityListener(this);
        refresher.setListener(updateListener);
        handler = new BannerMessageHandler(this);
        container = new AdContainerLayout(this.context);
        // Without a banner view the container is still built and wired, just not attached.
        if (bannerView != null) {
            bannerView.addView(container);
        }
        dataListener = new BannerActionListener(this);
        singleListener = new BannerShownListener(this);
        touchListener = new BannerTouchListener(this);
        eventCallback = new BannerCallbackAdapter(this);
        lifecycleListener = new BannerLandingListener(this);
        loadListener = new LoadEventForwarder(this, 101);
        container.setDataListener(dataListener);
        container.setSingleListener(singleListener);
        container.setTouchListener(touchListener);
        // Each listener is built before this wiring, because the container receives the references
        // at this point.
        container.setStateListener(new BannerRequestCodeHolder(this));
        container.setLifecycleListener(lifecycleListener);
        container.setEventCallback(eventCallback);
        container.setLoadListener(loadListener);
        locationHandler = new BannerLocationHandler(this);
        locationHandler.sendEmptyMessage(0);
    }

    // Opens the target either with the system viewer or in the in-app browser
    static void openTarget(BannerAdLoader loader, String url) {
        // url must not be null, since length() is called on it; an empty url or a null context
        // does nothing.
        if (url.length() > 0 && loader.context != null) {
            try {
                if (loader.adInfo.isOpenInSystemBrowser()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    loader.context.startActivity(intent);
                    if (loader.dataListener != null) {
                        // The click is reported only after startActivity returns; if it throws,
                        // the catch skips the report.
                        loader.dataListener.onAdClick();
                    }
                } else {
                    AdBrowserView.setLifecycleListener(loader.lifecycleListener);
                    AdBrowserView.setLoadListener(loader.loadListener);
                    Intent intent = new Intent();
                    // Needed when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("browserurl", url);
                    bundle.putBoolean("istransparent", loader.material.isTransparent());
                    if (loader.adInfo != null) {
                        // Built as a query-style string, for example "lat=31.2&lng=121.5&dst=300".
                        bundle.putString("lbs", "lat=" + loader.adInfo.getLatitude()
                                + "&lng=" + loader.adInfo.getLongitude()
                                + "&dst=" + loader.adInfo.getDistance());
                        bundle.putString("mpp", loader.adInfo.getMpp());
                    }
                    if (loader.downloadTrack != null) {
                        bundle.putString("downloadtrack", loader.downloadTrack);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(loader.context, AdBrowserView.class);
                    loader.context.startActivity(intent);
                    if (loader.dataListener != null) {
                        loader.dataListener.onAdClick();
                    }
                }
            } catch (Exception e) {
                AdLog.error("banner onClick targetUrl is error or AdBrowserView is not in AdBrowserView");
            }
        }
    }

    /**
     * Clears the five flags that checkAndShow tests, but not loadState, so a disabled loader stays
     * disabled.
     */
    static void resetFlags(BannerAdLoader loader) {
        loader.requesting = false;
        loader.showing = false;
        loader.browsing = false;
        loader.expanded = false;
        loader.visibilityPaused = false;
        if (loader.container != null) {
            loader.container.clear();
        }
    }

    public final void disable() {
        // -1 makes checkAndShow refuse to start the refresher from now on.
        loadState = -1;
    }

    public final void setAdListener(ActionListener adListener) {
        this.adListener = adListener;
    }

    public final void onVisiblePause() {
        AdLog.debug("visibileParse");
        // Does not stop a running refresher; it only blocks the next start.
        visibilityPaused = true;
    }

    public final void onVisibleResume() {
        AdLog.debug("visibileResume");
        visibilityPaused = false;
        checkAndShow();
    }

    public final void checkAndShow() {
        // Prints the six gate values in the order they are tested; "truefalsefalsefalsefalsefalse"
        // means the refresher will start.
        AdLog.debug(String.valueOf(loadState != -1) + String.valueOf(requesting)
                + String.valueOf(showing) + String.valueOf(expanded)
                + String.valueOf(browsing) + String.valueOf(visibilityPaused));
        if (loadState != -1 && !requesting && !showing && !browsing && !expanded
                && !visibilityPaused && refresher != null) {
            refresher.start();
        }
    }
}
