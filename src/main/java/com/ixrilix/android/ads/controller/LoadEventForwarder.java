package com.ixrilix.android.ads.controller;

import android.app.Activity;

import com.ixrilix.android.ads.callback.AdLoadListener;

/**
 * Turns in-app browser events into fixed track codes 263–268; banners pass request code 101 and
 * full-screen ads pass 102.
 */
final class LoadEventForwarder implements AdLoadListener {
    final AdBaseView owner;
    int requestCode;

    public LoadEventForwarder(AdBaseView adBaseView, int requestCode) {
        this.requestCode = 0;
        this.owner = adBaseView;
        this.requestCode = requestCode;
    }

    @Override
    public final void onBrowserOpen() {
        owner.postTrack(263);
    }

    @Override
    public final void onBrowserActivity(Activity activity) {
        // The track is posted before the activity is stored on the owner.
        owner.postTrack(268);
        owner.setBrowserActivity(activity);
    }

    @Override
    public final void onBrowserClose() {
        owner.postTrack(264);
    }

    @Override
    public final void onBrowserBack() {
        owner.postTrack(265);
    }

    @Override
    public final void onBrowserForward() {
        owner.postTrack(266);
    }

    @Override
    public final void onBrowserRefresh() {
        owner.postTrack(267);
    }
}
