package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixrilix.android.ads.callback.AdLoadListener;
import com.ixrilix.android.ads.callback.RequestCodeHolder;
import com.ixrilix.android.ads.listener.FullScreenReportListener;
import com.ixrilix.android.ads.listener.FullScreenCallback;
import com.ixrilix.android.ads.listener.SerializableActionListener;
import com.ixrilix.android.ads.util.AdMaterial;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.views.AdBrowserView;
import com.ixrilix.android.ads.views.FullScreenAdDialog;

/**
 * Full-screen loader: shows the ad in a non-cancelable dialog and hides it when the target opens.
 */
public final class FullScreenAdLoader extends AdBaseView {
    AdMaterial material;
    FullScreenAdDialog dialog;
    private RequestCodeHolder viewListener;
    FullScreenReportListener actionListener;
    SerializableActionListener serializableListener;
    FullScreenCallback adListener;
    AdLoadListener loadListener;

    public FullScreenAdLoader(Context context, String adId) {
        super(context, adId);
        updateListener = new FullScreenRefreshListener(this);
        refresher.setListener(updateListener);
        handler = new FullScreenMessageHandler(this);
        actionListener = new FullScreenReportHandler(this);
        viewListener = new FullScreenRequestCode(this);
        serializableListener = new FullScreenEventHandler(this);
        loadListener = new LoadEventForwarder(this, 102);
    }

    // Opens the target either with the system viewer or in the in-app browser
    static void openTarget(FullScreenAdLoader loader, String url) {
        if (url.length() > 0 && loader.context != null) {
            try {
                if (loader.adInfo.isOpenInSystemBrowser()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    loader.context.startActivity(intent);
                    if (loader.actionListener != null) {
                        // Both open paths call reportClick on actionListener after
                        // startActivity returns.
                        loader.actionListener.reportClick();
                    }
                } else {
                    Uri.parse(url);
                    AdBrowserView.setActionListener(loader.serializableListener);
                    AdBrowserView.setLoadListener(loader.loadListener);
                    Intent intent = new Intent();
                    // Needed when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("browserurl", url);
                    bundle.putBoolean("istransparent", loader.material.isTransparent());
                    if (loader.adInfo != null) {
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
                    if (loader.actionListener != null) {
                        loader.actionListener.reportClick();
                    }
                }
            } catch (Exception e) {
                AdLog.error("fs onClick targetUrl is error  or AdBrowserView is not in AdBrowserView");
            }
        }
    }

    public final void showAd() {
        // Requires an Activity context that is not finishing; otherwise an error is logged and
        // nothing is shown.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                AdLog.error("mcontext instanceof Activity is finishing");
                return;
            } else {
                dialog = new FullScreenAdDialog(context, material);
                if (adInfo.getCountdown() != null) {
                    try {
                        // Only a positive whole number sets a countdown; a non-numeric value is
                        // logged and the dialog shows without one.
                        int delay = Integer.valueOf(adInfo.getCountdown()).intValue();
                        if (delay > 0) {
                            dialog.setCountdown(delay);
                        }
                    } catch (NumberFormatException e) {
                        AdLog.error("fs 倒计时时间错误");
                    }
                }
                // Back and outside touches cannot dismiss the dialog; it closes only through the
                // code.
                dialog.setCancelable(false);
                dialog.setDownloadTrack(downloadTrack);
                dialog.setAdSize(adWidth, adHeight, adScale);
                dialog.setAdListener(new FullScreenCloseListener(this));
                dialog.setTouchListener(new FullScreenTouchListener(this));
                dialog.setActionListener(actionListener);
                dialog.setViewListener(viewListener);
                dialog.setCallbackAdapter(new FullScreenCallbackAdapter(this));
                dialog.setSerializableListener(serializableListener);
                dialog.setLoadListener(loadListener);
                dialog.show();
            }
        } else {
            AdLog.error("context must instanceof Activity");
        }
    }

    public final void setAdListener(FullScreenCallback adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void stop() {
        AdLog.debug("fs stop");
        if (dialog != null && dialog.isShowing()) {
            // The countdown is stopped before dismissing, so it does not keep running after the
            // dialog is gone.
            dialog.stopCountdown();
            dialog.dismiss();
        }
        super.stop();
    }

    @Override
    public final void destroy() {
        super.destroy();
    }
}
